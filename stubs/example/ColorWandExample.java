// The example: plays the game's part around the colorwand mod, on the host stand-in.
package example;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.example.template.colorwand.ColorWandMod;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ColorWandExample {
	private ColorWandExample() {
	}

	public static void main(String[] args) throws IOException {
		start();
		for (String arg : args) {
			ResourceLocation id = new ResourceLocation(arg);
			if (!ForgeRegistries.BLOCKS.containsKey(id)) {
				System.out.println(id + ": unknown block id, skipped");
				continue;
			}
			Level level = new Level(false);
			Player player = new Player();
			InteractionResult result = use(level, player, ForgeRegistries.BLOCKS.getValue(id));
			String received = player.inventory.isEmpty() ? "nothing" : String.valueOf(ForgeRegistries.ITEMS.getKey(player.inventory.get(0).item));
			String sound = level.sounds.isEmpty() ? "no sound" : "sound " + level.sounds.get(0).sound() + " at volume " + level.sounds.get(0).volume() + ", pitch " + level.sounds.get(0).pitch();
			System.out.println(id + ": " + result + ", received " + received + ", " + sound);
		}
	}

	/**
	 * Registers a dozen vanilla blocks with their map colors and textures, constructs the mod as
	 * Forge does and posts its events; prints the tools tab and the wand's tooltip.
	 */
	public static void start() throws IOException {
		block("minecraft:stone", new Block(new MapColor(0x707070)), 0x7F7F7F, 0x747474, 0x8A8A8A, 0x686868);
		block("minecraft:cobblestone", new Block(new MapColor(0x707070)), 0x7A7A7A, 0x5E5E5E, 0x9A9A9A, 0x6B6B6B);
		block("minecraft:white_wool", new Block(new MapColor(0xFFFFFF)), 0xE9ECEC, 0xDCE0E0, 0xF2F4F4, 0xE4E7E7);
		block("minecraft:quartz_block", new Block(new MapColor(0xFFFCF5)), 0xECE6DF, 0xE3DBD0, 0xF0EBE6, 0xDDD4C9);
		block("minecraft:oak_planks", new Block(new MapColor(0x8F7748)), 0xA2824E, 0x9C7F4E, 0xB8945F, 0x7F6437);
		block("minecraft:sand", new Block(new MapColor(0xF7E9A3)), 0xDBCFA3, 0xE3D9AE, 0xD5C796, 0xC9BC8C);
		block("minecraft:sponge", new Block(new MapColor(0xE5E533)), 0xC3C04A, 0xD4D15A, 0xAFAA3C, 0xCDCB52);
		block("minecraft:grass_block", new Block(new MapColor(0x7FB238)), 0x939393, 0x7E7E7E, 0x8B6A45, 0x7A5C3B);
		block("minecraft:oak_leaves", new LeavesBlock(new MapColor(0x007C00)), 0x909090, 0x6A6A6A, 0x7C7C7C, 0x5A5A5A);
		block("minecraft:poppy", new BushBlock(new MapColor(0x007C00)), 0xED302C, 0xBE1E1E, 0x3F8B2D, 0x2F6B21);
		block("minecraft:red_wool", new Block(new MapColor(0x993333)), 0xA12722, 0x8E2320, 0xB02E26, 0x962521);
		block("minecraft:lapis_block", new Block(new MapColor(0x4A80FF)), 0x1F43A8, 0x2A4FB5, 0x153B96, 0x3A5CC0);
		block("minecraft:skeleton_skull", new SkullBlock(new MapColor(0)), 0xC8C8C8, 0xB4B4B4, 0xDCDCDC, 0xA0A0A0);
		ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft:air"), Blocks.AIR);

		new ColorWandMod();
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		bus.post(new RegisterEvent(ForgeRegistries.Keys.ITEMS, ForgeRegistries.ITEMS));
		bus.post(new RegisterEvent(ForgeRegistries.Keys.SOUND_EVENTS, ForgeRegistries.SOUND_EVENTS));
		bus.post(new FMLCommonSetupEvent());
		bus.post(new FMLClientSetupEvent());
		BuildCreativeModeTabContentsEvent tools = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
		bus.post(tools);
		for (ItemLike item : tools.entries) {
			System.out.println("tools tab: " + ForgeRegistries.ITEMS.getKey(item.m_5456_()));
		}

		Item wand = wand();
		List<Component> tooltip = new ArrayList<>();
		wand.m_7373_(new ItemStack(wand), null, tooltip, null);
		JsonObject lang = english();
		for (Component line : tooltip) {
			System.out.println("tooltip: " + lang.get(line.getString()).getAsString());
		}
	}

	/**
	 * Registers the block with its item, and a model of a 2-pixel-wide sprite in the texture's
	 * colors (0xRRGGBB) on its six sides, or on the unculled side for a plant's cross.
	 */
	public static Block block(String id, Block block, int... texture) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
		ForgeRegistries.ITEMS.register(new ResourceLocation(id), new BlockItem(block, new Item.Properties()));
		int[] abgr = new int[texture.length];
		for (int i = 0; i < texture.length; i++) {
			// Every pixel gets alpha 0xFF and its red moved to the low byte, so 0xB02020 becomes
			// 0xFF2020B0; game textures keep their own alpha.
			abgr[i] = 0xFF000000 | (texture[i] & 0xFF00) | ((texture[i] & 0xFF) << 16) | ((texture[i] >> 16) & 0xFF);
		}
		// Width is fixed at 2 and height is half the color count, so an odd count drops its last
		// color.
		List<BakedQuad> quads = List.of(new BakedQuad(new TextureAtlasSprite(new SpriteContents(2, abgr.length / 2, abgr))));
		boolean cross = block instanceof BushBlock;
		// The state and random arguments are ignored: a non-plant gets the quad on all six sides
		// and none unculled, a BushBlock only unculled.
		Minecraft.m_91087_().m_91289_().setModel(block.m_49966_(), (state, side, random) -> (side == null) == cross ? quads : List.of());
		return block;
	}

	public static Item wand() {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation(ColorWandMod.MODID, "color_wand"));
	}

	/** Sets the block in the level and has the player use the wand on it. */
	public static InteractionResult use(Level level, Player player, Block block) {
		BlockPos pos = new BlockPos(0, 64, 0);
		level.setBlock(pos, block.m_49966_());
		return wand().m_6225_(new UseOnContext(level, player, pos));
	}

	/** The mod's English lines, as the game's language loader reads them. */
	public static JsonObject english() throws IOException {
		try (Reader reader = new InputStreamReader(ColorWandExample.class.getResourceAsStream("/assets/colorwand/lang/en_us.json"), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}
}
