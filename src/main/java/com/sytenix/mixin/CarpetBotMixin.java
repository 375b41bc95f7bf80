/*
 * Runs ArmyAI.tick on each class_3222 instance that is a Carpet EntityPlayerMPFake, after
 * method_5773 finishes.
 */
package com.sytenix.mixin;

import carpet.patches.EntityPlayerMPFake;

import com.sytenix.ai.ArmyAI;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class CarpetBotMixin {
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void injectArmyAI(CallbackInfo ci) {
        // The double cast through Object lets the mixin treat itself as the target type at
        // runtime.
        class_3222 player = (class_3222) (Object) this;
        // Other instances are skipped.
        if (player instanceof EntityPlayerMPFake) {
            ArmyAI.tick(player);
        }
    }
}
