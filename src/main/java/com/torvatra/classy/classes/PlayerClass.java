/*
 * Describes a class as an id plus ability suppliers and records each constructed class in a static
 * map by id, which lets the stream codec send only the id and find the class again on decode.
 */
package com.torvatra.classy.classes;

import com.torvatra.classy.ability.PlayerAbility;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_9139;

public class PlayerClass {
    /**
     * Constructing a second class with the same id replaces the entry; an id never constructed on
     * the receiving side decodes to null.
     */
    private static final Map<class_2960, PlayerClass> CLASSES = new HashMap<>();
    public static final class_9139<ByteBuf, PlayerClass> STREAM_CODEC = class_2960.field_48267.method_56432(PlayerClass::getClassById, PlayerClass::getId);

    private final class_2960 id;
    private final List<Supplier<PlayerAbility>> abilities;

    public PlayerClass(class_2960 id, List<Supplier<PlayerAbility>> abilities) {
        this.id = id;
        this.abilities = abilities;
        CLASSES.put(id, this);
    }

    public static PlayerClass getClassById(class_2960 id) {
        return CLASSES.get(id);
    }

    public class_2960 getId() {
        return id;
    }

    // Fresh instances, so players never share an ability's state.
    public List<PlayerAbility> getAbilities() {
        // Keeps the suppliers' order; Stream.toList gives a list that cannot be modified.
        return abilities.stream().map(Supplier::get).toList();
    }
}
