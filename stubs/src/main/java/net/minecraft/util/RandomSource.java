// Stand-in for Minecraft's RandomSource (Minecraft is served by no registry here).
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
   private final Random random = new Random();

   /** create */
   public static RandomSource m_216327_() {
      return new RandomSource();
   }

   public static RandomSource create() {
      return m_216327_();
   }

   /** nextInt: 0 up to the bound, less one. */
   public int m_188503_(int bound) {
      return random.nextInt(bound);
   }
}
