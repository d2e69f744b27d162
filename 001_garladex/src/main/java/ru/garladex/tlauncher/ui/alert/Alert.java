package ru.garladex.tlauncher.ui.alert;

import javax.swing.JOptionPane;

/**
 * Modal message dialogs with no parent window, so each is centred on screen and blocks the calling
 * thread until closed.
 */
public class Alert {

	public static void showMessage(String title, String message) {
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showWarning(String title, String message) {
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);
	}

	/** type is a JOptionPane message type; 0 is an error */
	public static void showMonologError(String message, int type) {
		// The dialog has an empty title, and type chooses the icon.
		JOptionPane.showMessageDialog(null, message, "", type);
	}
}
