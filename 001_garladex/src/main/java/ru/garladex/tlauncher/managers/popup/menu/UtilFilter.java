/*
 * Builds the ordered version menu for one server as a LinkedHashMap from display label to the
 * version's zero-based index in the launcher's version list.
 */
package ru.garladex.tlauncher.managers.popup.menu;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.launcher.updater.VersionFilter;
import net.minecraft.launcher.updater.VersionSyncInfo;
import net.minecraft.launcher.versions.ReleaseType;

import ru.garladex.tlauncher.entity.ServerInfo;
import ru.garladex.tlauncher.ui.loc.Localizable;

public class UtilFilter {
	private VersionFilter filter = new VersionFilter().exclude(ReleaseType.SNAPSHOT);
	private VersionFilter filterModified = new VersionFilter().exclude(ReleaseType.MODIFIED);

	private static final int MAX_SIZE_VERSION = 30;

	/* ************************
	 * UtilsMethod
	 **************************/

	public Map<String, Integer> findAvailableVersions(ServerInfo serverInfo,
			List<VersionSyncInfo> versionList) {
		String addVersion = Localizable.get().get("menu.version") + " ";
		Map<String, Integer> map = new LinkedHashMap<String, Integer>();
		// index counts the entries visited, so index - 1 is the current entry's position; the
		// third entry, for example, is stored as 2.
		int index = 0;
		boolean find = false;
		// With a minimum version set, the list is walked from its start up to and including that
		// version, skipping ignored ids and anything the snapshot filter rejects. The stop check
		// sits inside the filter branch, so a rejected entry cannot end the walk.
		if (!serverInfo.getMinVersion().isEmpty()) {
			versions: for (VersionSyncInfo v : versionList) {
				index++;
				for (String ignore : serverInfo.getIgnoreVersions()) {
					if (ignore.equals(v.getID()))
						continue versions;
				}
				if (filter.satisfies(v.getAvailableVersion())) {
					// Only the first latest-release entry is labelled with the remote id it points
					// to. Other labels are the bare id when the modified filter rejects the
					// version, and otherwise carry the menu.version prefix.
					if (!find && v.getID().equals("latest-release")) {
						map.put(Localizable.get().get("version.latest.release") + " "
								+ trimId(v.getRemote().getID()), index - 1);
						find = true;
					} else
						if (!filterModified.satisfies(v.getAvailableVersion()))
							map.put(trimId(v.getID()), index - 1);
						else
							map.put(addVersion + trimId(v.getID()), index - 1);
					if (v.getID().equals(serverInfo.getMinVersion())) {
						break;
					}
				}
			}
		}
		// Include ids are added even when filtered or ignored. containsKey compares the id with
		// labels, and if an id occurs more than once the last position wins.
		for (String include : serverInfo.getIncludeVersions()) {
			if (!map.containsKey(include)) {
				index = 0;
				for (VersionSyncInfo v : versionList) {
					index++;
					if (v.getID().equals(include)) {
						if (!filterModified.satisfies(v.getAvailableVersion()))
							map.put(trimId(v.getID()), index - 1);
						else
							map.put(addVersion + trimId(v.getID()), index - 1);
					}
				}
			}
		}
		return map;
	}

	private String trimId(String version) {
		// Labels are cut to 30 characters, so two ids sharing that prefix give one key, the later
		// index replacing the earlier.
		if (version.length() > MAX_SIZE_VERSION) {
			return version.substring(0, MAX_SIZE_VERSION);
		} else
			return version;
	}
}
