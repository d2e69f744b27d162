package ru.garladex.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a folder's direct files into a flat zip beside the folder.
 */
public class FileUtil {

	/**
	 * Zips the files of folder into folder + ".zip" and returns that path.
	 */
	public static String archiveFile(String folder) throws IOException {
		File[] files = new File(folder).listFiles();
		// listFiles gives null when the path isn't a readable folder.
		if (files == null)
			throw new FileNotFoundException(folder);
		// Example: "logs" gives "logs.zip". An existing zip is overwritten, and an empty folder
		// gives a zip with no entries.
		File zip = new File(folder + ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (File file : files) {
				// Entries take the bare file name, so the archive has no folder paths.
				out.putNextEntry(new ZipEntry(file.getName()));
				Files.copy(file.toPath(), out);
				out.closeEntry();
			}
		}
		return zip.getPath();
	}
}
