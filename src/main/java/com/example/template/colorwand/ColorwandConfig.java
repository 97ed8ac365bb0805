/*
 * Holds the wand sound volume, kept within 0 to 4; a NaN or infinite value resets it to the
 * default of 1.
 */
package com.example.template.colorwand;

public final class ColorwandConfig {
	private static float wandVolume = 1.0f;

	private ColorwandConfig() {
	}

	public static float getWandVolume() {
		return wandVolume;
	}

	public static void setWandVolume(float value) {
		if (Float.isNaN(value) || Float.isInfinite(value)) {
			wandVolume = 1.0f;
			return;
		}

		float clamped = value;
		if (clamped < 0.0f) {
			clamped = 0.0f;
		} else if (clamped > 4.0f) {
			clamped = 4.0f;
		}

		wandVolume = clamped;
	}
}
