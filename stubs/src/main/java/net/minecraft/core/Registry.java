// Stand-in for Minecraft's Registry (Minecraft is served by no registry here): ids to values.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
   private final ResourceKey<? extends Registry<T>> key;
   private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
   private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

   public Registry(ResourceKey<? extends Registry<T>> key) {
      this.key = key;
   }

   public ResourceKey<? extends Registry<T>> key() {
      return key;
   }

   public <V extends T> V register(ResourceLocation id, V value) {
      if (byId.containsKey(id))
         throw new IllegalStateException("Duplicate registration " + id + " in " + key);
      byId.put(id, value);
      byValue.put(value, id);
      return value;
   }

   /** getHolderOrThrow */
   public Holder<T> m_246971_(ResourceKey<T> key) {
      T value = byId.get(key.m_135782_());
      if (value == null)
         throw new IllegalStateException("Missing key in " + this.key + ": " + key);
      // Builds a new Holder on each call, where the game's registry hands back the one reference
      // holder it keeps for that key.
      return new Holder<>(key, value);
   }

   public T getValue(ResourceLocation id) {
      return byId.get(id);
   }

   public ResourceLocation getKey(T value) {
      return byValue.get(value);
   }

   public boolean containsKey(ResourceLocation id) {
      return byId.containsKey(id);
   }

   public Set<ResourceLocation> getKeys() {
      return byId.keySet();
   }

   public Iterable<T> getValues() {
      return byId.values();
   }
}
