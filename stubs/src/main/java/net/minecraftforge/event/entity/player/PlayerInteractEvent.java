// Stand-in for Forge's PlayerInteractEvent (Forge is served by no registry here): a player's
// right click on an entity, once per hand, and left click on a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Unlike Forge's events, these carry no clicked face or logical side, and LeftClickBlock has no
 * action and no use-block or use-item results.
 */
public class PlayerInteractEvent extends PlayerEvent {
   private final InteractionHand hand;
   private final BlockPos pos;

   protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
      super(player);
      this.hand = hand;
      this.pos = pos;
   }

   @Override
   public boolean isCancelable() {
      return true;
   }

   public InteractionHand getHand() {
      return hand;
   }

   public BlockPos getPos() {
      return pos;
   }

   public Level getLevel() {
      return getEntity().level();
   }

   public static class EntityInteract extends PlayerInteractEvent {
      private final Entity target;

      public EntityInteract(Player player, InteractionHand hand, Entity target) {
         super(player, hand, target.m_20183_());
         this.target = target;
      }

      public Entity getTarget() {
         return target;
      }
   }

   public static class LeftClickBlock extends PlayerInteractEvent {
      public LeftClickBlock(Player player, BlockPos pos) {
         super(player, InteractionHand.MAIN_HAND, pos);
      }
   }
}
