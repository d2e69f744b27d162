/*
 * The window's content pane, holding scene panels with no layout manager. setScene switches
 * between them by making exactly the given scene visible and hiding all others.
 */
package ru.garladex.tlauncher.ui;

import java.awt.Component;
import java.awt.Dimension;

import ru.garladex.tlauncher.ui.scenes.DefaultScene;
import ru.garladex.tlauncher.ui.scenes.PseudoScene;
import ru.garladex.tlauncher.ui.swing.extended.ExtendedPanel;

/**
 * Holds the scenes, each of its own size, and shows one at a time.
 */
public class MainPane extends ExtendedPanel {
	private PseudoScene defaultScene;

	public MainPane() {
		super(null);
		setPreferredSize(new Dimension(900, 560));
		// Null layout means nothing sizes this panel, so it is sized by hand. This must happen
		// before DefaultScene is built, because PseudoScene copies the pane's size.
		setSize(getPreferredSize());
		defaultScene = new DefaultScene(this);
		add(defaultScene);
	}

	public void setScene(PseudoScene scene) {
		for (Component c : getComponents())
			c.setVisible(c == scene);
		repaint();
	}

	public void openDefaultScene() {
		setScene(defaultScene);
	}
}
