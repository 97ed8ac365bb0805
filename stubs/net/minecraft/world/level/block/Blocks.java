// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.MapColor;

public final class Blocks {
	public static final Block AIR = new Block(new MapColor(0));
	public static final Block f_50071_ = new Block(new MapColor(0));

	private Blocks() {
	}
}
