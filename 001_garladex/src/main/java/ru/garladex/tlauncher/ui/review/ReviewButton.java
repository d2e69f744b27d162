package ru.garladex.tlauncher.ui.review;

import javax.swing.JButton;

/**
 * A plain button that doesn't paint the focus outline.
 */
public class ReviewButton extends JButton {
	public ReviewButton(String text) {
		super(text);
		setFocusPainted(false);
	}
}
