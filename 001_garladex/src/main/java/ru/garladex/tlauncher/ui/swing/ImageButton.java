package ru.garladex.tlauncher.ui.swing;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A button showing an image from the classpath folder ru/garladex/tlauncher/ui/images, e.g.
 * "favicon.png".
 */
public class ImageButton extends JButton {
	public ImageButton(String image) {
		super(new ImageIcon(ImageButton.class.getResource("/ru/garladex/tlauncher/ui/images/" + image)));
	}
}
