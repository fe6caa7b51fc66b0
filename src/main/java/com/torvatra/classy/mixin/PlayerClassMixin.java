/*
 * Adds a per-player class list to the player type and keeps the player's abilities derived from
 * it. Every change to the list rebuilds the ability list from the classes' abilities in list
 * order. For a server player, each change also sends both lists to that player's client. Classes
 * are saved as id strings under one key, and on load they are resolved back by id; unknown ids are
 * skipped with a warning.
 */
package com.torvatra.classy.mixin;

import com.torvatra.classy.Classy;
import com.torvatra.classy.ability.PlayerAbility;
import com.torvatra.classy.accessor.PlayerClassAccessor;
import com.torvatra.classy.classes.PlayerClass;
import com.torvatra.classy.networking.SyncS2CPacket;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_1657.class)
public abstract class PlayerClassMixin implements PlayerClassAccessor {
    @Unique
    private final ArrayList<PlayerClass> classy$classes = new ArrayList<>();

    @Override
    public List<PlayerClass> classy$getClasses() {
        return classy$classes;
    }

    @Override
    public void classy$clearClasses() {
        classy$classes.clear();
        classy$updateClasses();
    }

    @Override
    public void classy$addClass(PlayerClass playerClass) {
        classy$classes.add(playerClass);

        classy$updateClasses();
    }

    @Override
    public void classy$removeClass(PlayerClass playerClass) {
        classy$classes.removeIf(test -> test.getId().equals(playerClass.getId()));

        classy$updateClasses();
    }

    @Override
    public void classy$setClasses(List<PlayerClass> classes) {
        classy$classes.clear();
        classy$classes.addAll(classes);

        classy$updateClasses();
    }

    @Override
    public void classy$updateClasses() {
        // Abilities shared by several classes are not merged; two classes that each grant the same
        // ability yield two entries, in class order.
        List<PlayerAbility> abilities = new ArrayList<>();
        for (PlayerClass playerClass : classy$classes)
            abilities.addAll(playerClass.getAbilities());

        class_1657 player = (class_1657) (Object) this;
        // This replaces the list rather than merging into it, so any ability added directly
        // through the ability accessor is lost on the next class change.
        player.classy$setAbilities(abilities);

        // Any exception from sending is discarded, so the class and ability change still holds
        // locally when the packet cannot be sent.
        if (player instanceof class_3222 serverPlayer) try {
            NetworkManager.sendToPlayer(serverPlayer, new SyncS2CPacket(classy$getClasses(), serverPlayer.classy$getAbilities()));
        } catch (Exception e) {
        }
    }

    @Inject(method = "method_5652(Lnet/minecraft/class_2487;)V", at = @At("TAIL"))
    private void classy$savePlayerClass(class_2487 compoundTag, CallbackInfo ci) {
        class_2499 classesNbt = new class_2499();
        for (PlayerClass playerClass : classy$classes)
            classesNbt.add(class_2519.method_23256(playerClass.getId().toString()));

        compoundTag.method_10566("classy:player_class", classesNbt);
    }

    @Inject(method = "method_5749(Lnet/minecraft/class_2487;)V", at = @At("TAIL"))
    private void classy$loadPlayerClass(class_2487 compoundTag, CallbackInfo ci) {
        // Clearing first makes the loaded entries replace the player's current classes instead of
        // being added to them.
        classy$classes.clear();

        // 8 is the string tag type
        class_2499 classesNbt = compoundTag.method_10554("classy:player_class", 8);
        for (int i = 0; i < classesNbt.size(); i++) {
            class_2960 id = class_2960.method_60654(classesNbt.method_10608(i));

            // An unresolved id is left out of the list, so the next save drops it from the stored
            // data.
            PlayerClass playerClass = PlayerClass.getClassById(id);
            if (playerClass != null)
                classy$classes.add(playerClass);
            else
                Classy.LOGGER.warn("Attempted to load unknown player class ({})!", id);
        }

        // Runs once after every entry has been read, so abilities are rebuilt and a sync is sent
        // even when no classes were loaded.
        classy$updateClasses();
    }
}
