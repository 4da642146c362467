// Stand-in for Minecraft's ServerLevel (Minecraft is served by no registry here): the one world
// of the stand-in server, holding its entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel extends Level {
   private final MinecraftServer server;
   private final List<Entity> entities = new ArrayList<>();

   public ServerLevel(MinecraftServer server, LevelData levelData) {
      super(false, levelData);
      this.server = server;
   }

   @Override
   public MinecraftServer m_7654_() {
      return server;
   }

   @Override
   public void print(String line) {
      server.print(line);
   }

   /** addFreshEntity */
   public boolean m_7967_(Entity entity) {
      entity.setLevel(this);
      return entities.add(entity);
   }

   @Override
   public List<Entity> entities() {
      entities.removeIf(Entity::m_213877_);
      return entities;
   }
}
