// Stand-in for Forge's IItemHandler (Forge is served by no registry here): numbered item slots.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
   int getSlots();

   ItemStack getStackInSlot(int slot);
}
