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

   /** getXSpawn */
   public int m_6789_() {
      return 0;
   }

   /** getYSpawn */
   public int m_6527_() {
      return 0;
   }

   /** getZSpawn */
   public int m_6526_() {
      return 0;
   }

   public GameRules getGameRules() {
      return m_5470_();
   }
}
