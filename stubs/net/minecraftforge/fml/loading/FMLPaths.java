// Stand-in for Forge 47 (the host).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	CONFIGDIR;

	/** The config folder under the working directory. */
	public Path get() {
		return Path.of("config");
	}
}
