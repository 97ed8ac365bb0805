/*
 * Holds the wand sound's resource id and a static SoundEvent that stays null until init receives
 * the registered event.
 */
package com.example.template.colorwand;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class ModSoundEvents {
    public static final ResourceLocation WAND_ID = new ResourceLocation("colorwand", "wand");
    public static SoundEvent WAND;

    private ModSoundEvents() {
    }

    public static void init(SoundEvent wand) {
        WAND = wand;
    }
}
