// Stand-in for Minecraft's BlockEntity (Minecraft is served by no registry here). None of the
// stand-in's blocks has one, so a level never hands one out.
package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.CompoundTag;

public abstract class BlockEntity {
   /** saveWithoutMetadata */
   public abstract CompoundTag m_187480_();

   /** setRemoved */
   public abstract void m_7651_();

   /** load */
   public abstract void m_142466_(CompoundTag tag);
}
