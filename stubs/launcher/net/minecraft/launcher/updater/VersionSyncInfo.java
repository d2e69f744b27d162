// Stand-in for the game launcher's library, which no registry serves: an entry of the version
// list, with the installed (local) and the downloadable (remote) version of one id.
package net.minecraft.launcher.updater;

import net.minecraft.launcher.versions.Version;

public class VersionSyncInfo {
	private String id;
	private Version local;
	private Version remote;

	public VersionSyncInfo(String id, Version local, Version remote) {
		this.id = id;
		this.local = local;
		this.remote = remote;
	}

	public String getID() {
		return id;
	}

	public Version getAvailableVersion() {
		return local != null ? local : remote;
	}

	public Version getRemote() {
		return remote;
	}
}
