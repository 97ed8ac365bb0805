/*
 * Checks the volume setter's guards: a negative value is stored as 0 and NaN falls back to 1.
 */
package com.example.template.colorwand;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorwandConfigTest {
	@Test
	void wandVolumeIsClampedAtZeroAndNanResets() {
		ColorwandConfig.setWandVolume(-1.0f);
		assertEquals(0.0f, ColorwandConfig.getWandVolume());
		ColorwandConfig.setWandVolume(Float.NaN);
		assertEquals(1.0f, ColorwandConfig.getWandVolume());
	}
}
