/*
 * Static block checks used with the color registry: whether a block's m_5456_ item differs from
 * Items.f_41852_, whether that item is a BlockItem, whether the block is a bush or leaves, and its
 * map color with read failures turned into 0.
 */
package com.example.template.colorwand;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.LeavesBlock;

public final class BlockColorUtil {
	private BlockColorUtil() {
	}

	public static boolean isBuildingBlock(Block block) {
		// A null block gives false before m_5456_ is ever called.
		return block != null && block.m_5456_() != Items.f_41852_;
	}

	public static boolean isPlaceableBlock(Block block) {
		return block != null && block.m_5456_() instanceof BlockItem;
	}

	public static boolean isPlant(Block block) {
		return block instanceof BushBlock || block instanceof LeavesBlock;
	}

	/**
	 * The block's default map color as 0xRRGGBB, or 0 where reading it fails.
	 */
	public static int safeGetMapColorRgb(Block block) {
		try {
			return block.m_284356_().f_283871_;
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
