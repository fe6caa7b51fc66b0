/*
 * Registers, once at startup, the server-side receiver for cast packets and the client-side
 * receiver for sync packets; each payload is read through its packet's codec before that packet's
 * receive method runs.
 */
package com.torvatra.classy;

import com.torvatra.classy.networking.CastAbilityC2SPacket;
import com.torvatra.classy.networking.SyncS2CPacket;

import dev.architectury.networking.NetworkManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Classy {
    public static final Logger LOGGER = LoggerFactory.getLogger("classy");

    public static void init() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, CastAbilityC2SPacket.TYPE, CastAbilityC2SPacket.CODEC, CastAbilityC2SPacket::receive);
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, SyncS2CPacket.TYPE, SyncS2CPacket.CODEC, SyncS2CPacket::receive);
    }
}
