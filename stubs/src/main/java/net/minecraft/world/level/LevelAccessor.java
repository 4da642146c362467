// Stand-in for Minecraft's LevelAccessor (Minecraft is served by no registry here).
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelData;

public interface LevelAccessor {
   /** getLevelData */
   LevelData m_6106_();

   default LevelData getLevelData() {
      return m_6106_();
   }

   /** isClientSide */
   boolean m_5776_();

   /** getServer */
   MinecraftServer m_7654_();
}
