// Stand-in for Minecraft's ShieldItem (Minecraft is served by no registry here).
package net.minecraft.world.item;

public class ShieldItem extends Item {
   public ShieldItem(Properties properties) {
      super(properties);
   }
}
