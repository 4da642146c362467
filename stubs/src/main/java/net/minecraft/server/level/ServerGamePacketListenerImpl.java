// Stand-in for Minecraft's server side of a player's connection (Minecraft is served by no
// registry here): the client it reaches, if that client runs in this process. The stand-in client
// does not act on vanilla packets; they are kept in sent().
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class ServerGamePacketListenerImpl {
   public final ServerPlayer player;
   private final List<Object> sent = new ArrayList<>();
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

   /** send */
   public void m_9829_(Object packet) {
      sent.add(packet);
   }

   public List<Object> sent() {
      return sent;
   }

   /** teleport */
   public void m_9774_(double x, double y, double z, float yRot, float xRot) {
      player.m_6034_(x, y, z);
   }
}
