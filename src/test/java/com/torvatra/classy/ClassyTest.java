/*
 * Drives the mod through the paired server and client players: class changes must sync to the
 * client, casts sent as packets and ticks toggle the server's ability, NBT save and load keep
 * known classes, and respawn copies them.
 */
package com.torvatra.classy;

import static net.minecraft.client.main.Main.describe;
import static net.minecraft.client.main.Main.playerClass;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatra.classy.ability.PlayerAbility;
import com.torvatra.classy.classes.PlayerClass;
import com.torvatra.classy.networking.CastAbilityC2SPacket;

import dev.architectury.networking.NetworkManager;

import java.util.Optional;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class ClassyTest {
    static final PlayerClass MAGE = playerClass("classy:mage", "classy:fireball", "classy:blink");
    static final PlayerClass ROGUE = playerClass("classy:rogue", "classy:stealth");

    /**
     * Field initializers run for each test instance, so every test starts with fresh players wired
     * as the connection's two ends.
     */
    final class_3222 server = NetworkManager.server = new class_3222();
    final class_746 client = NetworkManager.client = new class_746();

    static void cast(boolean casting, PlayerAbility ability) {
        // A null ability is sent as an empty Optional, which the tests pair with casting false to
        // stop casting.
        NetworkManager.sendToServer(new CastAbilityC2SPacket(casting, Optional.ofNullable(ability)));
    }

    @Test
    void classesGiveAbilitiesAndSyncToTheClient() {
        server.classy$addClass(MAGE);
        server.classy$addClass(ROGUE);
        assertEquals("[classy:mage, classy:rogue] [classy:fireball, classy:blink, classy:stealth]", describe(client));

        // Passes only if adding MAGE a second time is ignored or one removal drops every copy of
        // it.
        server.classy$addClass(MAGE);
        server.classy$removeClass(MAGE);
        assertEquals("[classy:rogue] [classy:stealth]", describe(client));
    }

    @Test
    void castActivatesTheServersAbilityUntilCastingStops() {
        server.classy$addClass(MAGE);
        String idle = describe(server);
        // Stealth belongs to ROGUE, which this player lacks, so the cast must change nothing.
        cast(true, ROGUE.getAbilities().get(0));
        assertEquals(idle, describe(server));

        cast(false, null);
        // Index 1 is blink; the server gets a freshly decoded copy, so it must find its own blink
        // by id.
        cast(true, client.classy$getAbilities().get(1));
        server.method_5773();
        assertEquals("[classy:mage] [classy:fireball, classy:blink (active)]", describe(server));
        cast(false, null);
        server.method_5773();
        assertEquals(idle, describe(server));
    }

    @Test
    void classesSurviveSaveAndLoadButUnknownOnesAreDropped() {
        server.classy$addClass(MAGE);
        server.classy$addClass(ROGUE);
        class_2487 nbt = new class_2487();
        server.method_5652(nbt);
        // Type 8 is the NBT string type; the returned list is the one stored in nbt, so inserting
        // the unknown id between mage and rogue changes what loaded reads.
        nbt.method_10554("classy:player_class", 8).add(1, class_2519.method_23256("classy:unknown"));

        class_3222 loaded = new class_3222();
        loaded.method_5749(nbt);
        assertEquals(describe(server), describe(loaded));
    }

    @Test
    void respawnKeepsTheClasses() {
        server.classy$addClass(ROGUE);
        class_3222 respawned = new class_3222();
        // alive false is the death case, after which the classes must still carry over.
        respawned.method_14203(server, false);
        assertEquals(describe(server), describe(respawned));
    }
}
