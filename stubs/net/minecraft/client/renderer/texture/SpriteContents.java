// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.client.renderer.texture;

public class SpriteContents {
	/**
	 * One frame only, no animation.
	 */
	final int[] abgr;
	private final int width;
	private final int height;

	public SpriteContents(int width, int height, int[] abgr) {
		this.width = width;
		this.height = height;
		this.abgr = abgr;
	}

	public int m_246492_() {
		return width;
	}

	public int m_245330_() {
		return height;
	}
}
