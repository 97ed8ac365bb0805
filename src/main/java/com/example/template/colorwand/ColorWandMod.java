/*
 * Forge entry point for the color wand: the constructor subscribes this instance to the mod event
 * bus, registry events create the wand item and its sound, common setup classifies every
 * registered block and then applies colorwand.json, client setup gives HsvSamplingClassifier a
 * texture sampler, and the tools tab receives the wand. The item event must run before the tab
 * event, which reads the field it sets.
 */
package com.example.template.colorwand;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod(ColorWandMod.MODID)
public class ColorWandMod {
	public static final String MODID = "colorwand";

	private Item wand;

	public ColorWandMod() {
		// Without this, none of the @SubscribeEvent methods here would be called.
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void onRegister(RegisterEvent event) {
		// This lambda runs only for the item registry's event, and the next one only for the sound
		// registry's.
		event.register(ForgeRegistries.Keys.ITEMS, helper -> {
			wand = new ColorWandItem(new Item.Properties());
			helper.register(new ResourceLocation(MODID, "color_wand"), wand);
		});
		event.register(ForgeRegistries.Keys.SOUND_EVENTS, helper -> {
			SoundEvent sound = SoundEvent.m_262824_(ModSoundEvents.WAND_ID);
			helper.register(ModSoundEvents.WAND_ID, sound);
			// ModSoundEvents gets the very instance that was registered; the mod test checks it by
			// identity.
			ModSoundEvents.init(sound);
		});
	}

	@SubscribeEvent
	public void onCommonSetup(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			// Blocks are classified first and the config read second, so its overrides land on the
			// computed groups.
			ColorGroupRegistry.init(ForgeRegistries.BLOCKS, BlockColorUtil::safeGetMapColorRgb);
			loadConfig(FMLPaths.CONFIGDIR.get().resolve("colorwand.json"));
		});
	}

	@SubscribeEvent
	public void onClientSetup(FMLClientSetupEvent event) {
		// This event fires only on the client, so a dedicated server never sets a sampler.
		HsvSamplingClassifier.setSampler(new BlockTextureSampler());
	}

	@SubscribeEvent
	public void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event) {
		// The tooltip says the wand is for creative mode, so it sits in the tools tab.
		if (event.getTabKey() == CreativeModeTabs.f_256869_) {
			event.m_246326_(wand);
		}
	}

	/**
	 * Reads "wandVolume" (a number) and "overrides" (block id to an array of ColorGroup names);
	 * without the file the defaults stay.
	 */
	private static void loadConfig(Path file) {
		if (!Files.exists(file)) {
			return;
		}
		JsonObject json;
		try (Reader reader = Files.newBufferedReader(file)) {
			// Malformed JSON, or a top level that is not an object, throws here and no setting is
			// applied.
			json = JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e) {
			// Rethrown unchecked because the work queued in onCommonSetup cannot throw checked
			// exceptions.
			throw new UncheckedIOException(e);
		}
		if (json.has("wandVolume")) {
			ColorwandConfig.setWandVolume(json.get("wandVolume").getAsFloat());
		}
		if (json.has("overrides")) {
			Map<ResourceLocation, EnumSet<ColorGroup>> overrides = new HashMap<>();
			for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("overrides").entrySet()) {
				EnumSet<ColorGroup> groups = EnumSet.noneOf(ColorGroup.class);
				for (JsonElement name : entry.getValue().getAsJsonArray()) {
					// Names must match the enum constants exactly, such as "BLUE"; any other name
					// makes valueOf throw and stops loading.
					groups.add(ColorGroup.valueOf(name.getAsString()));
				}
				overrides.put(new ResourceLocation(entry.getKey()), groups);
			}
			// Unknown ids resolve to null, which applyOverrides skips, as the minecraft:nowhere
			// entry in the mod test and test:unknown in the registry test expect.
			ColorGroupRegistry.applyOverrides(overrides, id -> ForgeRegistries.BLOCKS.containsKey(id) ? ForgeRegistries.BLOCKS.getValue(id) : null);
		}
	}
}
