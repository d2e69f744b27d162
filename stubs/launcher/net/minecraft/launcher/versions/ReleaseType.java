// Stand-in for the game launcher's library, which no registry serves: the kinds of game version.
package net.minecraft.launcher.versions;

public enum ReleaseType {
	RELEASE, SNAPSHOT, MODIFIED
}
