/*
 * Gives a player a list of classes with ways to read, change and refresh it; as written, the
 * getter gives null and every other method does nothing.
 */
package com.torvatra.classy.accessor;

import com.torvatra.classy.classes.PlayerClass;

import java.util.List;

// Injected into class_1657; PlayerClassMixin replaces the placeholders.
public interface PlayerClassAccessor {
    default List<PlayerClass> classy$getClasses() { return null; }
    default void classy$clearClasses() {}
    default void classy$addClass(PlayerClass playerClass) {}
    default void classy$removeClass(PlayerClass playerClass) {}
    default void classy$setClasses(List<PlayerClass> classes) {}
    default void classy$updateClasses() {}
}
