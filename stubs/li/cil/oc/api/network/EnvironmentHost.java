// Stand-in for OpenComputers' EnvironmentHost: where a component sits.
package li.cil.oc.api.network;

import net.minecraft.world.level.Level;

public interface EnvironmentHost {
    Level getEnvironmentLevel();

    double xPosition();

    double yPosition();

    double zPosition();

    void markChanged();
}
