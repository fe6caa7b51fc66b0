/*
 * Fabric entry point that runs the shared mod setup when the mod initializes.
 */
package com.torvatra.classy.fabric;

import com.torvatra.classy.Classy;

import net.fabricmc.api.ModInitializer;

public final class ClassyFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Classy.init();
    }
}
