/*
 * Adds a per-player ability list and a casting flag to the player type, and exposes both through
 * the accessor interface. Every change to the list (clear, add, remove, replace) ends by calling
 * the change hook, which is empty here. When the injected player method finishes, each active
 * ability is ticked on the side that matches the player's type. An ability that becomes inactive
 * during that tick then gets its end call on the same side.
 */
package com.torvatra.classy.mixin;

import com.torvatra.classy.ability.PlayerAbility;
import com.torvatra.classy.accessor.PlayerAbilityAccessor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_1657.class)
public abstract class PlayerAbilityMixin implements PlayerAbilityAccessor {
    @Unique
    private final ArrayList<PlayerAbility> classy$abilities = new ArrayList<>();
    /**
     * Only the setter writes this flag and only the getter reads it in this mixin; the cast packet
     * handler uses it to detect the start of a cast.
     */
    @Unique
    private boolean classy$casting = false;

    @Override
    public List<PlayerAbility> classy$getAbilities() {
        return classy$abilities;
    }

    @Override
    public void classy$clearAbilities() {
        classy$abilities.clear();
        classy$updateAbilities();
    }

    @Override
    public void classy$addAbility(PlayerAbility ability) {
        classy$abilities.add(ability);
        classy$updateAbilities();
    }

    @Override
    public void classy$removeAbility(PlayerAbility ability) {
        // Matches by id rather than by object identity, so every entry that shares the given
        // ability's id is dropped; an id that is not present leaves the list unchanged.
        classy$abilities.removeIf(test -> test.getId().equals(ability.getId()));

        classy$updateAbilities();
    }

    @Override
    public void classy$setAbilities(List<PlayerAbility> abilities) {
        classy$abilities.clear();
        classy$abilities.addAll(abilities);

        classy$updateAbilities();
    }

    @Override
    public boolean classy$isCasting() {
        return classy$casting;
    }

    @Override
    public void classy$setCasting(boolean casting) {
        this.classy$casting = casting;
    }

    @Override
    public void classy$updateAbilities() {
    }

    @Inject(method = "method_5773()V", at = @At("TAIL"))
    private void classy$tickAbilities(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // Inactive abilities are skipped entirely, and a player of neither checked type runs no
        // ability code.
        for (PlayerAbility ability : classy$abilities)
            if (ability.isActive())
                if (player instanceof class_3222 serverPlayer) {
                    ability.serverTick(serverPlayer);

                    // Rechecked after the tick so the end call fires only on the tick in which the
                    // ability switched itself off, and not on later ticks when it is skipped.
                    if (!ability.isActive())
                        ability.serverEnd(serverPlayer);
                } else if (player instanceof class_746 localPlayer) {
                    ability.clientTick(localPlayer);

                    if (!ability.isActive())
                        ability.clientEnd(localPlayer);
                }
    }
}
