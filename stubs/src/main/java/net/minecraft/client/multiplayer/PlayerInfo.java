// Stand-in for Minecraft's PlayerInfo (Minecraft is served by no registry here).
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public record PlayerInfo(GameType m_105325_) {
}
