/*
 * Loads the interface texts once, on the first call to get(), and shares them. get() is
 * synchronized, so concurrent first calls still load the file only once.
 */
package ru.garladex.tlauncher.ui.loc;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The interface's texts from lang.properties (UTF-8). A missing key gives the key back.
 */
public class Localizable {
	private static Localizable localizable;
	private Properties texts = new Properties();

	private Localizable() {
		// A UTF-8 reader is used because Properties.load on a plain stream would read the file as
		// ISO-8859-1.
		try (Reader reader = new InputStreamReader(
				Localizable.class.getResourceAsStream("/ru/garladex/tlauncher/lang/lang.properties"),
				StandardCharsets.UTF_8)) {
			texts.load(reader);
		} catch (IOException e) {
			// The singleton stays null after this, so the next Localizable.get() tries the load
			// again.
			throw new IllegalStateException(e);
		}
	}

	public static synchronized Localizable get() {
		if (localizable == null)
			localizable = new Localizable();
		return localizable;
	}

	public String get(String key) {
		// Example: a file without "frame.title" makes the window's title read "frame.title".
		return texts.getProperty(key, key);
	}
}
