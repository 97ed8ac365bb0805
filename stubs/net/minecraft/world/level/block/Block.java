// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class Block implements ItemLike {
	private final MapColor mapColor;
	private final BlockState defaultState = new BlockState(this);

	public Block(MapColor mapColor) {
		this.mapColor = mapColor;
	}

	public BlockState m_49966_() {
		return defaultState;
	}

	public MapColor m_284356_() {
		return mapColor;
	}

	@Override
	public Item m_5456_() {
		return Item.BY_BLOCK.getOrDefault(this, Items.f_41852_);
	}

	/**
	 * Only appends the stack to popped, on either side, where Minecraft spawns an item entity
	 * server-side.
	 */
	public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
		level.popped.add(stack);
	}
}
