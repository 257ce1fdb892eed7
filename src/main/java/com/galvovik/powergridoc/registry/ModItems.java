/*
 * Declares the mod's two card items in the powergridoc item register. Other classes reach them
 * through these holders with get().
 */
package com.galvovik.powergridoc.registry;

import com.galvovik.powergridoc.item.CreativeVoltageSourceCardItem;
import com.galvovik.powergridoc.item.VoltageCardItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    /** powergridoc item register, bound to this mod's namespace and item registry. */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("powergridoc");

    /**
     * stacksTo(1) keeps each voltage card in its own stack, one per slot; the creative card below
     * uses the same limit.
     */
    public static final DeferredItem<VoltageCardItem> VOLTAGE_CARD = ITEMS.registerItem(
            "voltage_card", VoltageCardItem::new, new Item.Properties().stacksTo(1)
    );

    public static final DeferredItem<CreativeVoltageSourceCardItem> CREATIVE_VOLTAGE_SOURCE_CARD = ITEMS.registerItem(
            "creative_voltage_source_card", CreativeVoltageSourceCardItem::new, new Item.Properties().stacksTo(1)
    );

    private ModItems() {}
}
