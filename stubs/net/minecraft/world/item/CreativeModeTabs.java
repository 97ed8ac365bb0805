// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
	/**
	 * A bare key, with no id.
	 */
	public static final ResourceKey<CreativeModeTab> f_256869_ = new ResourceKey<>();

	private CreativeModeTabs() {
	}
}
