package ru.garladex.util;

import java.io.File;

/**
 * Example: a home of /home/u gives /home/u/.minecraft.
 */
public class MinecraftUtil {

	public static File getWorkingDirectory() {
		return new File(System.getProperty("user.home"), ".minecraft");
	}
}
