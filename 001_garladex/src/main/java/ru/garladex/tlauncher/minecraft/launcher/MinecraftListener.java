package ru.garladex.tlauncher.minecraft.launcher;

import ru.garladex.tlauncher.minecraft.crash.Crash;

/**
 * Stage callbacks, run on the launcher's worker thread, not the Swing event thread.
 * MinecraftLauncher calls prepare, launch, close, crash and error.
 */
public interface MinecraftListener {
	void onMinecraftPrepare();

	void onMinecraftAbort();

	void onMinecraftLaunch();

	void onMinecraftClose();

	void onMinecraftError(Throwable e);

	void onMinecraftKnownError(MinecraftException e);

	void onMinecraftCrash(Crash crash);
}
