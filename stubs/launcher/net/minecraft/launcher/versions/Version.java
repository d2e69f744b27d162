// Stand-in for the game launcher's library, which no registry serves: one game version, as the
// version list names it.
package net.minecraft.launcher.versions;

public class Version {
	private String id;
	private ReleaseType type;

	public String getID() {
		return id;
	}

	public ReleaseType getReleaseType() {
		return type;
	}
}
