// Stand-in for Minecraft's player Inventory (Minecraft is served by no registry here). armor[3]
// is the head, as in the game.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
   public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
   public final NonNullList<ItemStack> items = f_35974_;
   public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
   public final NonNullList<ItemStack> armor = f_35975_;
   public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
   public int f_35977_;
   private int timesChanged;

   /** add: into the first empty slot; false if there is none. */
   public boolean m_36054_(ItemStack stack) {
      for (int slot = 0; slot < f_35974_.size(); slot++) {
         if (f_35974_.get(slot).m_41619_()) {
            f_35974_.set(slot, stack);
            return true;
         }
      }
      return false;
   }

   /** Every stack, the main slots then armor then offhand, as one list of slots. */
   public List<NonNullList<ItemStack>> compartments() {
      return List.of(f_35974_, f_35975_, f_35976_);
   }

   /** setChanged */
   public void m_6596_() {
      timesChanged++;
   }

   public void setChanged() {
      m_6596_();
   }

   public int m_36072_() {
      return timesChanged;
   }
}
