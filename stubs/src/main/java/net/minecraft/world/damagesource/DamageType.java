// Stand-in for Minecraft's DamageType (Minecraft is served by no registry here).
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
