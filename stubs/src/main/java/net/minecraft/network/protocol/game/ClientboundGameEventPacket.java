// Stand-in for Minecraft's game event packet (Minecraft is served by no registry here).
package net.minecraft.network.protocol.game;

public record ClientboundGameEventPacket(Type event, float param) {
   /** WIN_GAME */
   public static final Type f_132157_ = new Type(4);

   public record Type(int id) {
   }
}
