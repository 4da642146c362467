// Stand-in for Minecraft's player Abilities (Minecraft is served by no registry here).
package net.minecraft.world.entity.player;

public class Abilities {
   public boolean invulnerable;
   public boolean mayfly;
   public boolean instabuild;
}
