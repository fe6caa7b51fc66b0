// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.HashMap;

public class class_2487 extends HashMap<String, Object> {
    public void method_10566(String key, Object value) { put(key, value); }
    /**
     * Ignores type; Minecraft also checks the stored list's element type.
     */
    public class_2499 method_10554(String key, int type) { return get(key) instanceof class_2499 list ? list : new class_2499(); }
}
