// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.MapColor;

public class LeavesBlock extends Block {
	public LeavesBlock(MapColor mapColor) {
		super(mapColor);
	}
}
