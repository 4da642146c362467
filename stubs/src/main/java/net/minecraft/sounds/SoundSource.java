// Stand-in for Minecraft's SoundSource (Minecraft is served by no registry here).
package net.minecraft.sounds;

public enum SoundSource {
   MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
