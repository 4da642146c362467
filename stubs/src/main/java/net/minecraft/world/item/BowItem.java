// Stand-in for Minecraft's BowItem (Minecraft is served by no registry here).
package net.minecraft.world.item;

public class BowItem extends Item {
   public BowItem(Properties properties) {
      super(properties);
   }
}
