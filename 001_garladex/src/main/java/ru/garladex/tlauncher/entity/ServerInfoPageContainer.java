package ru.garladex.tlauncher.entity;

import java.util.List;

/**
 * Gson fills both fields from the page JSON. A missing "list" leaves list null, and a missing
 * "mixOrder" leaves it false.
 */
public class ServerInfoPageContainer {
	private List<ServerInfoPage> list;
	private boolean mixOrder;

	public List<ServerInfoPage> getList() {
		return list;
	}

	public void setList(List<ServerInfoPage> list) {
		this.list = list;
	}

	public boolean isMixOrder() {
		return mixOrder;
	}
}
