/*
 * Adds the two card drivers and their two providers to OpenComputers' Driver registry, once, from
 * common setup. Any Throwable is caught and logged so that mod loading continues; drivers added
 * before a failure stay registered.
 */
package com.galvovik.powergridoc.oc;

import com.galvovik.powergridoc.PowerGridOC;
import com.galvovik.powergridoc.oc.driver.CreativeVoltageSourceCardDriver;
import com.galvovik.powergridoc.oc.driver.VoltageCardDriver;

import li.cil.oc.api.Driver;

public final class OCIntegration {

    public static void registerDrivers() {
        try {
            Driver.add(new VoltageCardDriver());
            Driver.add(new CreativeVoltageSourceCardDriver());
            Driver.add(VoltageCardDriver.PROVIDER);
            Driver.add(CreativeVoltageSourceCardDriver.PROVIDER);
            PowerGridOC.LOGGER.info("Registered OpenComputers drivers for Create: Power Grid");
        } catch (Throwable throwable) {
            PowerGridOC.LOGGER.error("Failed to register OpenComputers drivers", throwable);
        }
    }

    private OCIntegration() {
    }
}
