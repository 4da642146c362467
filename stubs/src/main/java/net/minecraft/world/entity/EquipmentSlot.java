// Stand-in for Minecraft's EquipmentSlot (Minecraft is served by no registry here).
package net.minecraft.world.entity;

public enum EquipmentSlot {
   MAINHAND(-1), OFFHAND(-1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

   /** The slot's place in a player's armor list, or -1 for a hand. */
   private final int armorIndex;

   EquipmentSlot(int armorIndex) {
      this.armorIndex = armorIndex;
   }

   public int m_20749_() {
      return armorIndex;
   }
}
