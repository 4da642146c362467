/*
 * Carries one int from client to server and, on the server's main thread, runs the adapt-toggle
 * procedure for the sending player when that int is 1. The buffer method writes the value and the
 * FriendlyByteBuf constructor reads it back, so both must keep the same single-int layout. During
 * common setup on the mod bus, registerMessage hands the encoder, decoder and handler to
 * MahoragaReforged.addNetworkMessage.
 */
package net.galnera.mahoraga_reforged.capabilities;

import java.util.function.Supplier;

import net.galnera.mahoraga_reforged.MahoragaReforged;
import net.galnera.mahoraga_reforged.procedures.ToggleAdaptOnKeyReleasedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ToggleAdaptMessage {
   /**
    * Action code sent by the client; pressAction acts only on 1 and ignores every other value.
    */
   int type;

   public ToggleAdaptMessage(int type) {
      this.type = type;
   }

   public ToggleAdaptMessage(FriendlyByteBuf buffer) {
      this.type = buffer.readInt();
   }

   /**
    * Writes exactly one int, matching the single readInt in the decoding constructor; changing one
    * side means changing the other.
    */
   public static void buffer(ToggleAdaptMessage message, FriendlyByteBuf buffer) {
      buffer.writeInt(message.type);
   }

   public static void handler(ToggleAdaptMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
      NetworkEvent.Context context = contextSupplier.get();
      // The work is queued to run later on the main thread, not on the network thread;
      // setPacketHandled below runs right away, before the queued work.
      context.enqueueWork(() -> {
         pressAction(context.getSender(), message.type);
      });
      context.setPacketHandled(true);
   }

   public static void pressAction(Player entity, int type) {
      Level world = entity.m_9236_();
      // Only act when the player's chunk is loaded and the key was released
      if (world.m_46805_(entity.m_20183_()) && type == 1) {
         ToggleAdaptOnKeyReleasedProcedure.execute(world, entity);
      }
   }

   @SubscribeEvent
   public static void registerMessage(FMLCommonSetupEvent event) {
      MahoragaReforged.addNetworkMessage(ToggleAdaptMessage.class, ToggleAdaptMessage::buffer, ToggleAdaptMessage::new, ToggleAdaptMessage::handler);
   }
}
