// Stand-in for Minecraft's client (Minecraft is served by no registry here): one client in this
// process, joined to the stand-in server as one of its players. Its player is its own object, in
// a client-side level, with its own capabilities; it learns of the server only through packets.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.simple.SimpleChannel;

public class Minecraft {
   private static Minecraft instance;
   /** player */
   public LocalPlayer f_91074_;
   /** screen: none is open in the stand-in. */
   public Object f_91080_;
   private final MinecraftServer server;
   private ServerPlayer serverPlayer;

   private Minecraft(MinecraftServer server, ServerPlayer serverPlayer) {
      this.server = server;
      this.serverPlayer = serverPlayer;
      this.f_91074_ = new LocalPlayer(new ClientLevel(server.m_129783_().m_6106_()), serverPlayer.m_36316_());
      serverPlayer.f_8906_.attach(this);
   }

   /** The client joins the server as the given player; it is then the process's one client. */
   public static Minecraft connect(MinecraftServer server, ServerPlayer player) {
      SimpleChannel.reset();
      instance = new Minecraft(server, player);
      return instance;
   }

   /** After a respawn the client has a new player of its own, joined as the server's new one. */
   public void rejoin(ServerPlayer player) {
      serverPlayer = player;
      f_91074_ = new LocalPlayer(new ClientLevel(server.m_129783_().m_6106_()), player.m_36316_());
      player.f_8906_.attach(this);
   }

   /** One client tick. */
   public void tick() {
      SimpleChannel.receive(false);
      MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
      MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
   }

   /** getInstance */
   public static Minecraft m_91087_() {
      return instance;
   }

   /** getConnection */
   public ClientPacketListener m_91403_() {
      return new ClientPacketListener(server);
   }

   public MinecraftServer getSingleplayerServer() {
      return server;
   }

   /** Who the server knows this client as; packets to the server arrive from this player. */
   public ServerPlayer serverPlayer() {
      return serverPlayer;
   }
}
