// Stand-in for Forge's SimpleChannel (Forge is served by no registry here). Each message is
// written with its index and encoder into a byte buffer when sent, and on the other side's next
// tick read back by the index's decoder and handed to its handler there: client to server arrives
// from the client's player, server to client reaches the client that player is joined from (none
// for players without one).
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
   private final ResourceLocation name;
   private final List<Codec<?>> codecs = new ArrayList<>();
   private static final List<Runnable> TO_SERVER = new ArrayList<>();
   private static final List<Runnable> TO_CLIENT = new ArrayList<>();

   /** The messages in flight to one side arrive: the server's tick calls this with true, the client's with false. */
   public static void receive(boolean server) {
      List<Runnable> queue = server ? TO_SERVER : TO_CLIENT;
      List<Runnable> arrived = new ArrayList<>(queue);
      queue.clear();
      arrived.forEach(Runnable::run);
   }

   /** A new connection starts with nothing in flight. */
   public static void reset() {
      TO_SERVER.clear();
      TO_CLIENT.clear();
   }

   public SimpleChannel(ResourceLocation name) {
      this.name = name;
   }

   public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
         BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
      if (index != codecs.size())
         throw new IllegalArgumentException("Message index " + index + " out of order on " + name);
      codecs.add(new Codec<>(messageType, encoder, decoder, messageConsumer));
   }

   public <M> void sendToServer(M message) {
      ServerPlayer sender = Minecraft.m_91087_().serverPlayer();
      deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
   }

   public <M> void send(PacketDistributor.PacketTarget target, M message) {
      if (target.player().f_8906_.client() != null)
         deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
   }

   private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
      FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
      encode(message, buffer);
      (direction == NetworkDirection.PLAY_TO_SERVER ? TO_SERVER : TO_CLIENT).add(() -> {
         Codec<?> codec = codecs.get(buffer.readUnsignedByte());
         NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
         codec.handle(buffer, context);
         context.runWork();
      });
   }

   @SuppressWarnings("unchecked")
   private <M> void encode(M message, FriendlyByteBuf buffer) {
      for (int index = 0; index < codecs.size(); index++) {
         if (codecs.get(index).type == message.getClass()) {
            buffer.writeByte(index);
            ((Codec<M>) codecs.get(index)).encoder.accept(message, buffer);
            return;
         }
      }
      throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
   }

   private record Codec<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
         BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
      void handle(FriendlyByteBuf buffer, NetworkEvent.Context context) {
         M decoded = decoder.apply(buffer);
         if (buffer.readableBytes() != 0)
            throw new IllegalStateException("Message " + type.getName() + " left " + buffer.readableBytes() + " bytes unread");
         handler.accept(decoded, () -> context);
      }
   }
}
