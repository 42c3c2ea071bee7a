/*
 * Mod entry point: the loader constructs this class with the mod event bus and container, and the
 * constructor registers the common config spec.
 */
package com.obdavo.beheading;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(BeheadingEnchantmentMod.MODID)
public class BeheadingEnchantmentMod {
	public static final String MODID = "beheadingenchantment";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BeheadingEnchantmentMod(IEventBus modEventBus, ModContainer modContainer) {
        // A COMMON config is loaded on both client and server.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
