// Stand-in for Minecraft's ServerPlayerGameMode (Minecraft is served by no registry here).
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
   GameType gameType = GameType.SURVIVAL;

   /** getGameModeForPlayer */
   public GameType m_9290_() {
      return gameType;
   }
}
