// Working replacement of pelvanor's gear handler: gives a single piece of gear its EP data from its durability.
package io.github.manasmods.pelvanor.handler;

import io.github.manasmods.pelvanor.Pelvanor;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class GearHandler {
    public static void initiateGearExistence(Level level, ItemStack stack) {
        if (stack.getCount() != 1) {
            throw new IllegalArgumentException("Gear must be a single item");
        }
        double maxEp = stack.getMaxDamage() * 10.0;
        stack.set(Pelvanor.MAX_EXISTENCE_POINT.get(), maxEp);
        stack.set(Pelvanor.EXISTENCE_POINT.get(), maxEp);
        stack.set(Pelvanor.EXISTENCE_GAIN.get(), maxEp / 100);
        stack.set(Pelvanor.EXISTENCE_DURABILITY.get(), (double) stack.getMaxDamage());
    }
}
