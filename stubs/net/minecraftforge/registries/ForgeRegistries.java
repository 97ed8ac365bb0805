// Stand-in for Forge 47 (the host).
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
	/**
	 * These start empty; Forge's come filled with vanilla entries.
	 */
	public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>();
	public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();

	private ForgeRegistries() {
	}

	public static final class Keys {
		public static final ResourceKey<Registry<Item>> ITEMS = new ResourceKey<>();
		public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = new ResourceKey<>();

		private Keys() {
		}
	}
}
