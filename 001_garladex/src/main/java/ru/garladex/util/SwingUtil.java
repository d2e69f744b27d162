package ru.garladex.util;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Gives a frame the classpath icon images/favicon.png.
 */
public class SwingUtil {

	public static void setFavicons(JFrame frame) {
		frame.setIconImage(new ImageIcon(SwingUtil.class.getResource("/ru/garladex/tlauncher/ui/images/favicon.png"))
				.getImage());
	}
}
