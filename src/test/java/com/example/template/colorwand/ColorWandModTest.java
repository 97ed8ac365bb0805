/*
 * Runs the whole mod through ColorWandExample: setup registers vanilla-like blocks plus a painted
 * stone that is gray on the map and red in its texture, writes a config (wandVolume 9,
 * minecraft:sponge into BLUE, an unknown id), starts the mod and removes the file. The tests check
 * what the wand gives and plays, the tooltip key, and the sampler's pixel conversion.
 */
package com.example.template.colorwand;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import example.ColorWandExample;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.ForgeRegistries;

/** Starts the mod as the example does, with a config file in the working directory. */
class ColorWandModTest {
	/**
	 * Registered before start, so common setup classifies it with the rest.
	 */
	static Block paintedStone;

	@BeforeAll
	static void start() throws Exception {
		// Gray on the map, red in its texture
		paintedStone = ColorWandExample.block("test:painted_stone", new Block(new MapColor(0xA7A7A7)), 0xB02020, 0xA01818, 0xC02828, 0x901010);
		// Written before start because loadConfig reads it during common setup; deleting it
		// afterwards leaves the applied settings in static state.
		Path config = Path.of("config", "colorwand.json");
		Files.createDirectories(config.getParent());
		Files.writeString(config, "{\"wandVolume\": 9, \"overrides\": {\"minecraft:sponge\": [\"BLUE\"], \"minecraft:nowhere\": [\"RED\"]}}");
		ColorWandExample.start();
		Files.delete(config);
	}

	static Block block(String id) {
		return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
	}

	static String received(Player player) {
		// Id of the first stack given; throws if the player received nothing.
		return ForgeRegistries.ITEMS.getKey(player.inventory.get(0).item).toString();
	}

	@Test
	void wandGivesABlockOfTheSameGroupWithTheSound() {
		Level level = new Level(false);
		Player player = new Player();
		assertEquals(InteractionResult.SUCCESS, ColorWandExample.use(level, player, block("minecraft:stone")));
		// Cobblestone shares stone's map color 0x707070, while white wool and quartz are much
		// lighter.
		assertEquals("minecraft:cobblestone", received(player));
		assertSame(ModSoundEvents.WAND, level.sounds.get(0).sound());
		assertEquals(4.0f, level.sounds.get(0).volume());
		// Only a band of 0.2 around 1.0 is checked, not an exact pitch.
		assertTrue(Math.abs(level.sounds.get(0).pitch() - 1.0f) <= 0.2f);
	}

	@Test
	void wandGivesNothingOnTheClientOrOnAir() {
		Level client = new Level(true);
		Player player = new Player();
		// On the client the use still reports SUCCESS but gives nothing.
		assertEquals(InteractionResult.SUCCESS, ColorWandExample.use(client, player, block("minecraft:stone")));
		assertEquals(InteractionResult.PASS, ColorWandExample.use(new Level(false), player, block("minecraft:air")));
		// Both uses shared this player, so one emptiness check covers both.
		assertTrue(player.inventory.isEmpty() && client.sounds.isEmpty());
	}

	@Test
	void configOverrideMovesABlockIntoItsGroup() {
		Player player = new Player();
		// Lapis is the only block mapped blue and the config moved sponge into BLUE, so sponge is
		// the expected result.
		ColorWandExample.use(new Level(false), player, block("minecraft:lapis_block"));
		assertEquals("minecraft:sponge", received(player));
		assertEquals(EnumSet.of(ColorGroup.BLUE), ColorGroupRegistry.getGroups(block("minecraft:sponge")));
	}

	@Test
	void tooltipKeyHasAnEnglishLine() throws Exception {
		List<Component> tooltip = new ArrayList<>();
		ColorWandExample.wand().m_7373_(new ItemStack(ColorWandExample.wand()), null, tooltip, null);
		// The stub Component reads as its key, so this checks the tooltip key exists in
		// en_us.json.
		assertTrue(ColorWandExample.english().has(tooltip.get(0).getString()));
	}

	@Test
	void samplerTurnsSpritePixelsIntoArgbFaces() {
		Block block = new Block(new MapColor(0));
		// A 2-by-1 ABGR sprite: 0xFF0000FF is opaque red and 0x80FF0000 is blue at alpha 0x80, so
		// the ARGB face should read 0xFFFF0000, 0x800000FF; the model returns the quad only for
		// UP, giving one face.
		List<BakedQuad> quads = List.of(new BakedQuad(new TextureAtlasSprite(new SpriteContents(2, 1, new int[] {0xFF0000FF, 0x80FF0000}))));
		Minecraft.m_91087_().m_91289_().setModel(block.m_49966_(), (state, side, random) -> side == Direction.UP ? quads : List.of());
		assertArrayEquals(new int[][] {{0xFFFF0000, 0x800000FF}}, new BlockTextureSampler().apply(block).getFaces());
	}

	@Test
	void textureGroupWinsOverTheMapColorOnceTheSamplerIsSet() {
		Player player = new Player();
		ColorWandExample.use(new Level(false), player, paintedStone);
		// Painted stone maps to gray 0xA7A7A7 but its texture is red, so getting red wool shows
		// the texture decided.
		assertEquals("minecraft:red_wool", received(player));
	}
}
