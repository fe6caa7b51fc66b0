/*
 * Holds one ability's id and whether it is active, and only the id goes over the network. tryCast
 * switches the flag on without any check, then each server or client tick replaces it with the
 * player's casting flag, so a cast shows until the first tick after casting stops.
 */
package com.torvatra.classy.ability;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_9139;

public class PlayerAbility {
    // Decoding gives a new, inactive ability.
    public static final class_9139<ByteBuf, PlayerAbility> STREAM_CODEC = class_2960.field_48267.method_56432(PlayerAbility::new, PlayerAbility::getId);

    private final class_2960 id;
    /**
     * Starts false, and the codec carries no flag, so a received copy gets its state only from
     * clientTick.
     */
    private boolean active;

    public PlayerAbility(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }

    public void tryCast(class_3222 player) {
        active = true;
    }

    // Stays active while the player keeps casting.
    public void serverTick(class_3222 player) {
        active = player.classy$isCasting();
    }

    public void serverEnd(class_3222 player) {
    }

    public void clientTick(class_746 player) {
        active = player.classy$isCasting();
    }

    public void clientEnd(class_746 player) {
    }
}
