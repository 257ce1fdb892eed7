/*
 * Defines the mod's single creative tab. It takes its title from a translation key, uses the
 * voltage card as its icon and lists both cards.
 */
package com.galvovik.powergridoc.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "powergridoc");

    /**
     * The builder and the item lookups run inside suppliers, so the items are resolved only when
     * the tab is built or shown, after the item registry is filled.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN =
            TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.powergridoc"))
                    .icon(() -> new ItemStack(ModItems.VOLTAGE_CARD.get()))
                    .displayItems((parameters, output) -> {
                        // Items appear in the tab in the order they are accepted here.
                        output.accept(ModItems.VOLTAGE_CARD.get());
                        output.accept(ModItems.CREATIVE_VOLTAGE_SOURCE_CARD.get());
                    })
                    .build()
            );

    private ModCreativeTabs() {}
}
