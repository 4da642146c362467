// Stand-in for Minecraft's RegistryAccess (Minecraft is served by no registry here).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.ForgeRegistries;

public class RegistryAccess {
   public static final RegistryAccess INSTANCE = new RegistryAccess();

   /** registryOrThrow */
   public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<T>> key) {
      return ForgeRegistries.registry(key);
   }
}
