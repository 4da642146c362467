// Stand-in for Minecraft's ItemEntity (Minecraft is served by no registry here): a stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
   private final ItemStack item;
   private int pickupDelay;

   public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
      super(EntityType.ITEM, level);
      this.item = item;
      m_6034_(x, y, z);
   }

   /** setPickUpDelay */
   public void m_32010_(int ticks) {
      pickupDelay = ticks;
   }

   /** getItem */
   public ItemStack m_32055_() {
      return item;
   }

   @Override
   protected void addAdditionalSaveData(CompoundTag tag) {
      tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
      tag.m_128405_("PickupDelay", pickupDelay);
   }
}
