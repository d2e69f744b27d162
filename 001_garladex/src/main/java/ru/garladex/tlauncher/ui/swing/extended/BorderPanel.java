package ru.garladex.tlauncher.ui.swing.extended;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * A panel with BorderLayout and the given gaps, in pixels, between its regions.
 */
public class BorderPanel extends ExtendedPanel {
	public BorderPanel(int hgap, int vgap) {
		super(new BorderLayout(hgap, vgap));
	}

	public void setNorth(Component c) {
		add(c, BorderLayout.NORTH);
	}

	public void setCenter(Component c) {
		add(c, BorderLayout.CENTER);
	}

	public void setSouth(Component c) {
		add(c, BorderLayout.SOUTH);
	}
}
