package ru.garladex.tlauncher.minecraft.crash;

/**
 * The game ended with an exit code other than 0.
 */
public class Crash {
}
