/*
 * Registers a built-in resource pack from the belrivan mod that is always enabled.
 */
package net.belrivan.compat;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.ResourceLocation;

public class WizardsCompat {
    public static void registerCompat() {
        // If no mod with the id belrivan is loaded, the Optional is empty and no pack is
        // registered.
        FabricLoader.getInstance().getModContainer("belrivan")
                .ifPresent(modContainer -> ResourceManagerHelper.registerBuiltinResourcePack(ResourceLocation.fromNamespaceAndPath("belrivan",
                        "wizard_changes"), modContainer, ResourcePackActivationType.ALWAYS_ENABLED));
    }
}
