// Stand-in for Forge's FakePlayer (Forge is served by no registry here): a player no one plays.
package net.minecraftforge.common.util;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {
   public FakePlayer(MinecraftServer server, ServerLevel level, String name) {
      super(server, level, name);
   }
}
