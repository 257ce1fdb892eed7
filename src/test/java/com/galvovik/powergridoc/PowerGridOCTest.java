/*
 * Exercises the mod through PowerGridHost: driver and provider registration, the creative tab and
 * lang keys, the voltage card reading a connector, where components may be made, the creative
 * source's voltage, persistence and detachment, and the case mixin's slot rule. Mod registration
 * happens once in PowerGridHost's static block and is shared by every test. The world, cards and
 * terminals are per host, and each test gets its own host, so every test starts with both cards
 * pulled.
 */
package com.galvovik.powergridoc;

import static org.junit.jupiter.api.Assertions.*;

import com.galvovik.powergridoc.mixin.CaseMixin;
import com.galvovik.powergridoc.oc.component.CreativeVoltageSourceComponent;
import com.galvovik.powergridoc.oc.component.VoltageCardComponent;
import com.galvovik.powergridoc.oc.driver.CreativeVoltageSourceCardDriver;
import com.galvovik.powergridoc.oc.driver.VoltageCardDriver;
import com.galvovik.powergridoc.registry.ModCreativeTabs;
import com.galvovik.powergridoc.registry.ModDataComponents;
import com.galvovik.powergridoc.registry.ModItems;

import host.PowerGridHost;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import li.cil.oc.api.Driver;
import li.cil.oc.api.internal.Tiered;
import li.cil.oc.api.network.ManagedEnvironment;
import li.cil.oc.common.blockentity.Case;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;
import org.patryk3211.powergrid.electricity.sim.ElectricalNetwork;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The mod as the example host loads it: one fresh world per test. */
class PowerGridOCTest {

    /**
     * Component names are also the keys of the host's card map.
     */
    private static final String VOLTAGE = VoltageCardComponent.COMPONENT_NAME;
    private static final String CREATIVE = CreativeVoltageSourceComponent.COMPONENT_NAME;

    /**
     * JUnit creates a new test instance for each test method by default, so this field gives every
     * test a fresh world.
     */
    private final PowerGridHost host = new PowerGridHost();

    @Test
    void loadRegistersBothDriversAndProvidersForCasesOnly() {
        ItemStack voltage = host.stack(VOLTAGE);
        ItemStack creative = host.stack(CREATIVE);
        assertInstanceOf(VoltageCardDriver.class, Driver.driverFor(voltage, Case.class));
        assertInstanceOf(CreativeVoltageSourceCardDriver.class, Driver.driverFor(creative, Case.class));
        assertEquals(Set.of(VoltageCardComponent.class), Driver.environmentsFor(voltage));
        assertEquals(Set.of(CreativeVoltageSourceComponent.class), Driver.environmentsFor(creative));
        // Asking for a plain EnvironmentHost finds no driver, so the voltage card's driver accepts
        // it only in case hosts.
        assertNull(Driver.driverFor(voltage, li.cil.oc.api.network.EnvironmentHost.class));
    }

    @Test
    void tabListsBothCardsWithNamesFromTheLangFile() throws Exception {
        CreativeModeTab tab = ModCreativeTabs.MAIN.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(List.of(ModItems.VOLTAGE_CARD.get(), ModItems.CREATIVE_VOLTAGE_SOURCE_CARD.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertSame(ModItems.VOLTAGE_CARD.get(), tab.getIconItem().getItem());
        // The creative card stacks to one.
        assertEquals(1, host.stack(CREATIVE).getMaxStackSize());
        // The tab title's string is looked up as a key, like the two item keys, in the bundled
        // lang file.
        String lang = new String(getClass().getResourceAsStream("/assets/powergridoc/lang/en_us.json").readAllBytes());
        for (String key : List.of(tab.getDisplayName().getString(), "item.powergridoc.voltage_card", "item.powergridoc.creative_voltage_source_card")) {
            assertTrue(lang.contains('"' + key + '"'), key);
        }
    }

    @Test
    void voltageCardReadsOnlyAConnectorThatFacesTheComputer() throws Exception {
        host.insert(VOLTAGE);
        // The terminals differ by 12, and the card reports 12.0.
        host.terminal0.setVoltage(-7);
        host.terminal1.setVoltage(5);
        assertArrayEquals(new Object[]{12.0}, host.call(VOLTAGE, "getVoltage"));
        // The side named is the side of the computer where the reading connector sits.
        assertArrayEquals(new Object[]{"north"}, host.call(VOLTAGE, "getSide"));

        BlockPos computer = host.voltageCase.getBlockPos();
        // Replacing the connector at the same spot with one facing away makes the card report "not
        // connected", 0.0 volts and no side.
        host.placeConnector(computer.relative(Direction.NORTH), Direction.NORTH, host.terminal0, host.terminal1);
        assertArrayEquals(new Object[]{false}, host.call(VOLTAGE, "isConnected"));
        assertArrayEquals(new Object[]{0.0}, host.call(VOLTAGE, "getVoltage"));
        assertArrayEquals(new Object[]{null}, host.call(VOLTAGE, "getSide"));

        // A connector above that faces down is found, so the card checks more than the north side.
        host.placeConnector(computer.relative(Direction.UP), Direction.DOWN, host.terminal0, host.terminal1);
        assertArrayEquals(new Object[]{"up"}, host.call(VOLTAGE, "getSide"));
    }

    @Test
    void componentsAreMadeOnlyOnTheServerAndTheCreativeOneOnlyInACreativeCase() {
        // This tier-2 case is placed at its own position so it is separate from the host's two
        // cases.
        Case tier2 = new Case(PowerGridHost.CASE_TYPE, new BlockPos(9, 64, 0), new BlockState(), 2);
        host.level.setBlockEntity(tier2);
        assertNull(environment(CREATIVE, tier2));
        assertNotNull(environment(VOLTAGE, tier2));
        assertNotNull(environment(CREATIVE, host.creativeCase));

        // A client-side level: neither card gets a component there, even in a tier-3 case.
        Case client = new Case(PowerGridHost.CASE_TYPE, new BlockPos(0, 0, 0), new BlockState(), 3);
        new Level(true, null).setBlockEntity(client);
        assertNull(environment(CREATIVE, client));
        assertNull(environment(VOLTAGE, client));
    }

    /** The component the mod's registered driver makes for the card in that case. */
    private ManagedEnvironment environment(String name, Case computer) {
        // Builds an environment directly, without storing it in the host, so these components are
        // never updated or called.
        return Driver.driverFor(host.stack(name), Case.class).createEnvironment(host.stack(name), computer);
    }

    @Test
    void creativeCardDrivesTheConnectorAndRefusesNonFiniteVoltages() throws Exception {
        host.insert(CREATIVE);
        host.insert(VOLTAGE);
        // setVoltage returns the value set, and the terminals then differ by exactly that amount.
        assertArrayEquals(new Object[]{12.0}, host.call(CREATIVE, "setVoltage", 12));
        assertEquals(12f, host.terminal0.getVoltage() - host.terminal1.getVoltage());
        assertArrayEquals(new Object[]{12.0}, host.call(VOLTAGE, "getVoltage"));
        assertArrayEquals(new Object[]{12.0}, host.call(CREATIVE, "getActualVoltage"));

        assertThrows(IllegalArgumentException.class, () -> host.call(CREATIVE, "setVoltage", Double.POSITIVE_INFINITY));
        // The refused infinite value leaves the earlier 12.0 in place.
        assertArrayEquals(new Object[]{12.0}, host.call(CREATIVE, "getVoltage"));
    }

    @Test
    void creativeSourceMovesToNewTerminalsAndIsDroppedWithTheConnector() throws Exception {
        host.insert(CREATIVE);
        host.call(CREATIVE, "setVoltage", 9);
        OwnedFloatingNode positive = new OwnedFloatingNode();
        OwnedFloatingNode negative = new OwnedFloatingNode();
        ElectricalNetwork network = new ElectricalNetwork();
        network.addNode(positive);
        network.addNode(negative);
        BlockPos connector = host.creativeCase.getBlockPos().relative(Direction.NORTH);
        // A new connector at the same spot joins a separate network. After one tick the 9 V source
        // has moved to it and the old terminals show 0.
        host.placeConnector(connector, Direction.SOUTH, positive, negative);
        host.tick(1);
        assertEquals(9f, positive.getVoltage() - negative.getVoltage());
        assertEquals(0f, host.terminal0.getVoltage() - host.terminal1.getVoltage());

        // Removing the connector block entity drops the source on the next tick.
        host.level.removeBlockEntity(connector);
        host.tick(1);
        assertEquals(0f, positive.getVoltage() - negative.getVoltage());
    }

    @Test
    void setVoltageIsSavedOnTheCardAndLoadedAgain() throws Exception {
        host.insert(CREATIVE);
        host.call(CREATIVE, "setVoltage", 7.5);
        host.remove(CREATIVE);
        // remove saves the voltage into the OUTPUT_VOLTAGE data component of the card's stack.
        assertEquals(7.5f, host.stack(CREATIVE).<Float>get(ModDataComponents.OUTPUT_VOLTAGE.get()));
        host.insert(CREATIVE);
        assertArrayEquals(new Object[]{7.5}, host.call(CREATIVE, "getVoltage"));
    }

    @Test
    void aPulledSourceIsDetachedAfterMoreThanThreeTicks() throws Exception {
        host.insert(CREATIVE);
        host.call(CREATIVE, "setVoltage", 12);
        host.remove(CREATIVE);
        // The pulled source still drives the terminals after three ticks and is gone after the
        // fourth.
        host.tick(3);
        assertEquals(12f, host.terminal0.getVoltage() - host.terminal1.getVoltage());
        host.tick(1);
        assertEquals(0f, host.terminal0.getVoltage() - host.terminal1.getVoltage());
    }

    /** The mixin as applied to a case: the handler runs with the case as this. */
    static class TieredCase extends CaseMixin implements Tiered {
        final int tier;

        TieredCase(int tier) {
            this.tier = tier;
        }

        @Override
        public int tier() {
            return tier;
        }
    }

    /**
     * Invokes the private handler for slot 0 with a callback whose starting return value is true.
     * "Refused" means the handler cancelled the callback and set false; a tier-2 case with the
     * creative card gives true.
     */
    private static boolean refused(int tier, ItemStack stack) throws Exception {
        Method handler = CaseMixin.class.getDeclaredMethod("powergridoc$restrictCreativeSourceCard", int.class, ItemStack.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        CallbackInfoReturnable<Boolean> callback = new CallbackInfoReturnable<>("canPlaceItem", true);
        handler.invoke(new TieredCase(tier), 0, stack, callback);
        return callback.isCancelled() && !callback.getReturnValue();
    }

    @Test
    void onlyACreativeCaseTakesTheCreativeCard() throws Exception {
        assertTrue(refused(2, host.stack(CREATIVE)));
        assertFalse(refused(3, host.stack(CREATIVE)));
        assertFalse(refused(2, host.stack(VOLTAGE)));
        // The mixin config must list CaseMixin, since the handler takes effect in the game only
        // when the mixin is applied.
        String config = new String(getClass().getResourceAsStream("/powergridoc.mixins.json").readAllBytes());
        assertTrue(config.contains("\"CaseMixin\""));
    }
}
