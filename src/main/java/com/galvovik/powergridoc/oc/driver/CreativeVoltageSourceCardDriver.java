/*
 * Lets OpenComputers recognise the creative source card and attach a
 * CreativeVoltageSourceComponent to it. worksWith and PROVIDER accept only that item, and the
 * two-argument worksWith also requires a Case host. createEnvironment then adds a final gate: the
 * host must be server-side and its tier() must equal CREATIVE_TIER. A stack that passes the slot
 * and host checks can therefore still end up with no component.
 */
package com.galvovik.powergridoc.oc.driver;

import com.galvovik.powergridoc.oc.component.CreativeVoltageSourceComponent;
import com.galvovik.powergridoc.registry.ModItems;

import li.cil.oc.api.driver.EnvironmentProvider;
import li.cil.oc.api.driver.item.HostAware;
import li.cil.oc.api.internal.Case;
import li.cil.oc.api.internal.Tiered;
import li.cil.oc.api.network.EnvironmentHost;
import li.cil.oc.api.network.ManagedEnvironment;
import li.cil.oc.api.prefab.DriverItem;

import net.minecraft.world.item.ItemStack;

/**
 * Binds the {@link CreativeVoltageSourceComponent} to the creative source card item.
 */
public class CreativeVoltageSourceCardDriver extends DriverItem implements HostAware {

    public CreativeVoltageSourceCardDriver() {
        super(new ItemStack(ModItems.CREATIVE_VOLTAGE_SOURCE_CARD.get()));
    }

    /** Host tier a case must have to accept this card: the creative tier, counted from 0. */
    private static final int CREATIVE_TIER = 3;
    /**
     * Every stack reports a fixed tier of 3, the creative tier that createEnvironment checks.
     */
    @Override
    public int tier(ItemStack stack) {
        return CREATIVE_TIER;
    }

    /**
     * Null and empty stacks fail before the item comparison, so callers may pass either.
     */
    private static boolean isCreativeSourceCard(ItemStack stack) {
        return stack != null && !stack.isEmpty()
                && stack.is(ModItems.CREATIVE_VOLTAGE_SOURCE_CARD.get());
    }

    @Override
    public boolean worksWith(ItemStack stack) {
        return isCreativeSourceCard(stack);
    }

    @Override
    public boolean worksWith(ItemStack stack, Class<? extends EnvironmentHost> host) {
        // isAssignableFrom admits Case itself and every subtype of it, and refuses any other host
        // class.
        return isCreativeSourceCard(stack) && Case.class.isAssignableFrom(host);
    }

    @Override
    public ManagedEnvironment createEnvironment(ItemStack stack, EnvironmentHost host) {
        // Components are only created on the server side.
        if (host.getEnvironmentLevel() == null || host.getEnvironmentLevel().isClientSide) {
            return null;
        }
        // Only a tiered host of exactly the creative tier gets a component.
        if (host instanceof Tiered tiered && tiered.tier() == CREATIVE_TIER) {
            return new CreativeVoltageSourceComponent(host);
        }
        // Reached by hosts that are not Tiered and by any tier other than 3, so the card sits in
        // the slot with no environment.
        return null;
    }

    /**
     * Maps the card stack to the component class and every other stack to null.
     */
    public static final EnvironmentProvider PROVIDER =
            stack -> isCreativeSourceCard(stack) ? CreativeVoltageSourceComponent.class : null;

    @Override
    public String slot(ItemStack stack) {
        return "card";
    }
}
