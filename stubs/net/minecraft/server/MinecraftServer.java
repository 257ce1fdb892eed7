// Stand-in for Minecraft's server: only its tick count; the host does the rest of a tick.
package net.minecraft.server;

import java.util.function.BooleanSupplier;

public class MinecraftServer {
    private int tickCount;

    public void tickServer(BooleanSupplier hasTimeLeft) {
        tickCount++;
    }

    public int getTickCount() {
        return tickCount;
    }
}
