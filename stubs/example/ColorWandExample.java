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
	 * Registers a dozen vanilla blocks with their map colors, constructs the mod as Forge does and
	 * posts its events; prints the tools tab and the wand's tooltip.
	 */
	public static void start() throws IOException {
		block("minecraft:stone", new Block(new MapColor(0x707070)));
		block("minecraft:cobblestone", new Block(new MapColor(0x707070)));
		block("minecraft:white_wool", new Block(new MapColor(0xFFFFFF)));
		block("minecraft:quartz_block", new Block(new MapColor(0xFFFCF5)));
		block("minecraft:oak_planks", new Block(new MapColor(0x8F7748)));
		block("minecraft:sand", new Block(new MapColor(0xF7E9A3)));
		block("minecraft:sponge", new Block(new MapColor(0xE5E533)));
		block("minecraft:grass_block", new Block(new MapColor(0x7FB238)));
		block("minecraft:oak_leaves", new LeavesBlock(new MapColor(0x007C00)));
		block("minecraft:poppy", new BushBlock(new MapColor(0x007C00)));
		block("minecraft:red_wool", new Block(new MapColor(0x993333)));
		block("minecraft:lapis_block", new Block(new MapColor(0x4A80FF)));
		block("minecraft:skeleton_skull", new SkullBlock(new MapColor(0)));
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

	public static Block block(String id, Block block) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
		ForgeRegistries.ITEMS.register(new ResourceLocation(id), new BlockItem(block, new Item.Properties()));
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
