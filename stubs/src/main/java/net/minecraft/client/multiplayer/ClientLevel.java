// Stand-in for Minecraft's ClientLevel (Minecraft is served by no registry here): the client's
// side of the world.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;

public class ClientLevel extends Level {
   public ClientLevel(LevelData levelData) {
      super(true, levelData);
   }

   @Override
   public void print(String line) {
      net.minecraft.client.Minecraft.m_91087_().getSingleplayerServer().print("[client] " + line);
   }

   @Override
   public java.util.List<? extends net.minecraft.world.entity.Entity> entities() {
      return java.util.List.of(net.minecraft.client.Minecraft.m_91087_().f_91074_);
   }

   @Override
   public MinecraftServer m_7654_() {
      return null;
   }
}
