// Stand-in for Minecraft's text Component; with no language loaded a key reads as itself.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component translatable(String key) {
        return () -> key;
    }
}
