// Stand-in for OpenComputers' node builders.
package li.cil.oc.api.network;

public interface Builder<T extends Node> {
    T create();

    interface NodeBuilder {
        ComponentBuilder withComponent(String name);
    }

    interface ComponentBuilder extends Builder<Component> {
    }
}
