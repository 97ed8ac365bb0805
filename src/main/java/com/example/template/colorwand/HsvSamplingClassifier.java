/*
 * Sorts a block into colour groups by converting sampled RGB pixels to HSV, bucketing each pixel
 * into one of six 60-degree hue sectors or GRAYSCALE, and keeping the one or two sectors with the
 * most saturation-times-value weight. Pixels come from a sampler installed through setSampler.
 * When none is set, or it yields no pixels, the block's map colour is used as a single sample.
 * Results from sampled pixels are stored in a bounded cache guarded by CACHE_LOCK.
 * applySinglePixelCorrection can replace an already computed set with the group of one randomly
 * picked pixel.
 */
package com.example.template.colorwand;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import net.minecraft.world.level.block.Block;

public final class HsvSamplingClassifier {
    private static final double MIN_VALUE = 0.1;
    private static final double MIN_SATURATION = 0.2;
    /**
     * A runner-up group is reported only if its weight is at least half the leading group's
     * weight.
     */
    private static final double SECOND_GROUP_RATIO = 0.5;

    /**
     * Holds one int array of packed RGB pixels per face. The concatenated array is built lazily
     * and kept once it has been built.
     */
    public static final class SampleData {
        private final int[][] faces;
        private int[] merged;

        public SampleData(int[][] faces) {
            this.faces = faces;
        }

        public int[][] getFaces() {
            return faces;
        }

        /**
         * Joins the faces in order and skips null faces, so {{1,2},null,{3}} gives {1,2,3}. After
         * the first non-empty build, later calls return the same array instance. A null or empty
         * faces array yields a fresh empty array on every call.
         */
        public int[] getMergedSamples() {
            if (faces == null || faces.length == 0) {
                return new int[0];
            }
            if (merged != null) {
                return merged;
            }
            int total = 0;
            for (int[] face : faces) {
                if (face != null) {
                    total += face.length;
                }
            }
            if (total == 0) {
                return merged = new int[0];
            }
            int[] all = new int[total];
            int index = 0;
            for (int[] face : faces) {
                if (face == null) {
                    continue;
                }
                System.arraycopy(face, 0, all, index, face.length);
                index += face.length;
            }
            merged = all;
            return merged;
        }
    }

    /**
     * Volatile so a sampler installed on one thread is seen by classifying threads. Null selects
     * the map-colour fallback.
     */
    private static volatile Function<Block, SampleData> sampler;
    private static final Random RANDOM = new Random();
    private static final int MAX_CACHE_SIZE = 100;
    private static final Object CACHE_LOCK = new Object();
    /**
     * With access order off, entries stay in insertion order, and re-putting a block does not move
     * it. Once a put pushes the size past 100, the oldest inserted block is evicted.
     */
    private static final LinkedHashMap<Block, EnumSet<ColorGroup>> RUNTIME_CACHE = new LinkedHashMap<>(128, 0.75F, false) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Block, EnumSet<ColorGroup>> eldest) {
            return size() > MAX_CACHE_SIZE;
        }
    };

    private HsvSamplingClassifier() {
    }

    public static void setSampler(Function<Block, SampleData> customSampler) {
        sampler = customSampler;
    }

    /**
     * Cache hits and the map-colour fallback both go through classifySamples with plant as
     * forceGreen. Only results computed from sampler pixels are cached, so fallback results are
     * recomputed on every call.
     */
    public static EnumSet<ColorGroup> classifyBlock(Block block) {
        if (block == null) {
            return EnumSet.noneOf(ColorGroup.class);
        }
        boolean plant = BlockColorUtil.isPlant(block);
        Function<Block, SampleData> current = sampler;
        if (current != null) {
            EnumSet<ColorGroup> cached = getCachedGroups(block);
            // Empty sets are never stored, so this emptiness check only matters if that rule
            // changes.
            if (cached != null && !cached.isEmpty()) {
                return cached;
            }
            SampleData data = current.apply(block);
            int[] samples = data != null ? data.getMergedSamples() : null;
            if (samples != null && samples.length > 0) {
                EnumSet<ColorGroup> groups = classifySamples(samples, plant);
                putCachedGroups(block, groups);
                return groups;
            }
        }
        // Without texture samples, fall back to the block's map color
        int rgb = BlockColorUtil.safeGetMapColorRgb(block);
        // A lone sample with saturation below 0.2 or value below 0.1 yields GRAYSCALE, or GREEN
        // for plants.
        int[] fallbackSamples = {rgb};
        return classifySamples(fallbackSamples, plant);
    }

    /**
     * Calls the sampler again instead of reusing the pixels behind baseGroups. The result depends
     * on one random pixel, so repeated calls for the same block can differ.
     */
    public static EnumSet<ColorGroup> applySinglePixelCorrection(Block block, EnumSet<ColorGroup> baseGroups) {
        if (block == null || baseGroups == null || baseGroups.isEmpty()) {
            return baseGroups;
        }
        Function<Block, SampleData> current = sampler;
        if (current == null) {
            return baseGroups;
        }
        SampleData data = current.apply(block);
        if (data == null) {
            return baseGroups;
        }
        int[][] faces = data.getFaces();
        if (faces == null || faces.length == 0) {
            return baseGroups;
        }
        int totalPixels = 0;
        for (int[] face : faces) {
            if (face != null) {
                totalPixels += face.length;
            }
        }
        if (totalPixels == 0) {
            return baseGroups;
        }
        // Pick one random pixel across all faces and locate its face
        int randomIndex = RANDOM.nextInt(totalPixels);
        int faceIndex = -1;
        int withinIndex = -1;
        int accumulated = 0;
        for (int i = 0; i < faces.length; i++) {
            int[] face = faces[i];
            if (face == null || face.length == 0) {
                continue;
            }
            if (randomIndex < accumulated + face.length) {
                faceIndex = i;
                withinIndex = randomIndex - accumulated;
                break;
            }
            accumulated += face.length;
        }
        if (faceIndex < 0 || withinIndex < 0) {
            return baseGroups;
        }
        int[] faceSamples = faces[faceIndex];
        int chosen = faceSamples[withinIndex];
        Hsv chosenHsv = toHsv(chosen);
        ColorGroup chosenGroup = classifySample(chosenHsv);
        int sameCount = 0;
        int faceTotal = faceSamples.length;
        for (int rgb : faceSamples) {
            Hsv hsv = toHsv(rgb);
            ColorGroup group = classifySample(hsv);
            if (group == chosenGroup) {
                sameCount++;
            }
        }
        // The chosen pixel's group only counts if it covers at least a quarter of its face
        if (sameCount == 0 || sameCount * 4 < faceTotal) {
            return baseGroups;
        }
        // When the chosen group is new, the whole base set is replaced by that single group, which
        // may be GRAYSCALE.
        if (baseGroups.contains(chosenGroup)) {
            return baseGroups;
        }
        return EnumSet.of(chosenGroup);
    }

    public static EnumSet<ColorGroup> classifySamples(int[] rgbs) {
        return classifySamples(rgbs, false);
    }

    /**
     * forceGreen makes GREEN appear in every result. Grayscale-dominated input becomes exactly
     * {GREEN}.
     */
    public static EnumSet<ColorGroup> classifySamples(int[] rgbs, boolean forceGreen) {
        if (rgbs == null || rgbs.length == 0) {
            return EnumSet.noneOf(ColorGroup.class);
        }
        // Each sample contributes saturation * value to its group's weight
        EnumMap<ColorGroup, Double> weights = new EnumMap<>(ColorGroup.class);
        for (ColorGroup group : ColorGroup.values()) {
            weights.put(group, 0.0);
        }
        // Grayscale pixels also add weight, but each adds less than 0.2, because either s is below
        // 0.2 or v is below 0.1.
        for (int rgb : rgbs) {
            Hsv hsv = toHsv(rgb);
            ColorGroup group = classifySample(hsv);
            double weight = hsv.s * hsv.v;
            weights.put(group, weights.get(group) + weight);
        }
        double grayscaleWeight = weights.get(ColorGroup.GRAYSCALE);
        double totalColorWeight = 0.0;
        for (Map.Entry<ColorGroup, Double> entry : weights.entrySet()) {
            if (entry.getKey() == ColorGroup.GRAYSCALE) {
                continue;
            }
            totalColorWeight += entry.getValue();
        }
        // Ties go to grayscale. For example, grayscale 1.5 against a total colour weight of 1.5
        // yields GRAYSCALE.
        if (totalColorWeight <= 0.0 || grayscaleWeight >= totalColorWeight) {
            if (forceGreen) {
                return EnumSet.of(ColorGroup.GREEN);
            }
            return EnumSet.of(ColorGroup.GRAYSCALE);
        }
        ColorGroup first = null;
        ColorGroup second = null;
        double firstWeight = 0.0;
        double secondWeight = 0.0;
        // EnumMap iterates in declaration order, and the comparisons are strict. So on an exact
        // tie for first, the earlier-declared group stays first and the later one becomes second.
        for (Map.Entry<ColorGroup, Double> entry : weights.entrySet()) {
            ColorGroup group = entry.getKey();
            if (group == ColorGroup.GRAYSCALE) {
                continue;
            }
            double value = entry.getValue();
            if (value <= 0.0) {
                continue;
            }
            if (value > firstWeight) {
                second = first;
                secondWeight = firstWeight;
                first = group;
                firstWeight = value;
            } else if (value > secondWeight) {
                second = group;
                secondWeight = value;
            }
        }
        if (first == null) {
            if (forceGreen) {
                return EnumSet.of(ColorGroup.GREEN);
            }
            return EnumSet.of(ColorGroup.GRAYSCALE);
        }
        EnumSet<ColorGroup> result;
        // For example, RED 2.0 and GREEN 1.2 give {RED, GREEN} because 1.2 >= 1.0. GREEN 0.9 would
        // leave just {RED}.
        if (second != null && secondWeight > 0.0 && secondWeight >= firstWeight * SECOND_GROUP_RATIO) {
            result = EnumSet.of(first);
            result.add(second);
        } else {
            result = EnumSet.of(first);
        }
        // With two non-green groups, the runner-up is dropped and GREEN is paired with the leader.
        if (forceGreen && !result.contains(ColorGroup.GREEN)) {
            if (result.size() == 1) {
                ColorGroup only = result.iterator().next();
                if (only == ColorGroup.GREEN) {
                    return result;
                }
                return EnumSet.of(ColorGroup.GREEN, only);
            }
            if (first == ColorGroup.GREEN) {
                return result;
            }
            return EnumSet.of(ColorGroup.GREEN, first);
        }
        return result;
    }

    /**
     * Returns a copy, so callers may modify the result without touching the cached set. A missing
     * or empty entry yields null.
     */
    private static EnumSet<ColorGroup> getCachedGroups(Block block) {
        synchronized (CACHE_LOCK) {
            EnumSet<ColorGroup> groups = RUNTIME_CACHE.get(block);
            if (groups == null || groups.isEmpty()) {
                return null;
            }
            return EnumSet.copyOf(groups);
        }
    }

    private static void putCachedGroups(Block block, EnumSet<ColorGroup> groups) {
        if (block == null || groups == null || groups.isEmpty()) {
            return;
        }
        // The stored set is a separate copy, so later changes to the caller's set do not reach the
        // cache.
        EnumSet<ColorGroup> copy = EnumSet.copyOf(groups);
        synchronized (CACHE_LOCK) {
            RUNTIME_CACHE.put(block, copy);
        }
    }

    /**
     * Sectors are 60 degrees wide and centred on 0, 60, 120, 180, 240 and 300 degrees. For
     * example, hue 350 is RED and hue 45 is RED_GREEN. toHsv already returns hues in [0, 360), so
     * the wrap-around here only matters for other inputs.
     */
    private static ColorGroup classifySample(Hsv hsv) {
        if (hsv.v < MIN_VALUE || hsv.s < MIN_SATURATION) {
            return ColorGroup.GRAYSCALE;
        }
        double h = hsv.h;
        if (h < 0.0) {
            h += 360.0;
        } else if (h >= 360.0) {
            h -= 360.0;
        }
        if (h >= 330.0 || h < 30.0) {
            return ColorGroup.RED;
        }
        if (h >= 30.0 && h < 90.0) {
            return ColorGroup.RED_GREEN;
        }
        if (h >= 90.0 && h < 150.0) {
            return ColorGroup.GREEN;
        }
        if (h >= 150.0 && h < 210.0) {
            return ColorGroup.BLUE_GREEN;
        }
        if (h >= 210.0 && h < 270.0) {
            return ColorGroup.BLUE;
        }
        if (h >= 270.0 && h < 330.0) {
            return ColorGroup.RED_BLUE;
        }
        return ColorGroup.GRAYSCALE;
    }

    /**
     * Reads the low 24 bits as 0xRRGGBB and ignores any higher byte. For 0xFF8000, red is the
     * maximum, delta is 1 and g is about 0.502. That gives h of about 30.1, with s = 1 and v = 1,
     * which classifies as RED_GREEN.
     */
    private static Hsv toHsv(int rgb) {
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        double rd = r / 255.0;
        double gd = g / 255.0;
        double bd = b / 255.0;
        double max = Math.max(rd, Math.max(gd, bd));
        double min = Math.min(rd, Math.min(gd, bd));
        double delta = max - min;
        double h;
        if (delta == 0.0) {
            h = 0.0;
        } else if (max == rd) {
            // Java's % keeps the sign of the dividend, so this yields a negative hue when blue
            // exceeds green. For (255,0,128), h is about -30.1, which the correction below turns
            // into 329.9, i.e. RED_BLUE.
            h = 60.0 * (((gd - bd) / delta) % 6.0);
        } else if (max == gd) {
            h = 60.0 * (((bd - rd) / delta) + 2.0);
        } else {
            h = 60.0 * (((rd - gd) / delta) + 4.0);
        }
        if (h < 0.0) {
            h += 360.0;
        }
        // Black has max 0, so its saturation is set to 0 instead of dividing by zero.
        double s = max == 0.0 ? 0.0 : delta / max;
        double v = max;
        return new Hsv(h, s, v);
    }

    /**
     * Hue is in degrees in [0, 360); saturation and value are in [0, 1].
     */
    private static final class Hsv {
        final double h;
        final double s;
        final double v;

        Hsv(double h, double s, double v) {
            this.h = h;
            this.s = s;
            this.v = v;
        }
    }
}
