/*
 * The voltage card item. OpenComputers gives it its behaviour through VoltageCardDriver.
 */
package com.galvovik.powergridoc.item;

import net.minecraft.world.item.Item;

public class VoltageCardItem extends Item {

    public VoltageCardItem(Properties properties) {
        super(properties);
    }
}
