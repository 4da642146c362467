// Stand-in for Minecraft's Heightmap (Minecraft is served by no registry here).
package net.minecraft.world.level.levelgen;

public class Heightmap {
   public enum Types {
      WORLD_SURFACE, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES
   }
}
