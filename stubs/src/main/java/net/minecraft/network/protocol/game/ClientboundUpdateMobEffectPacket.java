// Stand-in for Minecraft's mob effect packet (Minecraft is served by no registry here).
package net.minecraft.network.protocol.game;

import net.minecraft.world.effect.MobEffectInstance;

public record ClientboundUpdateMobEffectPacket(int entityId, MobEffectInstance effect) {
}
