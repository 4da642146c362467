// Stand-in for Forge's DeferredRegister (Forge is served by no registry here): entries are made
// from their suppliers when the mod bus fires the RegisterEvent of their registry.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
   private final Registry<T> registry;
   private final String modid;
   private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

   private DeferredRegister(Registry<T> registry, String modid) {
      this.registry = registry;
      this.modid = modid;
   }

   public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
      return new DeferredRegister<>(registry.registry(), modid);
   }

   public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
      return new DeferredRegister<>(ForgeRegistries.registry(key), modid);
   }

   /**
    * Accepts a repeated name or a call after registration has run, where Forge's DeferredRegister
    * rejects both with an exception.
    */
   public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
      RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
      entries.put(object, supplier);
      return object;
   }

   public void register(IEventBus bus) {
      bus.addListener(RegisterEvent.class, event -> {
         if (event.getRegistry() == registry)
            entries.forEach(this::fill);
      });
   }

   @SuppressWarnings("unchecked")
   private <I extends T> void fill(RegistryObject<I> object, Supplier<? extends T> supplier) {
      object.value = registry.register(object.getId(), (I) supplier.get());
   }
}
