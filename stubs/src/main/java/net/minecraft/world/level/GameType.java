// Stand-in for Minecraft's GameType (Minecraft is served by no registry here).
package net.minecraft.world.level;

public enum GameType {
   SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
