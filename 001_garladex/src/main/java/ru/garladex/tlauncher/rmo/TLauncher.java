/*
 * Entry point and holder of the program's single instance. The static block loads
 * settings.properties from the classpath once. Each setting getter prefers a -D system property of
 * the same key. The constructor builds the parts in a fixed order, because the window's scene
 * reaches back through getInstance while it is being built.
 */
package ru.garladex.tlauncher.rmo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.minecraft.launcher.updater.VersionList;
import net.minecraft.launcher.updater.VersionSyncInfo;

import ru.garladex.tlauncher.managers.popup.menu.PopupMenuManager;
import ru.garladex.tlauncher.minecraft.launcher.MinecraftLauncher;
import ru.garladex.tlauncher.ui.TLauncherFrame;
import ru.garladex.util.U;

/**
 * The start: reads the settings, loads the version list, joins the popup menus, the game launcher
 * and the main window.
 */
public class TLauncher {
	/**
	 * Read only through get, which lets a system property override each key.
	 */
	private static final Properties settings = new Properties();
	private static TLauncher instance;

	private List<VersionSyncInfo> versionList = new ArrayList<VersionSyncInfo>();
	private PopupMenuManager popupMenuManager;
	private MinecraftLauncher minecraftLauncher;
	private TLauncherFrame frame;

	static {
		try (InputStream in = TLauncher.class.getResourceAsStream("/ru/garladex/tlauncher/settings.properties")) {
			settings.load(in);
		} catch (IOException e) {
			// A settings file that can't be read stops the class from loading at all, so no
			// setting getter can run without it.
			throw new ExceptionInInitializerError(e);
		}
	}

	private TLauncher() {
		// Must come first, because DefaultScene, created inside the TLauncherFrame constructor,
		// calls getInstance().getPopupMenuManager().
		instance = this;
		try {
			// On failure the field keeps its empty initial list, and the popup manager is built
			// with that.
			versionList = VersionList.load(get("versionList"));
		} catch (IOException e) {
			U.log("version list hasn't been loaded ", e);
		}
		popupMenuManager = new PopupMenuManager(versionList);
		minecraftLauncher = new MinecraftLauncher();
		// The popup manager listens to game stages, and PopupsTest expects its popups to stop
		// showing between prepare and the game's end.
		minecraftLauncher.addListener(popupMenuManager);
		frame = new TLauncherFrame();
		frame.setVisible(true);
		// Popups are enabled only after the window is visible.
		popupMenuManager.enablePopup();
	}

	public static void main(String[] args) {
		new TLauncher();
	}

	/** a setting: the -D system property of that key, else settings.properties */
	private static String get(String key) {
		// If neither source has the key, the result is null. For example, running with
		// -DgameCommand=false replaces the file's game command, as PopupsTest does between
		// launches.
		return System.getProperty(key, settings.getProperty(key));
	}

	public static TLauncher getInstance() {
		return instance;
	}

	public static String getHotServers() {
		return get("hotServers");
	}

	public static String getServerInfoPage() {
		return get("serverInfoPage");
	}

	public static String getAddressServer() {
		return get("addressServer");
	}

	public static String getServerUrl() {
		return get("serverUrl");
	}

	public static String getStatisticsConfigUrl() {
		return get("statisticsConfigUrl");
	}

	public static String getGameCommand() {
		return get("gameCommand");
	}

	public TLauncherFrame getFrame() {
		return frame;
	}

	public PopupMenuManager getPopupMenuManager() {
		return popupMenuManager;
	}

	public MinecraftLauncher getMinecraftLauncher() {
		return minecraftLauncher;
	}

	public List<VersionSyncInfo> getVersionList() {
		return versionList;
	}
}
