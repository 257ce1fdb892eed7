// Stand-in for NeoForge's RegisterEvent: posted once by the host, it binds every DeferredRegister.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
