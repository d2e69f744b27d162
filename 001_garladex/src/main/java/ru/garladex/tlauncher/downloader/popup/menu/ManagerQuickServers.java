/*
 * Downloads a server catalogue as XML from the hot-servers base URL and turns each server element
 * into a ServerInfo held in an instance list, which getServerList exposes and findServerInfo
 * searches. loadServersInfo has to run first, and each call appends to the same list.
 */
package ru.garladex.tlauncher.downloader.popup.menu;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

import ru.garladex.tlauncher.entity.ServerInfo;
import ru.garladex.tlauncher.rmo.TLauncher;
import ru.garladex.util.U;

public class ManagerQuickServers {
	private List<ServerInfo> serverList = new ArrayList<ServerInfo>();
	// when true, the test server list is requested instead of the regular one
	private static boolean test = false;

	public void loadServersInfo() {
		try {
			// The XML parser keeps tag and attribute case, so the names below must match the file
			// exactly; a network failure throws IOException here, before any server is added.
			Document doc = Jsoup.parse(
					new URL(test ? TLauncher.getHotServers() + "servers_info_test.xml" : TLauncher.getHotServers()
							+ "servers_info.xml").openStream(), "UTF-8", "", Parser.xmlParser());

			Elements list = doc.select("server");
			for (Element element : list) {
				ServerInfo server = new ServerInfo();
				server.setServerId(element.attr("ServerId"));
				// Elements.html() joins the inner content of every matching tag and yields an
				// empty string when the tag is absent, which UtilFilter reads as no minimum
				// version.
				server.setAddress(element.getElementsByTag("address").html());
				server.setMinVersion(element.getElementsByTag("minVersion").html());

				Elements ignore = null;
				// The add call runs only when at least one tag exists, so a server without these
				// tags keeps whatever lists ServerInfo starts with.
				if ((ignore = element.getElementsByTag("ignoreVersion")).size() != 0) {
					List<String> versions = new ArrayList<String>();
					for (int i = 0; i < ignore.size(); i++) {
						versions.add(ignore.get(i).html());
					}
					server.addIgnoreVersions(versions);
				}
				Elements include = null;
				if ((include = element.getElementsByTag("includeVersion")).size() != 0) {
					List<String> versions = new ArrayList<String>();
					for (int i = 0; i < include.size(); i++) {
						versions.add(include.get(i).html());
					}
					server.addIncludeVersions(versions);
				}
				serverList.add(server);
			}
		} catch (IOException e) {
			// The failure is only logged; entries from earlier loads stay in the list.
			U.log("was received a error during a parse hot_servers");
			U.log(e);
		}

	}

	/* ************************
	 * Getters
	 **************************/

	public List<ServerInfo> getServerList() {
		return serverList;
	}

	/* ************************
	 * Utils Methods
	 **************************/

	public ServerInfo findServerInfo(String id) {
		// Returns the first server with an equal id in load order, or null when none matches.
		for (ServerInfo serverInfo : serverList) {
			if (serverInfo.getServerId().equals(id))
				return serverInfo;
		}
		return null;
	}

}
