/*
 * Describes one quick server: its id, address, minimum version and two version lists.
 * ServerInfoPage extends it, so Gson fills these fields too when ManagerQuickServersPage parses
 * the page list.
 */
package ru.garladex.tlauncher.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A quick server: its id, address and the versions its menu offers.
 */
public class ServerInfo {
	private String serverId;
	private String address;
	private String minVersion;
	/**
	 * Both lists start empty and only grow. The add methods append every element, duplicates
	 * included, and the getters return these same live lists.
	 */
	private List<String> ignoreVersions = new ArrayList<String>();
	private List<String> includeVersions = new ArrayList<String>();

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMinVersion() {
		return minVersion;
	}

	public void setMinVersion(String minVersion) {
		this.minVersion = minVersion;
	}

	public List<String> getIgnoreVersions() {
		return ignoreVersions;
	}

	public void addIgnoreVersions(List<String> versions) {
		ignoreVersions.addAll(versions);
	}

	public List<String> getIncludeVersions() {
		return includeVersions;
	}

	public void addIncludeVersions(List<String> versions) {
		includeVersions.addAll(versions);
	}
}
