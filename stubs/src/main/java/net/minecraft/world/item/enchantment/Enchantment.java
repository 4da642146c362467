// Stand-in for Minecraft's Enchantment (Minecraft is served by no registry here).
package net.minecraft.world.item.enchantment;

public class Enchantment {
   private final String id;

   Enchantment(String id) {
      this.id = id;
   }

   @Override
   public String toString() {
      return "minecraft:" + id;
   }
}
