/*
 * The creative voltage source card item. OpenComputers gives it its behaviour through
 * CreativeVoltageSourceCardDriver.
 */
package com.galvovik.powergridoc.item;

import net.minecraft.world.item.Item;

public class CreativeVoltageSourceCardItem extends Item {

    public CreativeVoltageSourceCardItem(Properties properties) {
        super(properties);
    }
}
