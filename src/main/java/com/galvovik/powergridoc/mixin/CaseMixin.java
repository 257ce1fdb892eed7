/*
 * Hooks the start of the OpenComputers Case's canPlaceItem. For the creative voltage source card
 * only, it refuses placement when the case reports a tier other than CREATIVE_TIER. Other items,
 * and cases that are not Tiered, fall through to the original check.
 */
package com.galvovik.powergridoc.mixin;

import com.galvovik.powergridoc.registry.ModItems;

import li.cil.oc.api.internal.Tiered;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the OpenComputers case reject the creative voltage source card unless the case
 * itself is of creative tier.
 */
@Mixin(targets = "li.cil.oc.common.blockentity.Case", remap = false)
public abstract class CaseMixin {

    private static final int CREATIVE_TIER = 3;

    /**
     * require = 0 lets loading go on if the target method is not matched; in that case no
     * restriction is applied.
     */
    @Inject(method = "canPlaceItem(ILnet/minecraft/world/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true, require = 0)
    private void powergridoc$restrictCreativeSourceCard(int slot, ItemStack stack, CallbackInfoReturnable<Boolean> callback) {
        if (stack == null || stack.isEmpty() || !stack.is(ModItems.CREATIVE_VOLTAGE_SOURCE_CARD.get())) {
            return;
        }
        // The mixin class does not implement Tiered itself; at runtime this is the Case instance.
        // If the case is creative tier, the callback is left untouched and the normal slot rules
        // decide.
        if (this instanceof Tiered tiered && tiered.tier() != CREATIVE_TIER) {
            callback.setReturnValue(false);
        }
    }
}
