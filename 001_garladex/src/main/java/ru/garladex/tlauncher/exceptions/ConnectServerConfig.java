package ru.garladex.tlauncher.exceptions;

/**
 * The connection config is missing or bad, or its server doesn't answer: the caller fetches the
 * config again.
 */
public class ConnectServerConfig extends RuntimeException {
	public ConnectServerConfig(String message) {
		super(message);
	}
}
