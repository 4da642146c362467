// Stand-in for Forge's ItemHandlerHelper (Forge is served by no registry here).
package net.minecraftforge.items;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
   /** Into the player's inventory, or dropped at its feet when there is no room. */
   public static void giveItemToPlayer(Player player, ItemStack stack) {
      if (!player.m_150109_().m_36054_(stack) && player.level() instanceof ServerLevel level)
         level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), stack));
   }
}
