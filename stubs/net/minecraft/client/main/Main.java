// Stand-in for Minecraft's game: one short session of a server player and a client player.
package net.minecraft.client.main;

import com.torvatra.classy.ability.PlayerAbility;
import com.torvatra.classy.classes.PlayerClass;
import com.torvatra.classy.networking.CastAbilityC2SPacket;

import dev.architectury.networking.NetworkManager;

import java.util.Arrays;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.*;

public final class Main {
    /**
     * Runs a fixed scripted session instead of the game; args are a class id followed by its
     * ability ids.
     */
    public static void main(String[] args) {
        class_3222 server = NetworkManager.server = new class_3222();
        class_746 client = NetworkManager.client = new class_746();
        server.classy$addClass(playerClass(args));
        System.out.println("client after sync: " + describe(client));
        NetworkManager.sendToServer(new CastAbilityC2SPacket(true, Optional.of(client.classy$getAbilities().get(0))));
        server.method_5773();
        System.out.println("server after cast, tick: " + describe(server));
        NetworkManager.sendToServer(new CastAbilityC2SPacket(false, Optional.empty()));
        server.method_5773();
        System.out.println("server after casting=false, tick: " + describe(server));
        class_2487 nbt = new class_2487();
        server.method_5652(nbt);
        class_3222 loaded = new class_3222();
        loaded.method_5749(nbt);
        System.out.println("saved: " + nbt + ", loaded: " + describe(loaded));
        class_3222 respawned = new class_3222();
        respawned.method_14203(server, false);
        System.out.println("respawned: " + describe(respawned));
    }

    /**
     * Not in Minecraft; the tests build their classes with it, and each supplier makes a new
     * inactive ability.
     */
    public static PlayerClass playerClass(String... ids) {
        return new PlayerClass(class_2960.method_60654(ids[0]), Arrays.stream(ids).skip(1).map(class_2960::method_60654).<Supplier<PlayerAbility>>map(id -> () -> new PlayerAbility(id)).toList());
    }

    public static String describe(class_1657 player) {
        return player.classy$getClasses().stream().map(PlayerClass::getId).toList() + " "
                + player.classy$getAbilities().stream().map(ability -> ability.getId() + (ability.isActive() ? " (active)" : "")).toList();
    }
}
