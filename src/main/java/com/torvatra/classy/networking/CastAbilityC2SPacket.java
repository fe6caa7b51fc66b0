/*
 * Client-to-server packet that carries whether the player is casting and, optionally, an ability.
 * For a server player, the handler always stores the new casting flag. It casts only on a rising
 * edge: the stored flag must go from false to true, an ability must be present, and the player
 * must hold that ability.
 */
package com.torvatra.classy.networking;

import com.torvatra.classy.ability.PlayerAbility;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CastAbilityC2SPacket(boolean casting, Optional<PlayerAbility> current) implements class_8710 {
    public static final class_2960 ID = class_2960.method_60655("classy", "cast_ability");
    public static final class_8710.class_9154<CastAbilityC2SPacket> TYPE = new class_8710.class_9154<>(ID);
    /**
     * Writes the flag as a boolean first, then the ability wrapped as an optional using the
     * ability stream codec; decoding reads them back in the same order.
     */
    public static final class_9139<ByteBuf, CastAbilityC2SPacket> CODEC = class_9139.method_56435(class_9135.field_48547, CastAbilityC2SPacket::casting, class_9135.method_56382(PlayerAbility.STREAM_CODEC), CastAbilityC2SPacket::current, CastAbilityC2SPacket::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void receive(CastAbilityC2SPacket packet, NetworkManager.PacketContext context) {
        if (context.getPlayer() instanceof class_3222 serverPlayer) {
            boolean wasCasting = serverPlayer.classy$isCasting();

            serverPlayer.classy$setCasting(packet.casting());

            if (!wasCasting && packet.casting() && packet.current.isPresent() && serverPlayer.classy$hasAbility(packet.current.get())) {
                // Looks up the player's own instance by id so that the cast runs on the
                // server-held ability and its state, not on the copy decoded from the packet.
                PlayerAbility ability = serverPlayer.classy$getAbility(packet.current.get().getId());
                ability.tryCast(serverPlayer);
            }
        }
    }
}
