// Stand-in for Minecraft's LevelData (Minecraft is served by no registry here): a world's rules
// and spawn point.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.GameRules;

public class LevelData {
   private final GameRules gameRules;

   public LevelData(GameRules gameRules) {
      this.gameRules = gameRules;
   }

   /** getGameRules */
   public GameRules m_5470_() {
      return gameRules;
   }

   public GameRules getGameRules() {
      return m_5470_();
   }
}
