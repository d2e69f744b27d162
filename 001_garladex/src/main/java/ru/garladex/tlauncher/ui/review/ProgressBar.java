package ru.garladex.tlauncher.ui.review;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
 * A small window shown while a review is sent: a running bar and the cancel button.
 */
public class ProgressBar extends JDialog {
	public ProgressBar(JFrame owner, JButton cancel) {
		super(owner);
		setUndecorated(true);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		add(bar, BorderLayout.CENTER);
		add(cancel, BorderLayout.EAST);
		pack();
		setLocationRelativeTo(owner);
	}
}
