// Stand-in for Minecraft's ClientPacketListener (Minecraft is served by no registry here): what
// the client knows of the players online, read from the server's player list.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class ClientPacketListener {
   private final MinecraftServer server;

   public ClientPacketListener(MinecraftServer server) {
      this.server = server;
   }

   /** getPlayerInfo */
   public PlayerInfo m_104949_(UUID id) {
      return server.getPlayers().stream().filter(p -> p.m_36316_().getId().equals(id)).findFirst().map(p -> new PlayerInfo(p.f_8941_.m_9290_())).orElse(null);
   }
}
