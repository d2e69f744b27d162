/*
 * Fetches the server page's list over the network and turns it into a ServerInfoPageContainer with
 * Gson. The URL's stream is read as UTF-8, and the try-with-resources closes it whether parsing
 * works or fails.
 */
package ru.garladex.tlauncher.downloader.popup.menu;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ru.garladex.tlauncher.entity.ServerInfoPageContainer;

public class ManagerQuickServersPage {

	/**
	 * Reads the server page list, UTF-8 JSON: {"mixOrder": bool, "list": [ServerInfoPage]}.
	 */
	public ServerInfoPageContainer readFromServer(String url) throws IOException {
		try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(reader, ServerInfoPageContainer.class);
		} catch (JsonParseException e) {
			// Gson's parse errors are unchecked, so wrapping them gives callers one checked
			// exception for both a failed download and a malformed body.
			throw new IOException(e);
		}
	}
}
