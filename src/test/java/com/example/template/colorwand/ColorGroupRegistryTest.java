/*
 * Tests ColorGroupRegistry on nine hand-made blocks classified once by map color: how two group
 * sets merge, that a random pick stays near the given block's lightness and hue, and that
 * overrides skip bad entries and move a block. The registry is static, so the override test's
 * changes remain for tests run after it; the pick test uses groups those changes leave alone.
 */
package com.example.template.colorwand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.material.MapColor;

class ColorGroupRegistryTest {
	/**
	 * DARK (0x70) and OTHER_DARK (0x5A) are close grays while LIGHT is white; the pick test
	 * expects DARK to yield only OTHER_DARK.
	 */
	static final Block DARK = block(new Block(new MapColor(0x707070)));
	static final Block OTHER_DARK = block(new Block(new MapColor(0x5A5A5A)));
	static final Block LIGHT = block(new Block(new MapColor(0xFFFFFF)));
	/**
	 * Hues in HSV: ORANGE about 40°, OTHER_ORANGE about 50°, YELLOW 60°; the pick test expects
	 * ORANGE to yield only OTHER_ORANGE.
	 */
	static final Block ORANGE = block(new Block(new MapColor(0x8F7748)));
	static final Block OTHER_ORANGE = block(new Block(new MapColor(0xF7E9A3)));
	static final Block YELLOW = block(new Block(new MapColor(0xE5E533)));
	static final Block BLUE = block(new Block(new MapColor(0x4A80FF)));
	static final Block RED = block(new Block(new MapColor(0x993333)));
	/**
	 * Same map color as RED but a SkullBlock; its override is expected to be refused.
	 */
	static final Block SKULL = block(new SkullBlock(new MapColor(0x993333)));

	/**
	 * The BlockItem is built only for its side effect of recording the block in Item.BY_BLOCK.
	 */
	static Block block(Block block) {
		new BlockItem(block, new Item.Properties());
		return block;
	}

	@BeforeAll
	static void init() {
		ColorGroupRegistry.init(List.of(DARK, OTHER_DARK, LIGHT, ORANGE, OTHER_ORANGE, YELLOW, BLUE, RED, SKULL), BlockColorUtil::safeGetMapColorRgb);
	}

	@Test
	void mergeFollowsItsPrecedence() {
		EnumSet<ColorGroup> red = EnumSet.of(ColorGroup.RED);
		EnumSet<ColorGroup> blue = EnumSet.of(ColorGroup.BLUE);
		EnumSet<ColorGroup> redBlue = EnumSet.of(ColorGroup.RED, ColorGroup.BLUE);
		EnumSet<ColorGroup> blueGreen = EnumSet.of(ColorGroup.BLUE, ColorGroup.GREEN);
		// Expected results, case by case: with true the second set wins (blue); with false a set
		// containing the other wins from either side (redBlue over blue, redBlue over red),
		// disjoint red and blue keep the first, and redBlue against blueGreen, sharing only BLUE,
		// give the second.
		assertEquals(blue, ColorGroupRegistry.mergeRuntimeAndDefault(redBlue, blue, true));
		assertEquals(redBlue, ColorGroupRegistry.mergeRuntimeAndDefault(redBlue, blue, false));
		assertEquals(redBlue, ColorGroupRegistry.mergeRuntimeAndDefault(red, redBlue, false));
		assertEquals(red, ColorGroupRegistry.mergeRuntimeAndDefault(red, blue, false));
		assertEquals(blueGreen, ColorGroupRegistry.mergeRuntimeAndDefault(redBlue, blueGreen, false));
	}

	@Test
	void pickKeepsLightnessAndHueBand() {
		// Repeated because the pick is random; one lucky draw could otherwise pass.
		for (int i = 0; i < 32; i++) {
			assertSame(OTHER_DARK, ColorGroupRegistry.pickRandomBlockInGroups(EnumSet.of(ColorGroup.GRAYSCALE), DARK));
			assertSame(OTHER_ORANGE, ColorGroupRegistry.pickRandomBlockInGroups(EnumSet.of(ColorGroup.RED_GREEN), ORANGE));
		}
		// BLUE has no other member, so the given block itself comes back.
		assertSame(BLUE, ColorGroupRegistry.pickRandomBlockInGroups(EnumSet.of(ColorGroup.BLUE), BLUE));
	}

	@Test
	void overridesSkipBadEntriesAndMoveTheBlock() {
		Map<ResourceLocation, EnumSet<ColorGroup>> overrides = new LinkedHashMap<>();
		overrides.put(new ResourceLocation("test:unknown"), EnumSet.of(ColorGroup.BLUE));
		overrides.put(new ResourceLocation("test:skull"), EnumSet.of(ColorGroup.BLUE));
		overrides.put(new ResourceLocation("test:yellow"), EnumSet.noneOf(ColorGroup.class));
		overrides.put(new ResourceLocation("test:red"), EnumSet.of(ColorGroup.GREEN));
		Map<String, Block> ids = Map.of("test:skull", SKULL, "test:yellow", YELLOW, "test:red", RED);
		ColorGroupRegistry.applyOverrides(overrides, id -> ids.get(id.toString()));

		assertFalse(ColorGroupRegistry.hasJsonOverride(SKULL));
		assertFalse(ColorGroupRegistry.hasJsonOverride(YELLOW));
		// Neither the unknown id nor the refused skull was added to BLUE.
		assertEquals(List.of(BLUE), ColorGroupRegistry.getBlocksInGroup(ColorGroup.BLUE));
		assertTrue(ColorGroupRegistry.hasJsonOverride(RED));
		assertEquals(EnumSet.of(ColorGroup.GREEN), ColorGroupRegistry.getGroups(RED));
		assertEquals(List.of(RED), ColorGroupRegistry.getBlocksInGroup(ColorGroup.GREEN));
		// The override replaces RED's computed group rather than adding to it.
		assertTrue(ColorGroupRegistry.getBlocksInGroup(ColorGroup.RED).isEmpty());
	}
}
