package ru.garladex.tlauncher.entity;

import java.awt.Color;

/**
 * A server of the server page. order -1 means no fixed slot; color is "#RRGGBB".
 */
public class ServerInfoPage extends ServerInfo {
	private int order = -1;
	private String color;
	private String shortDescription;
	private String addDescription;
	private String version;

	public int getOrder() {
		return order;
	}

	public Color getColor() {
		return Color.decode(color);
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getAddDescription() {
		return addDescription;
	}

	public String getVersion() {
		return version;
	}
}
