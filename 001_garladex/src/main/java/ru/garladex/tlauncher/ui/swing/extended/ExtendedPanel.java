package ru.garladex.tlauncher.ui.swing.extended;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A JPanel built with a given layout; null gives absolute placement, as MainPane and the scenes
 * use.
 */
public class ExtendedPanel extends JPanel {
	public ExtendedPanel(LayoutManager layout) {
		super(layout);
	}
}
