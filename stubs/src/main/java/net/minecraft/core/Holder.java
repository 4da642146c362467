// Stand-in for Minecraft's Holder (Minecraft is served by no registry here): a registered value with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {
   /** is */
   public boolean m_203565_(ResourceKey<T> other) {
      return key == other;
   }
}
