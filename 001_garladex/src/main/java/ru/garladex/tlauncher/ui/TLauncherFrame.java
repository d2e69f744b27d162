package ru.garladex.tlauncher.ui;

import javax.swing.JFrame;

import ru.garladex.tlauncher.ui.loc.Localizable;
import ru.garladex.util.SwingUtil;

/**
 * The main window: a fixed-size frame whose content is a MainPane.
 */
public class TLauncherFrame extends JFrame {
	public final MainPane mp;

	public TLauncherFrame() {
		setTitle(Localizable.get().get("frame.title"));
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setResizable(false);
		SwingUtil.setFavicons(this);
		mp = new MainPane();
		setContentPane(mp);
		// pack takes the size from MainPane's preferred 900x560, and centring on screen must
		// follow it, since it needs the final size.
		pack();
		setLocationRelativeTo(null);
	}
}
