// Stand-in for Minecraft's ServerPlayer (Minecraft is served by no registry here): a player on the
// server, with its advancements and its connection to a client.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
   public final MinecraftServer f_8924_;
   public final MinecraftServer server;
   public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
   public final ServerGamePacketListenerImpl connection = f_8906_;
   private final PlayerAdvancements advancements;

   public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
      super(level, name);
      this.f_8924_ = server;
      this.server = server;
      this.advancements = new PlayerAdvancements(server, this);
   }

   /** getAdvancements */
   public PlayerAdvancements m_8960_() {
      return advancements;
   }

   public PlayerAdvancements getAdvancements() {
      return m_8960_();
   }

   @Override
   public void m_5661_(Component message, boolean actionBar) {
      server.print("[" + m_7755_().getString() + (actionBar ? " action bar] " : " chat] ") + message.getString());
   }
}
