/*
 * Sorts building blocks into color groups and picks same-group replacements. It keeps two static
 * views that must agree: BLOCK_GROUPS maps each block to its groups, and GROUP_BLOCKS lists the
 * blocks in each group. init fills both once from map colors, getGroups classifies blocks it has
 * not seen yet, and applyOverrides replaces the groups of listed blocks and marks them in
 * JSON_OVERRIDDEN. mergeRuntimeAndDefault reconciles sampled groups with stored ones, and
 * pickRandomBlockInGroups draws a replacement from the GROUP_BLOCKS lists.
 */
package com.example.template.colorwand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SkullBlock;

public final class ColorGroupRegistry {
	/**
	 * Keyed by block identity; every entry written by the shown code holds at least one group.
	 */
	private static final Map<Block, EnumSet<ColorGroup>> BLOCK_GROUPS = new IdentityHashMap<>();
	/**
	 * Holds one list per ColorGroup from class load on, so get(group) never returns null for a
	 * real constant. A block set to several groups by applyOverrides appears in several lists.
	 */
	private static final EnumMap<ColorGroup, List<Block>> GROUP_BLOCKS = new EnumMap<>(ColorGroup.class);
	/**
	 * Only applyOverrides writes here, and only TRUE, so an absent key means no override.
	 */
	private static final Map<Block, Boolean> JSON_OVERRIDDEN = new IdentityHashMap<>();
	private static final Random RANDOM = new Random();
	private static boolean initialized = false;

	// Perceived brightness (ITU-R BT.601 luma weights)
	private static boolean isLight(int rgb) {
		int r = (rgb >> 16) & 0xFF;
		int g = (rgb >> 8) & 0xFF;
		int b = rgb & 0xFF;
		// Example: 0x808080 gives (128*299 + 128*587 + 128*114) / 1000 = 128, which counts as
		// light.
		int brightness = (r * 299 + g * 587 + b * 114) / 1000;
		return brightness >= 128;
	}

	private static double hueFromRgb(int rgb) {
		int r = (rgb >> 16) & 0xFF;
		int g = (rgb >> 8) & 0xFF;
		int b = rgb & 0xFF;
		double rd = r / 255.0;
		double gd = g / 255.0;
		double bd = b / 255.0;
		double max = Math.max(rd, Math.max(gd, bd));
		double min = Math.min(rd, Math.min(gd, bd));
		double delta = max - min;
		// Grays have no hue and are reported as 0, which lies outside the orange and yellow bands
		// used below.
		if (delta == 0.0) return 0.0;
		double h;
		// Java's % keeps the sign, so for 0xFF00FF this gives 60 * -1 = -60; the step below turns
		// that into 300. For 0xFF8000 it gives about 30.1, which is in the orange band.
		if (max == rd) h = 60.0 * (((gd - bd) / delta) % 6.0);
		else if (max == gd) h = 60.0 * (((bd - rd) / delta) + 2.0);
		else h = 60.0 * (((rd - gd) / delta) + 4.0);
		if (h < 0) h += 360.0;
		return h;
	}

	static {
		for (ColorGroup g : ColorGroup.values()) {
			GROUP_BLOCKS.put(g, new ArrayList<>());
		}
	}

	private ColorGroupRegistry() {
	}

	/**
	 * Runs only on its first call; later calls return at once, even with other blocks. Each
	 * accepted block gets exactly one group from its map color. Overrides applied before the first
	 * init are replaced here for every block it visits, so applyOverrides belongs after init.
	 */
	public static synchronized void init(Iterable<Block> blocks, Function<Block, Integer> mapColorProvider) {
		if (initialized) {
			return;
		}

		Objects.requireNonNull(blocks);
		Objects.requireNonNull(mapColorProvider);

		for (Block block : blocks) {
			if (!BlockColorUtil.isBuildingBlock(block)) {
				continue;
			}

			if (block instanceof SkullBlock) {
				continue;
			}

			int rgb = mapColorProvider.apply(block);
			ColorGroup group = ColorClassifier.classifyRgb(rgb);

			EnumSet<ColorGroup> groups = EnumSet.of(group);
			BLOCK_GROUPS.put(block, groups);
			GROUP_BLOCKS.get(group).add(block);
		}

		initialized = true;
	}

	/**
	 * Blocks never seen are classified from their map color on first query and cached in both
	 * views. The caller always gets a fresh copy, so changing the result cannot alter the
	 * registry.
	 */
	public static EnumSet<ColorGroup> getGroups(Block block) {
		EnumSet<ColorGroup> groups = BLOCK_GROUPS.get(block);
		if (groups == null) {
			if (!BlockColorUtil.isBuildingBlock(block)) {
				return EnumSet.noneOf(ColorGroup.class);
			}

			if (block instanceof SkullBlock) {
				return EnumSet.noneOf(ColorGroup.class);
			}

			int rgb = BlockColorUtil.safeGetMapColorRgb(block);
			ColorGroup group = ColorClassifier.classifyRgb(rgb);
			groups = EnumSet.of(group);
			BLOCK_GROUPS.put(block, groups);

			List<Block> list = GROUP_BLOCKS.get(group);
			if (list != null) {
				list.add(block);
			}
		}

		if (groups.isEmpty()) {
			return EnumSet.noneOf(ColorGroup.class);
		}

		return EnumSet.copyOf(groups);
	}

	public static boolean hasJsonOverride(Block block) {
		if (block == null) return false;
		Boolean v = JSON_OVERRIDDEN.get(block);
		return v != null && v;
	}

	/**
	 * The precedence, checked in order: an override with non-empty defaults wins; if either side
	 * is empty, the other is returned; equal sets give defaults; a strict superset wins; disjoint
	 * sets give runtime; partial overlap gives defaults. Example: runtime {GRAYSCALE, RED_GREEN}
	 * against defaults {GRAYSCALE} returns runtime. Null inputs count as empty, and the result is
	 * always a new set.
	 */
	public static EnumSet<ColorGroup> mergeRuntimeAndDefault(EnumSet<ColorGroup> runtimeGroups, EnumSet<ColorGroup> defaultGroups, boolean hasJsonOverride) {
		EnumSet<ColorGroup> runtime = runtimeGroups == null ? EnumSet.noneOf(ColorGroup.class) : EnumSet.copyOf(runtimeGroups);
		EnumSet<ColorGroup> defaults = defaultGroups == null ? EnumSet.noneOf(ColorGroup.class) : EnumSet.copyOf(defaultGroups);
		if (hasJsonOverride && !defaults.isEmpty()) {
			return defaults;
		}
		if (runtime.isEmpty() && defaults.isEmpty()) {
			return EnumSet.noneOf(ColorGroup.class);
		}
		if (runtime.isEmpty()) return defaults;
		if (defaults.isEmpty()) return runtime;
		if (runtime.equals(defaults)) return defaults;
		EnumSet<ColorGroup> intersection = EnumSet.copyOf(runtime);
		intersection.retainAll(defaults);
		boolean runtimeSuperset = runtime.containsAll(defaults) && runtime.size() > defaults.size();
		boolean defaultSuperset = defaults.containsAll(runtime) && defaults.size() > runtime.size();
		if (runtimeSuperset) return runtime;
		if (defaultSuperset) return defaults;
		if (intersection.isEmpty()) {
			if (hasJsonOverride) return defaults;
			return runtime;
		}
		return defaults;
	}

	public static EnumSet<ColorGroup> mergeRuntimeAndDefault(EnumSet<ColorGroup> runtimeGroups, EnumSet<ColorGroup> defaultGroups) {
		return mergeRuntimeAndDefault(runtimeGroups, defaultGroups, false);
	}

	public static List<Block> getBlocksInGroup(ColorGroup group) {
		List<Block> list = GROUP_BLOCKS.get(group);
		if (list == null || list.isEmpty()) {
			return Collections.emptyList();
		}
		return Collections.unmodifiableList(list);
	}

	/**
	 * Candidates come from the first stage that finds any: grayscale sources get grayscale blocks
	 * of the same lightness; other red/green sources get a hue band; otherwise the union of all
	 * requested group lists. A block listed in several groups is added once per list, which raises
	 * its odds. Returns null when no candidate exists.
	 */
	public static Block pickRandomBlockInGroups(EnumSet<ColorGroup> groups, Block original) {
		if (groups == null || groups.isEmpty()) {
			return null;
		}

		List<Block> candidates = new ArrayList<>();

		boolean sourceGrayscale = groups.contains(ColorGroup.GRAYSCALE);
		boolean sourceRedGreen = groups.contains(ColorGroup.RED_GREEN);

		// Grayscale sources only swap with grayscale blocks of the same lightness
		if (sourceGrayscale) {
			int sourceRgb = BlockColorUtil.safeGetMapColorRgb(original);
			boolean sourceLight;
			// This block is always treated as light, whatever its map color says.
			if (original == Blocks.f_50071_) {
				sourceLight = true;
			} else {
				sourceLight = isLight(sourceRgb);
			}

			List<Block> grayscaleBlocks = GROUP_BLOCKS.get(ColorGroup.GRAYSCALE);
			if (grayscaleBlocks != null && !grayscaleBlocks.isEmpty()) {
				for (Block block : grayscaleBlocks) {
					if (block instanceof SkullBlock) {
						continue;
					}
					int rgb = BlockColorUtil.safeGetMapColorRgb(block);
					boolean isLight = isLight(rgb);
					if (isLight == sourceLight) {
						candidates.add(block);
					}
				}
			}
		}

		// Red/green sources prefer blocks in the same orange or yellow hue band
		if (!sourceGrayscale && sourceRedGreen && candidates.isEmpty()) {
			int sourceRgb = BlockColorUtil.safeGetMapColorRgb(original);
			double sourceHue = hueFromRgb(sourceRgb);
			boolean sourceOrange = sourceHue >= 30.0 && sourceHue < 60.0;
			boolean sourceYellow = sourceHue >= 60.0 && sourceHue < 90.0;

			List<Block> redGreenBlocks = GROUP_BLOCKS.get(ColorGroup.RED_GREEN);
			if (redGreenBlocks != null && !redGreenBlocks.isEmpty()) {
				List<Block> orangeBlocks = new ArrayList<>();
				List<Block> yellowBlocks = new ArrayList<>();

				for (Block block : redGreenBlocks) {
					if (block instanceof SkullBlock) {
						continue;
					}
					int rgb = BlockColorUtil.safeGetMapColorRgb(block);
					double hue = hueFromRgb(rgb);
					boolean orange = hue >= 30.0 && hue < 60.0;
					boolean yellow = hue >= 60.0 && hue < 90.0;

					if (orange) {
						orangeBlocks.add(block);
					} else if (yellow) {
						yellowBlocks.add(block);
					}
				}

				if (sourceOrange && !orangeBlocks.isEmpty()) {
					candidates.addAll(orangeBlocks);
				} else if (sourceYellow && !yellowBlocks.isEmpty()) {
					candidates.addAll(yellowBlocks);
				} else if (!orangeBlocks.isEmpty() || !yellowBlocks.isEmpty()) {
					if (!orangeBlocks.isEmpty()) {
						candidates.addAll(orangeBlocks);
					} else {
						candidates.addAll(yellowBlocks);
					}
				}
			}
		}

		if (candidates.isEmpty()) {
			for (ColorGroup g : groups) {
				List<Block> list = GROUP_BLOCKS.get(g);
				if (list != null && !list.isEmpty()) {
					for (Block block : list) {
						if (!(block instanceof SkullBlock)) {
							candidates.add(block);
						}
					}
				}
			}
		}

		if (candidates.isEmpty()) {
			return null;
		}

		List<Block> nonSelf = new ArrayList<>();
		for (Block b : candidates) {
			if (b != original) {
				nonSelf.add(b);
			}
		}
		// The original block is returned only when it is the sole candidate.
		List<Block> pool = nonSelf.isEmpty() ? candidates : nonSelf;
		return pool.get(RANDOM.nextInt(pool.size()));
	}

	/**
	 * Blocks the lookup cannot resolve, skulls and empty group sets are skipped without marking.
	 * Each kept entry replaces the block's groups outright.
	 */
	public static void applyOverrides(Map<ResourceLocation, EnumSet<ColorGroup>> overrides, Function<ResourceLocation, Block> blockLookup) {
		if (overrides == null || overrides.isEmpty()) {
			return;
		}

		Objects.requireNonNull(blockLookup);

		for (Map.Entry<ResourceLocation, EnumSet<ColorGroup>> entry : overrides.entrySet()) {
			Block block = blockLookup.apply(entry.getKey());
			if (block == null || (block instanceof SkullBlock)) {
				continue;
			}

			EnumSet<ColorGroup> groups = entry.getValue();
			if (groups == null || groups.isEmpty()) {
				continue;
			}

			BLOCK_GROUPS.put(block, EnumSet.copyOf(groups));
			JSON_OVERRIDDEN.put(block, Boolean.TRUE);

			// Removing the block from every list first stops a repeated override from leaving it
			// in groups it no longer has.
			for (ColorGroup g : ColorGroup.values()) {
				GROUP_BLOCKS.get(g).remove(block);
			}

			for (ColorGroup g : groups) {
				GROUP_BLOCKS.get(g).add(block);
			}
		}
	}
}
