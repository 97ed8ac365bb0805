// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.MapColor;

public class SkullBlock extends Block {
	public SkullBlock(MapColor mapColor) {
		super(mapColor);
	}
}
