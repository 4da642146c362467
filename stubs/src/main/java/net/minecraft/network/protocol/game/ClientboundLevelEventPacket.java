// Stand-in for Minecraft's level event packet (Minecraft is served by no registry here).
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;

public record ClientboundLevelEventPacket(int type, BlockPos pos, int data, boolean globalEvent) {
}
