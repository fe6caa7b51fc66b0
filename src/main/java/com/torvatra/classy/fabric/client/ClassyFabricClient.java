/*
 * Fabric client entry point whose client initialization does nothing.
 */
package com.torvatra.classy.fabric.client;

import net.fabricmc.api.ClientModInitializer;

public final class ClassyFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
