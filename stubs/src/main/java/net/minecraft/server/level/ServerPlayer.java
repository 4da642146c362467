// Stand-in for Minecraft's ServerPlayer (Minecraft is served by no registry here): a player on the
// server, with its advancements and its connection to a client.
package net.minecraft.server.level;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
   public final MinecraftServer f_8924_;
   public final MinecraftServer server;
   public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
   public final ServerGamePacketListenerImpl connection = f_8906_;
   public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
   private final PlayerAdvancements advancements;

   public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
      super(level, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
      this.f_8924_ = server;
      this.server = server;
      this.advancements = server.playerAdvancements(m_36316_());
   }

   /** setGameMode */
   public boolean m_143403_(GameType gameType) {
      if (f_8941_.gameType == gameType)
         return false;
      f_8941_.gameType = gameType;
      return true;
   }

   /** teleportTo: the stand-in has one level, so only the position changes. */
   public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
      m_6021_(x, y, z);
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
