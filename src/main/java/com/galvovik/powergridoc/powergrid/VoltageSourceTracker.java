/*
 * Keeps the last server tick at which each creative voltage source was driven. After each server
 * tick it detaches every source that has gone quiet too long. heartbeat refreshes an entry, and
 * onServerTick compares the entries with the server tick count and drops stale ones. The map is
 * static, so every source on the server shares it.
 */
package com.galvovik.powergridoc.powergrid;

import com.galvovik.powergridoc.oc.component.CreativeVoltageSourceComponent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Tracks creative voltage source components that are currently being driven
 * and detaches any that stop sending heartbeats.
 */
public final class VoltageSourceTracker {

    /** Source must keep being driven within this many server ticks to stay alive. */
    private static final int HEARTBEAT_TIMEOUT_TICKS = 3;

    /** Last server tick at which each source was actively driven. */
    private static final Map<CreativeVoltageSourceComponent, Long> ACTIVE = new HashMap<>();

    /** Records that the given source was driven at the given server tick. */
    public static void heartbeat(CreativeVoltageSourceComponent component, long serverTick) {
        // A repeated heartbeat overwrites the earlier tick, so each source holds at most one
        // entry.
        ACTIVE.put(component, serverTick);
    }

    /** Detaches and forgets every source that has stopped heartbeating. */
    public static void onServerTick(ServerTickEvent.Post event) {
        if (ACTIVE.isEmpty())
            return;

        long now = event.getServer().getTickCount();
        Iterator<Map.Entry<CreativeVoltageSourceComponent, Long>> it = ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<CreativeVoltageSourceComponent, Long> entry = it.next();
            // The test is strictly greater than, so a source last driven at tick 100 survives
            // ticks 101 to 103 and is detached at tick 104.
            if (now - entry.getValue() > HEARTBEAT_TIMEOUT_TICKS) {
                entry.getKey().detach();
                // Removing through the iterator keeps the loop valid while the map shrinks.
                it.remove();
            }
        }
    }

    private VoltageSourceTracker() {}
}
