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
   /** COBWEB */
   public static final Block f_50033_ = register("cobweb", 4, false);
   /** SWEET_BERRY_BUSH */
   public static final Block f_50685_ = register("sweet_berry_bush", 0, false);
   /** SOUL_SAND */
   public static final Block f_50135_ = register("soul_sand", 0.5F, true);
   /** SOUL_SOIL */
   public static final Block f_50136_ = register("soul_soil", 0.5F, true);
   /** FIRE */
   public static final Block f_50083_ = register("fire", 0, false);
   /** SOUL_FIRE */
   public static final Block f_50084_ = register("soul_fire", 0, false);
   /** SNOW_BLOCK */
   public static final Block f_50127_ = register("snow_block", 0.2F, true);
   public static final Block WATER = register("water", 100, false);
   public static final Block LAVA = register("lava", 100, false);
   public static final Block OBSIDIAN = register("obsidian", 50, true);

   private static Block register(String id, float hardness, boolean solid) {
      Block block = new Block(id, hardness, solid);
      BY_ID.put("minecraft:" + id, block);
      return block;
   }
}
