package com.example.template.colorwand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Client-side sampler: every pixel of every quad of the block's default model, one face per quad.
 */
public class BlockTextureSampler implements Function<Block, HsvSamplingClassifier.SampleData> {
	@Override
	public HsvSamplingClassifier.SampleData apply(Block block) {
		BlockState state = block.m_49966_();
		BakedModel model = Minecraft.m_91087_().m_91289_().m_110910_(state);
		// The loop below pads Direction.values() to seven with copyOf, whose extra slot is null.
		// This needs Direction to have exactly six values.
		List<int[]> faces = new ArrayList<>();
		// The six sides, then the unculled quads (null side)
		for (Direction side : Arrays.copyOf(Direction.values(), 7)) {
			for (BakedQuad quad : model.m_213637_(state, side, RandomSource.m_216327_())) {
				TextureAtlasSprite sprite = quad.m_173410_();
				int width = sprite.m_245424_().m_246492_();
				int height = sprite.m_245424_().m_245330_();
				// Row-major: pixel (x, y) sits at y * width + x, so a 2 by 1 sprite gives two
				// ints.
				int[] face = new int[width * height];
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						// ABGR to ARGB: swap the red and blue bytes
						int abgr = sprite.getPixelRGBA(0, x, y);
						// Example: 0xFF0000FF becomes 0xFFFF0000, with alpha and green unchanged.
						// The mask drops the sign bits that the signed shift copies.
						face[y * width + x] = (abgr & 0xFF00FF00) | ((abgr & 0xFF) << 16) | ((abgr >> 16) & 0xFF);
					}
				}
				faces.add(face);
			}
		}
		// A model with no quads gives zero faces.
		return new HsvSamplingClassifier.SampleData(faces.toArray(new int[0][]));
	}
}
