/*
 * Mod entry point that wires the other classes in. The constructor attaches the item,
 * data-component and creative-tab registers to the mod bus, and hooks common setup and capability
 * registration there. OpenComputers drivers are registered during common setup through
 * enqueueWork, so that step runs on the main thread.
 */
package com.galvovik.powergridoc;

import com.mojang.logging.LogUtils;
import com.galvovik.powergridoc.event.CapabilityEvents;
import com.galvovik.powergridoc.oc.OCIntegration;
import com.galvovik.powergridoc.powergrid.VoltageSourceTracker;
import com.galvovik.powergridoc.registry.ModCreativeTabs;
import com.galvovik.powergridoc.registry.ModDataComponents;
import com.galvovik.powergridoc.registry.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(PowerGridOC.MOD_ID)
public final class PowerGridOC {

    public static final String MOD_ID = "powergridoc";
    public static final Logger LOGGER = LogUtils.getLogger();

    public PowerGridOC(IEventBus modBus) {
        ModItems.ITEMS.register(modBus);
        ModDataComponents.DATA_COMPONENTS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);

        modBus.addListener(this::onCommonSetup);
        modBus.addListener(CapabilityEvents::registerCapabilities);

        // This uses the game-wide NeoForge bus rather than modBus, because the voltage source
        // tracker listens for server tick events.
        NeoForge.EVENT_BUS.addListener(VoltageSourceTracker::onServerTick);
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(OCIntegration::registerDrivers);
    }
}
