// Stand-in for Minecraft 1.20.1 (the host).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
	private final SpriteContents contents;

	public TextureAtlasSprite(SpriteContents contents) {
		this.contents = contents;
	}

	public SpriteContents m_245424_() {
		return contents;
	}

	/** The pixel as ABGR, red in the low byte; one frame only. */
	public int getPixelRGBA(int frame, int x, int y) {
		return contents.abgr[y * contents.m_246492_() + x];
	}
}
