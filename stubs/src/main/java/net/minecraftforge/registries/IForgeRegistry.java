// Stand-in for Forge's registry view (Forge is served by no registry here).
package net.minecraftforge.registries;

import net.minecraft.core.Registry;

public interface IForgeRegistry<T> {
   Registry<T> registry();

   default T getValue(net.minecraft.resources.ResourceLocation id) {
      return registry().getValue(id);
   }

   default net.minecraft.resources.ResourceLocation getKey(T value) {
      return registry().getKey(value);
   }

   default boolean containsKey(net.minecraft.resources.ResourceLocation id) {
      return registry().containsKey(id);
   }
}
