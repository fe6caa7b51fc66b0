/*
 * Server-to-client packet that carries a player's complete class list and ability list. The client
 * handler sets classes first and abilities second. Because the class setter also rebuilds
 * abilities from the classes, the second call then overwrites that result with the exact list the
 * server sent.
 */
package com.torvatra.classy.networking;

import com.torvatra.classy.ability.PlayerAbility;
import com.torvatra.classy.classes.PlayerClass;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SyncS2CPacket(List<PlayerClass> classes, List<PlayerAbility> abilities) implements class_8710 {
    public static final class_2960 ID = class_2960.method_60655("classy", "sync");
    public static final class_8710.class_9154<SyncS2CPacket> TYPE = new class_8710.class_9154<>(ID);
    /**
     * Each list decodes into a new ArrayList, with every element read through its own stream
     * codec; classes are encoded before abilities.
     */
    public static final class_9139<ByteBuf, SyncS2CPacket> CODEC = class_9139.method_56435(class_9135.method_56376(ArrayList::new, PlayerClass.STREAM_CODEC), SyncS2CPacket::classes, class_9135.method_56376(ArrayList::new, PlayerAbility.STREAM_CODEC), SyncS2CPacket::abilities, SyncS2CPacket::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void receive(SyncS2CPacket packet, NetworkManager.PacketContext context) {
        // Applies only when the context player is of the local type; for any other player the
        // packet is ignored.
        if (context.getPlayer() instanceof class_746 localPlayer) {
            localPlayer.classy$setClasses(packet.classes());
            localPlayer.classy$setAbilities(packet.abilities());
        }
    }
}
