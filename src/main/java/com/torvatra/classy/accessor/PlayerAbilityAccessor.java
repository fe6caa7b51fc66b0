/*
 * Gives a player a list of abilities and a casting flag, with lookups by id that are built only on
 * the list getter.
 */
package com.torvatra.classy.accessor;

import com.torvatra.classy.ability.PlayerAbility;

import java.util.List;

import net.minecraft.class_2960;

// Injected into class_1657; PlayerAbilityMixin replaces the placeholders.
public interface PlayerAbilityAccessor {
    default List<PlayerAbility> classy$getAbilities() { return null; }
    default void classy$clearAbilities() {}
    default void classy$addAbility(PlayerAbility ability) {}
    default void classy$removeAbility(PlayerAbility ability) {}
    default void classy$setAbilities(List<PlayerAbility> abilities) {}
    default boolean classy$isCasting() { return false; }
    default void classy$setCasting(boolean casting) {}
    default void classy$updateAbilities() {}

    /**
     * Compares ids, not instances, so a fresh instance from PlayerClass.getAbilities still counts
     * when the player holds one with that id.
     */
    default boolean classy$hasAbility(PlayerAbility ability) {
        return classy$getAbility(ability.getId()) != null;
    }

    // Matches by id, as classy$removeAbility does.
    default PlayerAbility classy$getAbility(class_2960 id) {
        // Returns the first ability whose id equals the given one, or null when none does; an
        // empty list also gives null.
        return classy$getAbilities().stream().filter(ability -> ability.getId().equals(id)).findFirst().orElse(null);
    }
}
