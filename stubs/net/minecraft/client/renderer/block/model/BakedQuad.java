// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BakedQuad {
	/**
	 * Only a sprite; no vertices or face.
	 */
	private final TextureAtlasSprite sprite;

	public BakedQuad(TextureAtlasSprite sprite) {
		this.sprite = sprite;
	}

	public TextureAtlasSprite m_173410_() {
		return sprite;
	}
}
