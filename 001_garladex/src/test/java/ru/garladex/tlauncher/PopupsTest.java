/*
 * Drives the running program's popup manager and version items directly. It checks that one popup
 * shows at a time and that popups are off from game prepare until the game ends. A version click
 * must run the game command and report its stages.
 */
package ru.garladex.tlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.garladex.Support;
import ru.garladex.tlauncher.managers.popup.menu.PopupMenuManager;
import ru.garladex.tlauncher.minecraft.crash.Crash;
import ru.garladex.tlauncher.minecraft.launcher.MinecraftException;
import ru.garladex.tlauncher.minecraft.launcher.MinecraftListener;
import ru.garladex.tlauncher.rmo.TLauncher;
import ru.garladex.tlauncher.ui.menu.PopupMenuController;

/** popups and playing on a server, in the started program */
public class PopupsTest {
	private static TLauncher launcher;
	private static PopupMenuManager manager;
	/**
	 * The manager's private map from server id to popup, read by reflection.
	 */
	private static Map<String, PopupMenuController> popups;

	@BeforeClass
	public static void start() throws Exception {
		launcher = Support.start();
		manager = launcher.getPopupMenuManager();
		popups = Support.field(manager, "popups");
	}

	private static boolean shows(String serverId) throws Exception {
		Component scene = launcher.getFrame().mp.getComponent(0);
		// Asks for the popup at the scene's top-left screen corner, with Y passed before X.
		manager.processingEvent(serverId, scene.getLocationOnScreen().y, scene.getLocationOnScreen().x);
		// Waits for the event queue to drain, so the popup's visibility reflects the request.
		EventQueue.invokeAndWait(() -> {
		});
		return popups.get(serverId).isVisible();
	}

	@Test
	public void onePopupAtATimeWhileEnabled() throws Exception {
		assertTrue(shows("craft"));
		assertTrue(shows("skyblock"));
		// Showing skyblock hid craft's popup.
		assertFalse(popups.get("craft").isVisible());

		manager.cancelLastPopup();
		// Prepare disables popups, and crash, error and close each enable them again, as the next
		// assertions expect.
		manager.onMinecraftPrepare();
		assertFalse(shows("classic"));
		manager.onMinecraftCrash(new Crash());
		assertTrue(shows("classic"));
		manager.onMinecraftLaunch();
		manager.onMinecraftError(new Exception());
		assertTrue(shows("craft"));
		manager.onMinecraftLaunch();
		manager.onMinecraftClose();
		assertTrue(shows("skyblock"));
		manager.cancelLastPopup();
	}

	@Test
	public void versionItemLaunchesTheGame() throws Exception {
		BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		launcher.getMinecraftLauncher().addListener(new MinecraftListener() {
			public void onMinecraftPrepare() {
				events.add("prepare");
			}

			public void onMinecraftAbort() {
			}

			public void onMinecraftLaunch() {
				events.add("launch");
			}

			public void onMinecraftClose() {
				events.add("close");
			}

			public void onMinecraftError(Throwable e) {
				events.add("error");
			}

			public void onMinecraftKnownError(MinecraftException e) {
			}

			public void onMinecraftCrash(Crash crash) {
				events.add("crash");
			}
		});
		// The temp file receives what the game command prints.
		File started = File.createTempFile("game", ".txt");
		// the game's command line: sh writes the version and the server it was given
		System.setProperty("gameCommand", "sh -c echo$IFS$0@$1>" + started);
		PopupMenuController popup = popups.get("craft");
		((JMenuItem) popup.getComponent(2)).doClick();
		// The command splits into sh, -c, the script, the version and the address. sh then binds
		// $0 to the version and $1 to the address, so echo writes "version@address".
		assertEquals("prepare launch close", take(events, 3));
		assertEquals("1.21.4@play.craft.test:25565", Files.readString(started.toPath()).trim());

		System.setProperty("gameCommand", "false");
		((JMenuItem) popup.getComponent(3)).doClick();
		assertEquals("prepare launch crash", take(events, 3));
		// Starting a missing program throws IOException, so launch is never reported.
		System.setProperty("gameCommand", "no-such-game-command");
		((JMenuItem) popup.getComponent(3)).doClick();
		assertEquals("prepare error", take(events, 2));
	}

	private static String take(BlockingQueue<String> events, int count) throws InterruptedException {
		StringBuilder taken = new StringBuilder();
		for (int i = 0; i < count; i++)
			taken.append(i == 0 ? "" : " ").append(events.poll(10, TimeUnit.SECONDS));
		return taken.toString();
	}
}
