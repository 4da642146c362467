// Stand-in for Minecraft's CommandSourceStack (Minecraft is served by no registry here): who runs
// a command, with what permission level, as which entity, and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class CommandSourceStack {
   private final Consumer<Component> output;
   private final ServerLevel level;
   private final int permission;
   private final Entity entity;

   public CommandSourceStack(Consumer<Component> output, ServerLevel level, int permission, Entity entity) {
      this.output = output;
      this.level = level;
      this.permission = permission;
      this.entity = entity;
   }

   /** hasPermission */
   public boolean m_6761_(int level) {
      return permission >= level;
   }

   /** getEntity */
   public Entity m_81373_() {
      return entity;
   }

   /** getLevel */
   public ServerLevel m_81372_() {
      return level;
   }

   public Level getUnsidedLevel() {
      return level;
   }

   /** getServer */
   public MinecraftServer m_81377_() {
      return level.m_7654_();
   }

   /** sendSystemMessage */
   public void m_243053_(Component message) {
      output.accept(message);
   }

   /** withEntity: the same source acting as another entity, as execute as does. */
   public CommandSourceStack m_81329_(Entity entity) {
      return new CommandSourceStack(output, level, permission, entity);
   }
}
