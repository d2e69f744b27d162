/*
 * Runs the game as a child process and reports each stage to the registered listeners. launch
 * returns at once, and the work runs on a new thread named "MinecraftLauncher". There, listeners
 * hear prepare, then launch once the process starts, then close for exit code 0 or crash for any
 * other code. If the start fails or the wait is interrupted, they hear error instead, with no
 * launch before it.
 */
package ru.garladex.tlauncher.minecraft.launcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.garladex.tlauncher.minecraft.crash.Crash;
import ru.garladex.tlauncher.rmo.TLauncher;
import ru.garladex.util.U;

/**
 * Starts the game (the settings' command line, then the version id and the server address) on its
 * own thread and tells the listeners how it goes.
 */
public class MinecraftLauncher {
	private List<MinecraftListener> listeners = new ArrayList<MinecraftListener>();

	public void addListener(MinecraftListener listener) {
		listeners.add(listener);
	}

	public void launch(String version, String address) {
		// The setting is split on single spaces and read now, so a later change to gameCommand
		// doesn't affect this launch. Example: "java -jar game.jar" with "1.21.4" and
		// "play.craft.test:25565" gives five arguments, ending with the version and then the
		// address.
		final List<String> command = new ArrayList<String>(Arrays.asList(TLauncher.getGameCommand().split(" ")));
		command.add(version);
		command.add(address);
		new Thread("MinecraftLauncher") {
			@Override
			public void run() {
				for (MinecraftListener l : listeners)
					l.onMinecraftPrepare();
				try {
					U.log("[MinecraftLauncher] start ", command);
					// inheritIO sends the game's output to this program's console. A command that
					// can't be found makes start throw IOException, so listeners see prepare and
					// error only.
					Process process = new ProcessBuilder(command).inheritIO().start();
					for (MinecraftListener l : listeners)
						l.onMinecraftLaunch();
					// Blocks this worker thread, not the caller, until the game exits.
					int code = process.waitFor();
					U.log("[MinecraftLauncher] exit code ", code);
					for (MinecraftListener l : listeners) {
						if (code == 0)
							l.onMinecraftClose();
						else
							l.onMinecraftCrash(new Crash());
					}
				} catch (IOException | InterruptedException e) {
					U.log("[MinecraftLauncher] ", e);
					for (MinecraftListener l : listeners)
						l.onMinecraftError(e);
				}
			}
		}.start();
	}
}
