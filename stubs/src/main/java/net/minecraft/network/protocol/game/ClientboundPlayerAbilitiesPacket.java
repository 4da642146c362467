// Stand-in for Minecraft's player abilities packet (Minecraft is served by no registry here).
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.player.Abilities;

public record ClientboundPlayerAbilitiesPacket(Abilities abilities) {
}
