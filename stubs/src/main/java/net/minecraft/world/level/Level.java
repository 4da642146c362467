// Stand-in for Minecraft's Level (Minecraft is served by no registry here): the server's world or
// the client's copy of it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.storage.LevelData;

public abstract class Level implements LevelAccessor {
   private final boolean isClientSide;
   private final LevelData levelData;

   protected Level(boolean isClientSide, LevelData levelData) {
      this.isClientSide = isClientSide;
      this.levelData = levelData;
   }

   public LevelData m_6106_() {
      return levelData;
   }

   public boolean m_5776_() {
      return isClientSide;
   }

   public boolean isClientSide() {
      return m_5776_();
   }

   /** isLoaded: the stand-in world is loaded everywhere within the build height. */
   public boolean m_46805_(BlockPos pos) {
      return pos.y() >= -64 && pos.y() < 320;
   }
}
