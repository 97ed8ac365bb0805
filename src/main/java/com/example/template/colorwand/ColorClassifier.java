package com.example.template.colorwand;

public final class ColorClassifier {
	private ColorClassifier() {
	}

	/**
	 * The one group of a single color, by the sectors and thresholds of HsvSamplingClassifier.
	 */
	public static ColorGroup classifyRgb(int rgb) {
		// next() throws if classifySamples gives an empty set.
		return HsvSamplingClassifier.classifySamples(new int[] {rgb}).iterator().next();
	}
}
