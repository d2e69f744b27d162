package ru.garladex.tlauncher.ui.util;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;

public class ViewlUtil {

	/** the review window's size, the same for every parent */
	public static Dimension calculateSizeReview(JFrame parent) {
		return new Dimension(660, 480);
	}

	/** the point that centres a window of this size on the parent */
	public static Point calculatePosition(JFrame parent, Dimension size) {
		return new Point(parent.getX() + (parent.getWidth() - size.width) / 2,
				parent.getY() + (parent.getHeight() - size.height) / 2);
	}
}
