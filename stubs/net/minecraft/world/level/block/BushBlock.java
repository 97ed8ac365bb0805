// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.MapColor;

public class BushBlock extends Block {
	public BushBlock(MapColor mapColor) {
		super(mapColor);
	}
}
