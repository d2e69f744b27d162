// Stand-in for the game launcher's library, which no registry serves: reads the version list
// service's JSON ({"versions": [{"id", "type"}], newest first}). Modified versions exist only
// where they were installed, so they are local; the rest are remote. A "latest-release" entry
// whose remote is the newest release comes first.
package net.minecraft.launcher.updater;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import net.minecraft.launcher.versions.ReleaseType;
import net.minecraft.launcher.versions.Version;

public class VersionList {
	private List<Version> versions;

	public static List<VersionSyncInfo> load(String url) throws IOException {
		VersionList data;
		try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
			data = new Gson().fromJson(reader, VersionList.class);
		} catch (JsonParseException e) {
			throw new IOException(e);
		}
		List<VersionSyncInfo> list = new ArrayList<VersionSyncInfo>();
		for (Version v : data.versions) {
			if (list.isEmpty() && v.getReleaseType() == ReleaseType.RELEASE)
				list.add(new VersionSyncInfo("latest-release", null, v));
		}
		for (Version v : data.versions) {
			boolean local = v.getReleaseType() == ReleaseType.MODIFIED;
			list.add(new VersionSyncInfo(v.getID(), local ? v : null, local ? null : v));
		}
		return list;
	}
}
