package ru.garladex.tlauncher.ui.scenes;

import ru.garladex.tlauncher.ui.MainPane;
import ru.garladex.tlauncher.ui.swing.extended.ExtendedPanel;

/**
 * A scene of the main pane: a panel of the pane's size that places its parts itself.
 */
public class PseudoScene extends ExtendedPanel {
	private MainPane mp;

	public PseudoScene(MainPane mp) {
		super(null);
		this.mp = mp;
		setSize(mp.getSize());
	}

	public MainPane getMainPane() {
		return mp;
	}
}
