// Stand-in for Minecraft's NbtList.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<Object> {
    /**
     * An out-of-range index throws here; Minecraft's returns a default instead.
     */
    public String method_10608(int index) { return get(index) instanceof class_2519 string ? string.value() : ""; }
}
