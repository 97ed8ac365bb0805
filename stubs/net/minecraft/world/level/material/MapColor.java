// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.world.level.material;

public final class MapColor {
	public final int f_283871_;

	public MapColor(int rgb) {
		f_283871_ = rgb;
	}
}
