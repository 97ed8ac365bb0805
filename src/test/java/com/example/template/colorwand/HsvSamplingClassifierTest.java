/*
 * Tests how classifySamples turns pixel colors into groups, and how often
 * applySinglePixelCorrection lets a small red patch decide a gray block's group.
 */
package com.example.template.colorwand;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;

class HsvSamplingClassifierTest {
	@Test
	void classifySamplesWeighsGroups() {
		// Grays of any value, from near black to white, give GRAYSCALE alone.
		assertEquals(EnumSet.of(ColorGroup.GRAYSCALE), HsvSamplingClassifier.classifySamples(new int[] {0x707070, 0xFFFFFF, 0x0A0A0A}));
		// Green at value 128/255 weighs just over half of pure red; at 112/255 just under.
		assertEquals(EnumSet.of(ColorGroup.RED, ColorGroup.GREEN), HsvSamplingClassifier.classifySamples(new int[] {0xFF0000, 0x008000}));
		assertEquals(EnumSet.of(ColorGroup.RED), HsvSamplingClassifier.classifySamples(new int[] {0xFF0000, 0x007000}));
		assertEquals(EnumSet.of(ColorGroup.GREEN, ColorGroup.RED), HsvSamplingClassifier.classifySamples(new int[] {0xFF0000}, true));
	}

	@Test
	void singlePixelCorrectionNeedsAQuarterOfTheFace() {
		Block block = new Block(new MapColor(0x707070));
		EnumSet<ColorGroup> base = EnumSet.of(ColorGroup.GRAYSCALE);
		// One red pixel in four is 25% of the face; one in five is 20%.
		int[] quarterRed = {0xFF0000, 0x707070, 0x707070, 0x707070};
		int[] fifthRed = {0xFF0000, 0x707070, 0x707070, 0x707070, 0x707070};
		Set<EnumSet<ColorGroup>> seen = new HashSet<>();
		// The correction is random, so across 64 rounds the quarter must show both outcomes and
		// the fifth must never change the groups.
		for (int i = 0; i < 64; i++) {
			// The sampler is static and swapped every round, and the fifth-red one stays installed
			// after this test.
			HsvSamplingClassifier.setSampler(b -> new HsvSamplingClassifier.SampleData(new int[][] {quarterRed}));
			seen.add(HsvSamplingClassifier.applySinglePixelCorrection(block, base));
			HsvSamplingClassifier.setSampler(b -> new HsvSamplingClassifier.SampleData(new int[][] {fifthRed}));
			assertEquals(base, HsvSamplingClassifier.applySinglePixelCorrection(block, base));
		}
		assertEquals(Set.of(base, EnumSet.of(ColorGroup.RED)), seen);
	}
}
