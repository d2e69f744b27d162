package ru.garladex.tlauncher.ui.loc;

import javax.swing.JLabel;

/**
 * A label whose text is looked up once, when it is built.
 */
public class LocalizableLabel extends JLabel {
	public LocalizableLabel(String key) {
		super(Localizable.get().get(key));
	}
}
