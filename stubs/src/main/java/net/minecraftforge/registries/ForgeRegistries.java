// Stand-in for Forge's ForgeRegistries (Forge is served by no registry here): the registries the
// mod reads, each filled with the vanilla entries the stand-in game holds, then the mod's.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
   private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new LinkedHashMap<>();
   public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event");
   public static final IForgeRegistry<Item> ITEMS = create("item");
   public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");

   static {
      registry(Registries.f_279569_);
   }

   private static <T> IForgeRegistry<T> create(String name) {
      Registry<T> registry = registry(ResourceKey.m_135788_(new ResourceLocation(name)));
      return () -> registry;
   }

   @SuppressWarnings("unchecked")
   public static <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
      return (Registry<T>) BY_KEY.computeIfAbsent(key, k -> new Registry<>(key));
   }

   /** In the order the loader fires their registration. */
   public static Iterable<Registry<?>> all() {
      return BY_KEY.values();
   }
}
