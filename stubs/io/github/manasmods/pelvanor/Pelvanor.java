// Working replacement of the pelvanor mod: registers its four existence point (EP) data components.
package io.github.manasmods.pelvanor;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("pelvanor")
public final class Pelvanor {
    private static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(BuiltInRegistries.DATA_COMPONENT_TYPE, "pelvanor");
    public static final Supplier<DataComponentType<Double>> EXISTENCE_POINT = component("existence_point");
    public static final Supplier<DataComponentType<Double>> EXISTENCE_GAIN = component("existence_gain");
    public static final Supplier<DataComponentType<Double>> EXISTENCE_DURABILITY = component("existence_durability");
    public static final Supplier<DataComponentType<Double>> MAX_EXISTENCE_POINT = component("max_existence_point");

    private static Supplier<DataComponentType<Double>> component(String name) {
        return COMPONENTS.register(name, DataComponentType::new);
    }

    public Pelvanor(ModContainer container) { COMPONENTS.register(container.getEventBus()); }
}
