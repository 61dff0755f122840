// Stand-in for NeoForge's DeferredRegister: its entries enter the registry when the mod bus posts RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public final class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }

    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
        // A repeated name silently replaces the earlier factory here, whereas NeoForge's
        // DeferredRegister throws on duplicate registration.
        entries.put(id, factory);
        // Returns a plain Supplier, not NeoForge's DeferredHolder.
        return () -> {
            if (!registry.containsKey(id)) {
                throw new IllegalStateException("Not registered yet: " + id);
            }
            return (I) registry.get(id);
        };
    }

    public void register(IEventBus modBus) { modBus.addListener(RegisterEvent.class, event -> entries.forEach((id, factory) -> registry.register(id, factory.get()))); }
}
