/*
 * At the end of the injected copy method, copies the class list from the given server player onto
 * this one. Because it goes through the class setter, this also rebuilds abilities and sends a
 * sync packet to the receiving player.
 */
package com.torvatra.classy.mixin;

import com.torvatra.classy.accessor.PlayerClassAccessor;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_3222.class)
public class ServerPlayerDataMixin {
    @Inject(method = "method_14203(Lnet/minecraft/class_3222;Z)V", at = @At("TAIL"))
    private void classy$copyData(class_3222 serverPlayer, boolean alive, CallbackInfo ci) {
        ((PlayerClassAccessor) this).classy$setClasses(serverPlayer.classy$getClasses());
    }
}
