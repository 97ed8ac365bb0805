/*
 * Handles a UseOnContext on building blocks by giving the user an item of a random block from the
 * same color group. It merges the registry's stored groups with HsvSamplingClassifier's sampled
 * ones, draws a placeable replacement and plays a sound at a volume from ColorwandConfig. The
 * clicked block in the world is not changed by this code.
 */
package com.example.template.colorwand;

import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ColorWandItem extends Item {
	/**
	 * A static counter per block type, shared by every player and level and never reset.
	 */
	private static final IdentityHashMap<Block, Integer> INTERACTION_COUNTS = new IdentityHashMap<>();

	public ColorWandItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		if (level.m_5776_()) {
			return InteractionResult.SUCCESS;
		}

		BlockPos pos = context.m_8083_();
		BlockState state = level.m_8055_(pos);
		Block block = state.m_60734_();

		if (!BlockColorUtil.isBuildingBlock(block)) {
			return InteractionResult.PASS;
		}

		// Every third use on the same block type applies the single-pixel correction
		int count = INTERACTION_COUNTS.getOrDefault(block, 0) + 1;
		INTERACTION_COUNTS.put(block, count);
		// The count rises before this test, so the 3rd, 6th and 9th uses on one type run the
		// correction.
		boolean runCorrection = (count % 3) == 0;

		EnumSet<ColorGroup> defaultGroups = ColorGroupRegistry.getGroups(block);
		EnumSet<ColorGroup> runtimeGroups = HsvSamplingClassifier.classifyBlock(block);
		boolean hasJsonOverride = ColorGroupRegistry.hasJsonOverride(block);
		EnumSet<ColorGroup> groups = ColorGroupRegistry.mergeRuntimeAndDefault(runtimeGroups, defaultGroups, hasJsonOverride);
		if (groups == null || groups.isEmpty()) {
			return InteractionResult.PASS;
		}

		if (runCorrection) {
			EnumSet<ColorGroup> corrected = HsvSamplingClassifier.applySinglePixelCorrection(block, groups);
			if (corrected != null && !corrected.isEmpty()) {
				groups = corrected;
			}
		}

		Block targetBlock = null;
		// Up to 16 random draws are made to find a placeable block; a null draw means the group
		// has no candidates, so retrying is pointless.
		for (int i = 0; i < 16; i++) {
			Block candidate = ColorGroupRegistry.pickRandomBlockInGroups(groups, block);
			if (candidate == null) {
				break;
			}
			if (BlockColorUtil.isPlaceableBlock(candidate)) {
				targetBlock = candidate;
				break;
			}
		}
		if (targetBlock == null) {
			return InteractionResult.PASS;
		}

		// The sound plays before the item check below, so it can be heard even when the use ends
		// in PASS.
		if (ModSoundEvents.WAND != null) {
			float wandVolume = ColorwandConfig.getWandVolume();
			if (wandVolume > 0.0f) {
				float pitch = 1.0f + (level.m_213780_().m_188501_() - level.m_213780_().m_188501_()) * 0.2f;
				level.m_5594_(null, pos, ModSoundEvents.WAND, SoundSource.PLAYERS, wandVolume, pitch);
			}
		}

		Item targetItem = targetBlock.m_5456_();
		if (targetItem == Items.f_41852_) {
			return InteractionResult.PASS;
		}

		ItemStack stack = new ItemStack(targetItem);

		Player player = context.m_43723_();
		if (player != null) {
			// When m_36356_ refuses the stack, it goes to m_36176_ instead; with no player, it is
			// dropped at the position above the clicked block.
			if (!player.m_36356_(stack)) {
				player.m_36176_(stack, false);
			}
		} else {
			Block.m_49840_(level, pos.m_7494_(), stack);
		}

		return InteractionResult.SUCCESS;
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		// Adds the same translated line for every stack, whatever the flag.
		tooltip.add(Component.m_237115_("tooltip.colorwand.wand.creative_only"));
	}
}
