/*
 * Registers the voltage card with OpenComputers. worksWith and PROVIDER match only the
 * VOLTAGE_CARD item, and the host-aware overload also limits it to Case hosts. createEnvironment
 * then builds a VoltageCardComponent for the host. No host tier is checked here, so any
 * server-side host that has a level gets a component.
 */
package com.galvovik.powergridoc.oc.driver;

import com.galvovik.powergridoc.oc.component.VoltageCardComponent;
import com.galvovik.powergridoc.registry.ModItems;

import li.cil.oc.api.driver.EnvironmentProvider;
import li.cil.oc.api.driver.item.HostAware;
import li.cil.oc.api.internal.Case;
import li.cil.oc.api.network.EnvironmentHost;
import li.cil.oc.api.network.ManagedEnvironment;
import li.cil.oc.api.prefab.DriverItem;

import net.minecraft.world.item.ItemStack;

/**
 * Binds the {@link VoltageCardComponent} to the voltage card item so the card
 * shows up as an OpenComputers environment when placed into a computer case.
 */
public class VoltageCardDriver extends DriverItem implements HostAware {

    public VoltageCardDriver() {
        super(new ItemStack(ModItems.VOLTAGE_CARD.get()));
    }

    /** OC tier of this card. */
    @Override
    public int tier(ItemStack stack) {
        return 1;
    }

    /** Returns {@code true} when the given stack is the voltage card. */
    private static boolean isVoltageCard(ItemStack stack) {
        // Null and empty stacks fail before stack.is, so a missing item is never compared.
        return stack != null && !stack.isEmpty() && stack.is(ModItems.VOLTAGE_CARD.get());
    }

    @Override
    public boolean worksWith(ItemStack stack) {
        return isVoltageCard(stack);
    }

    @Override
    public boolean worksWith(ItemStack stack, Class<? extends EnvironmentHost> host) {
        // Case.class.isAssignableFrom admits Case and its subtypes, so a matching card is still
        // refused by any other host type.
        return isVoltageCard(stack) && Case.class.isAssignableFrom(host);
    }

    @Override
    public ManagedEnvironment createEnvironment(ItemStack stack, EnvironmentHost host) {
        // Components are only created on the server side.
        if (host.getEnvironmentLevel() == null || host.getEnvironmentLevel().isClientSide) {
            // A missing level is treated like the client side, so the caller gets no component.
            return null;
        }
        // Each call creates a new component bound to the given host.
        return new VoltageCardComponent(host);
    }

    /** Returns {@link VoltageCardComponent} for voltage cards so OC can pick it up. */
    public static final EnvironmentProvider PROVIDER =
            stack -> isVoltageCard(stack) ? VoltageCardComponent.class : null;

    @Override
    public String slot(ItemStack stack) {
        return "card";
    }
}
