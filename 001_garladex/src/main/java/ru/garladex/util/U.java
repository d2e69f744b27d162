package ru.garladex.util;

import org.apache.log4j.Logger;

/**
 * Logging shortcuts: the parts are joined into one line.
 */
public class U {
	private static final Logger LOG = Logger.getLogger(U.class);

	public static void log(Object... parts) {
		LOG.info(join(parts));
	}

	public static void debug(Object... parts) {
		// Logged at DEBUG, so it is dropped unless log4j enables that level.
		LOG.debug(join(parts));
	}

	private static String join(Object[] parts) {
		StringBuilder line = new StringBuilder();
		for (Object part : parts)
			line.append(part);
		return line.toString();
	}
}
