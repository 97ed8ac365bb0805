/*
 * GRAYSCALE, then hues and in-between bands in wheel order.
 */
package com.example.template.colorwand;

public enum ColorGroup {
	GRAYSCALE,
	RED,
	RED_GREEN,
	GREEN,
	BLUE_GREEN,
	BLUE,
	RED_BLUE
}
