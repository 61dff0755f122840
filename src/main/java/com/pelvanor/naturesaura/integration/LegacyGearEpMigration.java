/*
 * On the server, and only while Pelvanor is loaded, the equipment-change and login handlers pass
 * stacks to migrateStack. It picks out supported armour that has a zero max-EP value and no other
 * EP components, then hands the stack to Pelvanor's initializer. Pelvanor's component types and
 * initializer method are resolved lazily, through the registry and reflection, and cached in
 * static fields for later calls. A failed invocation puts the zero value back so a later event can
 * retry. Failing to find the initializer and failing to invoke it are each logged once.
 */
package com.pelvanor.naturesaura.integration;

import com.mojang.logging.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.slf4j.Logger;

/**
 * Lets Pelvanor's gear initializer fill in EP data for Nature's Aura armour that carries only a
 * zero max-EP placeholder. This runs on equip and on login.
 */
public final class LegacyGearEpMigration {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String PELVANOR_MOD_ID = "pelvanor";
    private static final String GEAR_HANDLER_CLASS = "io.github.manasmods.pelvanor.handler.GearHandler";
    /**
     * Ids of Pelvanor's data components; they are looked up by id at runtime rather than
     * referenced as types.
     */
    private static final ResourceLocation EXISTENCE_POINT = pelvanorComponent("existence_point");
    private static final ResourceLocation EXISTENCE_GAIN = pelvanorComponent("existence_gain");
    private static final ResourceLocation EXISTENCE_DURABILITY = pelvanorComponent("existence_durability");
    private static final ResourceLocation MAX_EXISTENCE_POINT = pelvanorComponent("max_existence_point");
    /**
     * Item ids of the twelve Nature's Aura armour pieces this migration handles; any other item is
     * skipped.
     */
    private static final Set<ResourceLocation> SUPPORTED_ARMOR = Set.of(
            naturesAuraItem("infused_iron_helmet"),
            naturesAuraItem("infused_iron_chest"),
            naturesAuraItem("infused_iron_pants"),
            naturesAuraItem("infused_iron_shoes"),
            naturesAuraItem("sky_helmet"),
            naturesAuraItem("sky_chest"),
            naturesAuraItem("sky_pants"),
            naturesAuraItem("sky_shoes"),
            naturesAuraItem("depth_helmet"),
            naturesAuraItem("depth_chest"),
            naturesAuraItem("depth_pants"),
            naturesAuraItem("depth_shoes")
    );

    /**
     * Cached once all four component types resolve. While any of them is missing it stays null,
     * and resolution is tried again on later calls.
     */
    private static PelvanorComponents components;
    private static Method gearInitializer;
    /**
     * Set before the lookup so a failed lookup is never repeated; gearInitializer then stays null.
     */
    private static boolean gearInitializerResolved;
    /**
     * Limits the invocation warning to a single log entry however many stacks fail.
     */
    private static boolean invocationFailureLogged;

    private LegacyGearEpMigration() {
    }

    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // Skipped on the client and when Pelvanor is absent, because its component ids and handler
        // class would not exist.
        if (event.getEntity().level().isClientSide() || !isPelvanorLoaded()) {
            return;
        }

        // Only the newly equipped stack is checked.
        migrateStack(event.getEntity().level(), event.getTo());
    }

    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player.level().isClientSide() || !isPelvanorLoaded()) {
            return;
        }

        Inventory inventory = player.getInventory();
        boolean changed = false;
        // Every inventory slot is checked. The |= keeps changed true once any stack has been
        // migrated, so the inventory is marked changed only when something changed.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            changed |= migrateStack(player.level(), inventory.getItem(slot));
        }
        if (changed) {
            inventory.setChanged();
        }
    }

    /**
     * Returns true only when the initializer ran without throwing.
     */
    private static boolean migrateStack(Level level, ItemStack stack) {
        if (stack.isEmpty() || !SUPPORTED_ARMOR.contains(BuiltInRegistries.ITEM.getKey(stack.getItem()))) {
            return false;
        }

        PelvanorComponents resolvedComponents = resolveComponents();
        Method initializer = resolveGearInitializer();
        if (resolvedComponents == null || initializer == null) {
            return false;
        }

        Double maxEp = stack.get(resolvedComponents.maxEp());
        // Proceeds only for an exact positive 0.0 max EP with none of the other three EP
        // components, since Double.compare also treats -0.0 as different. A stack with max EP 0.0
        // and no EP is migrated, while max EP 0.0 with an existing EP value, or max EP 5.0, is
        // left alone.
        if (maxEp == null || Double.compare(maxEp, 0.0D) != 0
                || stack.has(resolvedComponents.ep())
                || stack.has(resolvedComponents.epGain())
                || stack.has(resolvedComponents.epDurability())) {
            return false;
        }

        // Remove the zero placeholder and let Pelvanor initialize the EP data.
        stack.remove(resolvedComponents.maxEp());
        try {
            // The method is static, so the receiver is null and the arguments follow the (Level,
            // ItemStack) signature looked up below.
            initializer.invoke(null, level, stack);
            return true;
        } catch (IllegalAccessException | InvocationTargetException exception) {
            // Restore the original value so migration can be retried later.
            stack.set(resolvedComponents.maxEp(), 0.0D);
            if (!invocationFailureLogged) {
                invocationFailureLogged = true;
                LOGGER.warn("Unable to initialize legacy Nature's Aura armor EP data", exception);
            }
            return false;
        }
    }

    private static boolean isPelvanorLoaded() {
        return ModList.get().isLoaded(PELVANOR_MOD_ID);
    }

    private static PelvanorComponents resolveComponents() {
        if (components != null) {
            return components;
        }

        DataComponentType<Double> ep = getDoubleComponent(EXISTENCE_POINT);
        DataComponentType<Double> epGain = getDoubleComponent(EXISTENCE_GAIN);
        DataComponentType<Double> epDurability = getDoubleComponent(EXISTENCE_DURABILITY);
        DataComponentType<Double> maxEp = getDoubleComponent(MAX_EXISTENCE_POINT);
        if (ep == null || epGain == null || epDurability == null || maxEp == null) {
            return null;
        }

        components = new PelvanorComponents(ep, epGain, epDurability, maxEp);
        return components;
    }

    /**
     * Synchronized so concurrent callers share a single lookup. LinkageError is caught as well, so
     * a class that is found but fails to link is logged instead of propagating.
     */
    private static synchronized Method resolveGearInitializer() {
        if (gearInitializerResolved) {
            return gearInitializer;
        }

        gearInitializerResolved = true;
        try {
            // Pelvanor is optional, so its initializer is looked up reflectively.
            gearInitializer = Class.forName(GEAR_HANDLER_CLASS)
                    .getMethod("initiateGearExistence", Level.class, ItemStack.class);
        } catch (ReflectiveOperationException | LinkageError exception) {
            LOGGER.warn("Unable to locate Pelvanor's gear EP initializer", exception);
        }
        return gearInitializer;
    }

    @SuppressWarnings("unchecked")
    private static DataComponentType<Double> getDoubleComponent(ResourceLocation id) {
        // Checking containsKey first keeps a missing id as null, which resolveComponents treats as
        // not yet resolvable.
        if (!BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(id)) {
            return null;
        }

        // Unchecked cast: the entry is used as holding Double values, matching how migrateStack
        // reads and writes it.
        return (DataComponentType<Double>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
    }

    private static ResourceLocation naturesAuraItem(String path) {
        return ResourceLocation.fromNamespaceAndPath("naturesaura", path);
    }

    private static ResourceLocation pelvanorComponent(String path) {
        return ResourceLocation.fromNamespaceAndPath(PELVANOR_MOD_ID, path);
    }

    /**
     * Holds the four resolved component types so they are cached and null-checked together.
     */
    private record PelvanorComponents(
            DataComponentType<Double> ep,
            DataComponentType<Double> epGain,
            DataComponentType<Double> epDurability,
            DataComponentType<Double> maxEp
    ) {
    }
}
