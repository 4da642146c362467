// Stand-in for Minecraft's server side of a player's connection (Minecraft is served by no
// registry here): the client it reaches, if that client runs in this process.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;

public class ServerGamePacketListenerImpl {
   public final ServerPlayer player;
   private Minecraft client;

   ServerGamePacketListenerImpl(ServerPlayer player) {
      this.player = player;
   }

   public Minecraft client() {
      return client;
   }

   public void attach(Minecraft client) {
      this.client = client;
   }
}
