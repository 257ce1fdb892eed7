/*
 * The energy storage that CapabilityEvents offers on every OpenComputers case. It exists so that
 * Power Grid device connectors find a capability to attach to; it holds no energy and moves none.
 */
package com.galvovik.powergridoc.event;

import net.neoforged.neoforge.energy.IEnergyStorage;

public final class ComputerEnergyStorage implements IEnergyStorage {

    public static final ComputerEnergyStorage INSTANCE = new ComputerEnergyStorage();

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        return 0;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        return 0;
    }

    @Override
    public int getEnergyStored() {
        return 0;
    }

    @Override
    public int getMaxEnergyStored() {
        return 0;
    }

    @Override
    public boolean canExtract() {
        return false;
    }

    @Override
    public boolean canReceive() {
        return false;
    }

    private ComputerEnergyStorage() {
    }
}
