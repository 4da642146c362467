// Stand-in for Minecraft's InteractionHand (Minecraft is served by no registry here).
package net.minecraft.world;

public enum InteractionHand {
   MAIN_HAND, OFF_HAND
}
