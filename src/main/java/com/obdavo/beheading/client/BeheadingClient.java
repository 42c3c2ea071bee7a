/*
 * Client-only entry point that registers NeoForge's generic configuration screen so the values in
 * Config can be edited in game.
 */
package com.obdavo.beheading.client;

import com.obdavo.beheading.BeheadingEnchantmentMod;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = BeheadingEnchantmentMod.MODID, dist = Dist.CLIENT)
public class BeheadingClient {
    public BeheadingClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
