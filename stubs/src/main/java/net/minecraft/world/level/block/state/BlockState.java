// Stand-in for Minecraft's BlockState (Minecraft is served by no registry here): a block as it
// stands in the world; the stand-in's blocks have one state each.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block) {
   /** getBlock */
   public Block m_60734_() {
      return block;
   }

   /** getDestroySpeed: the block's hardness. */
   public float m_60800_(LevelAccessor level, BlockPos pos) {
      return block.hardness();
   }

   public boolean isAir() {
      return block == Blocks.f_50016_;
   }
}
