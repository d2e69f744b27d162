/*
 * Keeps a server's connection config as a file in the working directory. saveConfigFromServer
 * copies configUrl's bytes over that file unchecked. readServer only reads the local copy, so save
 * must run first on a fresh machine. Every read or parse failure, and a config with no "url",
 * becomes the unchecked ConnectServerConfig.
 */
package ru.garladex.util.salf.connection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ru.garladex.tlauncher.exceptions.ConnectServerConfig;
import ru.garladex.util.MinecraftUtil;

/**
 * Keeps a server's connection config as a local copy in the working directory and fetches it
 * again from configUrl when asked.
 */
public class ConfigSeacher {
	private String configUrl;
	private File file;

	public ConfigSeacher(String configUrl, String fileName) {
		this.configUrl = configUrl;
		// The file sits in the working directory under the given name, whatever configUrl is.
		this.file = new File(MinecraftUtil.getWorkingDirectory(), fileName);
	}

	public ServerEntity readServer() throws ConnectServerConfig {
		ServerEntity server = null;
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			server = new Gson().fromJson(reader, ServerEntity.class);
		} catch (IOException | JsonParseException e) {
			throw new ConnectServerConfig("config can't be read " + file + " " + e);
		}
		// Gson gives null for an empty file, and a JSON object without "url" leaves it null, so
		// both count as empty.
		if (server == null || server.getUrl() == null)
			throw new ConnectServerConfig("config is empty " + file);
		return server;
	}

	public void saveConfigFromServer() throws IOException {
		// Creates the working directory if it is missing, since Files.copy won't.
		file.getParentFile().mkdirs();
		try (InputStream in = new URL(configUrl).openStream()) {
			// Bytes are saved unparsed; a bad download is noticed only by the next readServer.
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
