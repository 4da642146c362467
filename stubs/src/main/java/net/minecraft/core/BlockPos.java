// Stand-in for Minecraft's BlockPos (Minecraft is served by no registry here).
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
   public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

   /** containing: the block that holds the point. */
   public static BlockPos m_274561_(double x, double y, double z) {
      return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
   }

   public static BlockPos containing(double x, double y, double z) {
      return m_274561_(x, y, z);
   }

   public int m_123341_() {
      return x;
   }

   public int m_123342_() {
      return y;
   }

   public int m_123343_() {
      return z;
   }
}
