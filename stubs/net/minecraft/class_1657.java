// Stand-in for Minecraft's player.
package net.minecraft;

import com.torvatra.classy.accessor.PlayerAbilityAccessor;
import com.torvatra.classy.accessor.PlayerClassAccessor;

public abstract class class_1657 implements PlayerClassAccessor, PlayerAbilityAccessor {
    /**
     * These do nothing here, unlike Minecraft's player tick and NBT save and load.
     */
    public void method_5773() {}
    public void method_5652(class_2487 nbt) {}
    public void method_5749(class_2487 nbt) {}
}
