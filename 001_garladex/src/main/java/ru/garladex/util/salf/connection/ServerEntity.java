package ru.garladex.util.salf.connection;

/**
 * Where a server listens, as its connection config names it: {"url": host, "port": port}.
 */
public class ServerEntity {
	private String url;
	private int port;

	public String getUrl() {
		return url;
	}

	public int getPort() {
		return port;
	}
}
