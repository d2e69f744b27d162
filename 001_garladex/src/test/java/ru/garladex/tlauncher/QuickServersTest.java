/*
 * Checks that ManagerQuickServers loads the quick-server entries from the stub data and finds them
 * by id. It also checks that UtilFilter turns one server's version rules into a menu that maps
 * each label to a position in the loaded version list. Each test builds its own manager and calls
 * loadServersInfo before any lookup.
 */
package ru.garladex.tlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import net.minecraft.launcher.updater.VersionList;
import net.minecraft.launcher.updater.VersionSyncInfo;

import org.junit.Test;

import ru.garladex.tlauncher.downloader.popup.menu.ManagerQuickServers;
import ru.garladex.tlauncher.entity.ServerInfo;
import ru.garladex.tlauncher.managers.popup.menu.UtilFilter;

/** quick servers and their versions on stubs/data: servers_info.xml and versions.json */
public class QuickServersTest {

	@Test
	public void loadsServersAndFindsById() {
		ManagerQuickServers manager = new ManagerQuickServers();
		manager.loadServersInfo();
		// The stub file holds three servers.
		assertEquals(3, manager.getServerList().size());
		ServerInfo sky = manager.findServerInfo("skyblock");
		assertEquals("sky.block.test", sky.getAddress());
		assertEquals("1.21.3", sky.getMinVersion());
		assertEquals(List.of("1.21.4"), sky.getIgnoreVersions());
		assertEquals(List.of("1.8.9"), sky.getIncludeVersions());
		// A server with no ignore entries gives an empty list, not null.
		assertEquals(List.of(), manager.findServerInfo("craft").getIgnoreVersions());
		// An unknown id yields null.
		assertNull(manager.findServerInfo("unknown"));
	}

	@Test
	public void versionMenus() throws Exception {
		// VersionList.load puts a latest-release entry at index 0 and then every listed version in
		// file order, so the numbers in the expected maps are positions in this list. Indices
		// missing from a map are entries the filter dropped.
		List<VersionSyncInfo> versions = VersionList.load(System.getProperty("versionList"));
		ManagerQuickServers manager = new ManagerQuickServers();
		manager.loadServersInfo();
		// For skyblock, ignoring 1.21.4 removes only the entry whose id is 1.21.4. The
		// latest-release entry and the forge build at index 3 have other ids and stay. 1.8.9 at
		// index 9 is added even though it lies below minVersion 1.21.3.
		UtilFilter filter = new UtilFilter();

		// snapshots left out, modified without the prefix and cut to 30, the walk ends at minVersion
		assertEquals("{Latest release 1.21.4=0, Version 1.21.4=2, 1.21.4-forge-54.0.12-with-opti=3, "
				+ "Version 1.21.3=4, Version 1.20.6=6, Version 1.20.1=7}",
				filter.findAvailableVersions(manager.findServerInfo("craft"), versions).toString());
		// ignored ids skipped, includes from outside the walk
		assertEquals("{Latest release 1.21.4=0, 1.21.4-forge-54.0.12-with-opti=3, Version 1.21.3=4, Version 1.8.9=9}",
				filter.findAvailableVersions(manager.findServerInfo("skyblock"), versions).toString());

		// The ServerInfo that findServerInfo returned is changed in place. With minVersion
		// cleared, the menu holds only the included version.
		ServerInfo onlyIncludes = manager.findServerInfo("skyblock");
		onlyIncludes.setMinVersion("");
		Map<String, Integer> menu = filter.findAvailableVersions(onlyIncludes, versions);
		assertEquals("{Version 1.8.9=9}", menu.toString());
		// The map value is a position in versions, so looking it up gives back the 1.8.9 entry.
		assertEquals("1.8.9", versions.get(menu.get("Version 1.8.9")).getID());
	}
}
