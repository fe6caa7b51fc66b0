// Stand-in for Minecraft's server player.
package net.minecraft;

public class class_3222 extends class_1657 {
    public void method_14203(class_3222 oldPlayer, boolean alive) {}
}
