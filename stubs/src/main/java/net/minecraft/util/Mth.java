// Stand-in for Minecraft's Mth (Minecraft is served by no registry here).
package net.minecraft.util;

public class Mth {
   /** nextInt: from min to max, both included; min when max is not above it. */
   public static int m_216271_(RandomSource random, int min, int max) {
      return min >= max ? min : min + random.m_188503_(max - min + 1);
   }
}
