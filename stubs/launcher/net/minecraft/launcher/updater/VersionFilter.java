// Stand-in for the game launcher's library, which no registry serves: lets through the versions
// whose type is not excluded.
package net.minecraft.launcher.updater;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.launcher.versions.ReleaseType;
import net.minecraft.launcher.versions.Version;

public class VersionFilter {
	private Set<ReleaseType> types = EnumSet.allOf(ReleaseType.class);

	public VersionFilter exclude(ReleaseType type) {
		types.remove(type);
		return this;
	}

	public boolean satisfies(Version version) {
		return types.contains(version.getReleaseType());
	}
}
