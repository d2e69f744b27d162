package ru.garladex.tlauncher.ui.review;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

/**
 * A text area framed in a one-pixel gray line, with word-boundary wrap style set.
 */
public class ReviewJTextArea extends JTextArea {
	public ReviewJTextArea(int rows, int columns) {
		super(rows, columns);
		setBorder(BorderFactory.createLineBorder(Color.GRAY));
		setWrapStyleWord(true);
	}
}
