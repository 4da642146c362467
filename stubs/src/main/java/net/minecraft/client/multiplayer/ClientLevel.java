// Stand-in for Minecraft's ClientLevel (Minecraft is served by no registry here): the client's
// side of the world.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;

public class ClientLevel extends Level {
   public ClientLevel(LevelData levelData) {
      super(true, levelData);
   }

   @Override
   public void print(String line) {
      Minecraft.m_91087_().getSingleplayerServer().print("[client] " + line);
   }

   @Override
   public List<? extends Entity> entities() {
      return List.of(Minecraft.m_91087_().f_91074_);
   }

   @Override
   public MinecraftServer m_7654_() {
      return null;
   }
}
