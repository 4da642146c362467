// Stand-in for Minecraft's Blocks (Minecraft is served by no registry here): the blocks the mod
// and the stand-in world name, with their vanilla ids and hardness.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

public class Blocks {
   public static final Map<String, Block> BY_ID = new LinkedHashMap<>();
   /** AIR */
   public static final Block f_50016_ = register("air", 0, false);
   public static final Block STONE = register("stone", 1.5F, true);
   public static final Block GRASS_BLOCK = register("grass_block", 0.6F, true);
   public static final Block BEDROCK = register("bedrock", -1, true);
   /** POWDER_SNOW */
   public static final Block f_152499_ = register("powder_snow", 0.25F, false);

   private static Block register(String id, float hardness, boolean solid) {
      Block block = new Block(id, hardness, solid);
      BY_ID.put("minecraft:" + id, block);
      return block;
   }
}
