/*
 * Keeps one PopupMenuController per server id, built by putServers, and on processingEvent shows
 * the one for a clicked server on the Swing event thread, hiding the previously shown popup held
 * in last. Popups are shown only while popupEnabled is true. It starts false, and the Minecraft
 * lifecycle callbacks switch it off while the game prepares or launches and back on after abort,
 * close, error or crash.
 */
package ru.garladex.tlauncher.managers.popup.menu;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.UIManager;

import net.minecraft.launcher.updater.VersionSyncInfo;

import ru.garladex.tlauncher.entity.ServerInfo;
import ru.garladex.tlauncher.entity.ServerInfoPage;
import ru.garladex.tlauncher.minecraft.crash.Crash;
import ru.garladex.tlauncher.minecraft.launcher.MinecraftException;
import ru.garladex.tlauncher.minecraft.launcher.MinecraftListener;
import ru.garladex.tlauncher.ui.TLauncherFrame;
import ru.garladex.tlauncher.ui.menu.PopupMenuController;
import ru.garladex.util.U;

public class PopupMenuManager implements MinecraftListener {

	private Map<String, PopupMenuController> popups;
	private List<VersionSyncInfo> versionList;

	private PopupMenuController last;
	private boolean popupEnabled = false;

	private UtilFilter util;
	private TLauncherFrame component;

	public PopupMenuManager(List<VersionSyncInfo> list) {
		// This changes the shared look-and-feel default, so any menu item that reads it afterwards
		// gets a black selection background, not only these popups.
		UIManager.getLookAndFeelDefaults().put("MenuItem.selectionBackground", Color.BLACK);

		util = new UtilFilter();
		popups = new HashMap<String, PopupMenuController>();
		versionList = list;
	}

	public void processingEvent(final String serverId, final int y, final int x) {
		// The flag is read on the calling thread, so a click made while popups are disabled is
		// dropped, not queued.
		if (popupEnabled) {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					U.debug("all server =" + popups.size());
					// A click on the server whose popup is already visible leaves it open rather
					// than hiding and reshowing it.
					if (last != null && last == popups.get(serverId) && last.isVisible())
						return;
					// With an unknown id the old popup is still hidden and last becomes null.
					cancelLastPopup();
					last = popups.get(serverId);
					if (last != null) {
						last.show(x, y);
					} else
						U.debug("server id hansn't found = " + serverId);
				}
			});
		}
	}

	public void cancelLastPopup() {
		if (last != null) {
			last.hidePopupMenu();
		}
	}

	/* MinecraftListener */
	@Override
	public void onMinecraftPrepare() {
		unenablePopup();
	}

	@Override
	public void onMinecraftAbort() {
		enablePopup();
	}

	@Override
	public void onMinecraftLaunch() {
		unenablePopup();
	}

	@Override
	public void onMinecraftClose() {
		enablePopup();
	}

	@Override
	public void onMinecraftError(Throwable e) {
		enablePopup();
	}

	@Override
	public void onMinecraftKnownError(MinecraftException e) {
		enablePopup();
	}

	@Override
	public void onMinecraftCrash(Crash crash) {
		enablePopup();
	}

	public void enablePopup() {
		popupEnabled = true;
	}

	public void unenablePopup() {
		popupEnabled = false;
	}

	private void log(String line) {
		U.log("[PopupMenuManager] " + line);
	}

	/**
	 * Popups are keyed by getServerId, so a later entry with the same id replaces the earlier one.
	 * The host is the address up to the first colon, e.g. "host:25565" gives "host", and the
	 * versions come from UtilFilter over the list given to the constructor.
	 */
	public void putServers(List<?> listServerInfo, Class<? extends ServerInfo> classServer,
			Component comp) {
		// Classes are compared with ==, so any other class, subclasses included, registers
		// nothing.
		if (classServer == ServerInfo.class) {
			List<ServerInfo> list = (List<ServerInfo>) listServerInfo;
			for (ServerInfo info : list) {
				U.debug(info.getServerId());
				this.popups.put(
						info.getServerId(),
						new PopupMenuController(comp, info.getAddress(), info.getAddress()
								.split(":")[0], util.findAvailableVersions(info, versionList), info
								.getServerId()));
			}
		}
		if (classServer == ServerInfoPage.class) {
			List<ServerInfo> list = (List<ServerInfo>) listServerInfo;
			for (ServerInfo info : list) {
				U.debug(info.getServerId());

				this.popups.put(
						info.getServerId(),
						new PopupMenuController(comp, info.getAddress(), info.getAddress()
								.split(":")[0], util.findAvailableVersions(info, versionList), info
								.getServerId()));
			}
		}
	}

}
