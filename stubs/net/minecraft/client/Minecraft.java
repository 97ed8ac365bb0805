// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.client;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;

public class Minecraft {
	/**
	 * Always present; the game sets it at client start.
	 */
	private static final Minecraft INSTANCE = new Minecraft();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	public BlockRenderDispatcher m_91289_() {
		return blockRenderer;
	}
}
