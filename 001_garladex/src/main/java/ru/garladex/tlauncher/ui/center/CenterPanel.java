package ru.garladex.tlauncher.ui.center;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

import ru.garladex.tlauncher.ui.swing.extended.ExtendedPanel;

/**
 * A framed panel for the middle of a scene.
 */
public class CenterPanel extends ExtendedPanel {
	/**
	 * Ten pixels of padding on every side.
	 */
	public static final Insets squareInsets = new Insets(10, 10, 10, 10);

	public CenterPanel(Insets insets) {
		super(new BorderLayout());
		// The border is empty and only pads; children sit in the BorderLayout inside that padding.
		setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
	}
}
