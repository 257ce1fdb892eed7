/*
 * Example host: plays NeoForge's and OpenComputers' part for the powergridoc mod, and no more. It
 * makes the mod bus, constructs PowerGridOC, registers the case type as opencomputers:case, fires
 * common setup and capability registration, then builds a small world: a creative case (tier 3, as
 * OpenComputers counts tiers from 0) holding the creative voltage source card and a tier-2 case
 * holding the voltage card, each with a device connector facing it, both connectors on the same two
 * terminals of one network. main reads commands from standard input: NAME.METHOD(ARGS),
 * tick [N], remove NAME, insert NAME.
 */
package host;

import com.galvovik.powergridoc.PowerGridOC;
import com.galvovik.powergridoc.oc.component.CreativeVoltageSourceComponent;
import com.galvovik.powergridoc.oc.component.VoltageCardComponent;
import com.galvovik.powergridoc.registry.ModItems;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import li.cil.oc.api.Driver;
import li.cil.oc.api.driver.DeviceInfo;
import li.cil.oc.api.driver.DriverItem;
import li.cil.oc.api.machine.Arguments;
import li.cil.oc.api.machine.Callback;
import li.cil.oc.api.machine.Context;
import li.cil.oc.api.network.Component;
import li.cil.oc.api.network.ManagedEnvironment;
import li.cil.oc.common.blockentity.Case;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.base.ElectricBehaviour;
import org.patryk3211.powergrid.electricity.deviceconnector.DeviceConnectorBlockEntity;
import org.patryk3211.powergrid.electricity.sim.ElectricalNetwork;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;

public final class PowerGridHost {

    /**
     * Every registration the static block makes goes through this one bus, and every PowerGridHost
     * in the JVM shares the resulting driver, registry and capability state.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    /**
     * Registered as opencomputers:case before capability registration is posted;
     * CapabilityEventsTest shows cases get the mod's energy storage only once that id is bound to
     * their type. Tests also build extra cases of this type.
     */
    public static final BlockEntityType<Case> CASE_TYPE = new BlockEntityType<>();
    private static final BlockEntityType<DeviceConnectorBlockEntity> CONNECTOR_TYPE = new BlockEntityType<>();
    private static final Context CONTEXT = new Context() {};
    /**
     * Group 1 is the card name, group 2 the callback name and group 3 the raw argument text, and
     * the whole line must match: for example "X.setVoltage(12, 3)" gives "X", "setVoltage" and
     * "12, 3".
     */
    private static final Pattern CALL = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)");

    static {
        // Constructing the mod subscribes its handlers to MOD_BUS, so it must come before any
        // post; otherwise the registry, setup and capability events would reach no listener.
        new PowerGridOC(MOD_BUS);
        MOD_BUS.post(new RegisterEvent());
        // The case type is bound here, between RegisterEvent and RegisterCapabilitiesEvent, so
        // that capability registration can find the case type under this id.
        Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("opencomputers", "case"), CASE_TYPE);
        MOD_BUS.post(new FMLCommonSetupEvent());
        MOD_BUS.post(new RegisterCapabilitiesEvent());
    }

    /**
     * Instance fields initialise in declaration order. The level must exist before creativeCase
     * and voltageCase call placeCase, which puts each case into it.
     */
    public final MinecraftServer server = new MinecraftServer();
    public final Level level = new Level(false, server);
    public final ElectricalNetwork network = new ElectricalNetwork();
    public final OwnedFloatingNode terminal0 = new OwnedFloatingNode();
    public final OwnedFloatingNode terminal1 = new OwnedFloatingNode();
    /**
     * The two cases are 4 blocks apart, so the blocks north of them, where the constructor puts
     * the connectors, never coincide.
     */
    public final Case creativeCase = placeCase(new BlockPos(0, 64, 0), 3);
    public final Case voltageCase = placeCase(new BlockPos(4, 64, 0), 2);
    /**
     * Insertion order is kept, so main inserts, and tick updates, the creative card before the
     * voltage card.
     */
    private final Map<String, Card> cards = new LinkedHashMap<>();

    /** A card in a case slot; environment is null while the card is pulled or has no component. */
    private static final class Card {
        final ItemStack stack;
        final Case host;
        @Nullable ManagedEnvironment environment;

        Card(ItemStack stack, Case host) {
            this.stack = stack;
            this.host = host;
        }
    }

    /**
     * Both connectors sit north of their case and face south, toward it, and both join terminal0
     * and terminal1. A voltage the creative card sets therefore appears across the terminals the
     * voltage card reads.
     */
    public PowerGridHost() {
        network.addNode(terminal0);
        network.addNode(terminal1);
        placeConnector(creativeCase.getBlockPos().relative(Direction.NORTH), Direction.SOUTH, terminal0, terminal1);
        placeConnector(voltageCase.getBlockPos().relative(Direction.NORTH), Direction.SOUTH, terminal0, terminal1);
        // Keyed by component name, which is the NAME that commands and tests use.
        cards.put(CreativeVoltageSourceComponent.COMPONENT_NAME, new Card(new ItemStack(ModItems.CREATIVE_VOLTAGE_SOURCE_CARD.get()), creativeCase));
        cards.put(VoltageCardComponent.COMPONENT_NAME, new Card(new ItemStack(ModItems.VOLTAGE_CARD.get()), voltageCase));
    }

    private Case placeCase(BlockPos pos, int tier) {
        Case computer = new Case(CASE_TYPE, pos, new BlockState(), tier);
        level.setBlockEntity(computer);
        return computer;
    }

    public DeviceConnectorBlockEntity placeConnector(BlockPos pos, Direction facing, OwnedFloatingNode... terminals) {
        // Only the facing property is set. Tests show that a connector facing away from the case
        // is not read, so this value decides whether a connector counts.
        BlockState state = new BlockState().setValue(BlockStateProperties.FACING, facing);
        DeviceConnectorBlockEntity connector = new DeviceConnectorBlockEntity(CONNECTOR_TYPE, pos, state, new ElectricBehaviour(terminals));
        // A later connector at the same position takes over from the earlier one. Tests rely on
        // this to swap connectors or terminals.
        level.setBlockEntity(connector);
        return connector;
    }

    public ItemStack stack(String name) {
        return card(name).stack;
    }

    /** Puts the card in: its driver for the stack and case class makes a new environment, which loads the card's data. */
    @Nullable
    public ManagedEnvironment insert(String name) {
        Card card = card(name);
        // The driver is looked up with the case's runtime class, so a host-aware driver judges the
        // actual host type; no matching driver leaves the card without an environment.
        DriverItem driver = Driver.driverFor(card.stack, card.host.getClass());
        // Inserting again replaces any current environment without calling saveData on it first.
        card.environment = driver == null ? null : driver.createEnvironment(card.stack, card.host);
        if (card.environment != null) {
            // Data is loaded right after creation, so a value saved by remove comes back:
            // setVoltage(7.5), remove, insert gives getVoltage 7.5.
            card.environment.loadData(card.stack);
        }
        return card.environment;
    }

    /** Pulls the card: its data is saved to the stack and it is no longer updated. */
    public void remove(String name) {
        Card card = card(name);
        // Removing a card that is not inserted does nothing. After removal, tick no longer updates
        // the card; tests show the mod detaches the pulled source on the fourth following tick.
        if (card.environment != null) {
            card.environment.saveData(card.stack);
            card.environment = null;
        }
    }

    /**
     * Each tick runs the server tick, then card updates, then ServerTickEvent.Post on the global
     * bus, so event handlers see what the cards did in that tick. A count of 0 or less does
     * nothing.
     */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            // The "has time left" supplier always answers true.
            server.tickServer(() -> true);
            for (Card card : cards.values()) {
                if (card.environment != null && card.environment.canUpdate()) {
                    card.environment.update();
                }
            }
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        }
    }

    /** Calls a component's callback as a machine would, with numbers as its arguments. */
    public Object[] call(String name, String method, double... args) throws Exception {
        // Only inserted cards can be called, because a pulled card has a null environment.
        ManagedEnvironment environment = card(name).environment;
        if (environment == null) {
            throw new IllegalArgumentException("no such component: " + name);
        }
        // checkDouble(i) returns args[i], and extra arguments are ignored. A missing one fails
        // with a 1-based index: setVoltage with no arguments gives "bad argument #1 (number
        // expected)".
        Arguments arguments = index -> {
            if (index >= args.length) {
                throw new IllegalArgumentException("bad argument #" + (index + 1) + " (number expected)");
            }
            return args[index];
        };
        // getMethods lists public methods, inherited ones included. The first one whose @Callback
        // value equals the name is used, and the signature (Context, Arguments) returning Object[]
        // is assumed by the invoke and the cast.
        for (Method callback : environment.getClass().getMethods()) {
            Callback annotation = callback.getAnnotation(Callback.class);
            if (annotation != null && annotation.value().equals(method)) {
                try {
                    return (Object[]) callback.invoke(environment, CONTEXT, arguments);
                } catch (InvocationTargetException exception) {
                    // The cause is rethrown so the callback's own exception reaches the caller.
                    // For example, the IllegalArgumentException for an infinite voltage arrives
                    // unwrapped, as the tests expect.
                    throw (Exception) exception.getCause();
                }
            }
        }
        throw new IllegalArgumentException("no such method: " + name + "." + method);
    }

    private Card card(String name) {
        Card card = cards.get(name);
        if (card == null) {
            throw new IllegalArgumentException("no such card: " + name);
        }
        return card;
    }

    /**
     * The first whitespace-separated word picks the command. "tick" alone runs one tick and "tick
     * 5" runs five, each reply giving the server's tick count. "remove" or "insert" without a name
     * throws, and main prints that as an error.
     */
    private String run(String line) throws Exception {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "tick" -> {
                tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                return "tick " + server.getTickCount();
            }
            case "remove" -> {
                remove(words[1]);
                return words[1] + " removed";
            }
            case "insert" -> {
                return insert(words[1]) == null ? words[1] + ": no component" : words[1] + " inserted";
            }
            default -> {
                Matcher matcher = CALL.matcher(line);
                if (!matcher.matches()) {
                    throw new IllegalArgumentException("unknown command: " + line);
                }
                // Blank text gives no arguments. Otherwise each comma-separated part is trimmed
                // and parsed, so "7.5, 2" becomes [7.5, 2.0]; a non-number throws
                // NumberFormatException.
                double[] args = matcher.group(3).isBlank() ? new double[0]
                        : Arrays.stream(matcher.group(3).split(",")).mapToDouble(arg -> Double.parseDouble(arg.trim())).toArray();
                // Arrays.toString formats the reply, for example [12.0] or [null].
                return Arrays.toString(call(matcher.group(1), matcher.group(2), args));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        // The tab is looked up by the mod id and "main", and its contents are built before they
        // are read.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath(PowerGridOC.MOD_ID, "main"));
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        System.out.println("tab " + tab.getDisplayName().getString() + ": "
                + tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList());

        PowerGridHost host = new PowerGridHost();
        for (Case computer : new Case[]{host.creativeCase, host.voltageCase}) {
            // The capability is asked for on the north side, where each case's connector sits.
            boolean energy = host.level.getCapability(Capabilities.EnergyStorage.BLOCK, computer.getBlockPos(), Direction.NORTH) != null;
            System.out.println("tier " + computer.tier() + " case at " + computer.getBlockPos() + " offers energy storage: " + energy);
        }
        for (String name : host.cards.keySet()) {
            ManagedEnvironment environment = host.insert(name);
            System.out.println(environment == null ? name + ": no component"
                    : ((Component) environment.node()).name() + " " + new TreeMap<>(((DeviceInfo) environment).getDeviceInfo()));
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until end of input. A failing command prints "error:" with its message and the
        // loop goes on to the next line.
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) {
                continue;
            }
            try {
                // Trimming keeps leading spaces from making the first word empty.
                System.out.println(host.run(line.trim()));
            } catch (Exception exception) {
                System.out.println("error: " + exception.getMessage());
            }
        }
    }
}
