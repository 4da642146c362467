// Stand-in for Forge's registry view (Forge is served by no registry here).
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
   Registry<T> registry();

   default T getValue(ResourceLocation id) {
      return registry().getValue(id);
   }

   default ResourceLocation getKey(T value) {
      return registry().getKey(value);
   }

   default boolean containsKey(ResourceLocation id) {
      return registry().containsKey(id);
   }
}
