package ru.garladex.tlauncher.minecraft.launcher;

/**
 * A checked exception with no fields; listeners receive it through onMinecraftKnownError.
 */
public class MinecraftException extends Exception {
}
