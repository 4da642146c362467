// Stand-in for Forge's NetworkEvent (Forge is served by no registry here): the context a message
// handler gets. Work it enqueues runs on the receiving side once the handler returns.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
   public static class Context {
      private final NetworkDirection direction;
      private final ServerPlayer sender;
      private final List<Runnable> work = new ArrayList<>();
      private boolean packetHandled;

      public Context(NetworkDirection direction, ServerPlayer sender) {
         this.direction = direction;
         this.sender = sender;
      }

      public NetworkDirection getDirection() {
         return direction;
      }

      /** The player who sent a message to the server; null on the client. */
      public ServerPlayer getSender() {
         return sender;
      }

      public CompletableFuture<Void> enqueueWork(Runnable runnable) {
         work.add(runnable);
         return CompletableFuture.completedFuture(null);
      }

      public void setPacketHandled(boolean packetHandled) {
         this.packetHandled = packetHandled;
      }

      public boolean getPacketHandled() {
         return packetHandled;
      }

      public void runWork() {
         work.forEach(Runnable::run);
      }
   }
}
