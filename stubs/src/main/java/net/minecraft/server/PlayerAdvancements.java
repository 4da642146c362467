// Stand-in for Minecraft's PlayerAdvancements (Minecraft is served by no registry here): one
// player's progress; completing an advancement is announced as the game announces it.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
   private final MinecraftServer server;
   private final String playerName;
   private final Map<Advancement, AdvancementProgress> progress = new LinkedHashMap<>();

   /** One player's, kept by the server under the player's id across respawns and logins. */
   public PlayerAdvancements(MinecraftServer server, String playerName) {
      this.server = server;
      this.playerName = playerName;
   }

   /** getOrStartProgress */
   public AdvancementProgress m_135996_(Advancement advancement) {
      return progress.computeIfAbsent(advancement, AdvancementProgress::new);
   }

   public AdvancementProgress getOrStartProgress(Advancement advancement) {
      return m_135996_(advancement);
   }

   /** award */
   public boolean m_135988_(Advancement advancement, String criterion) {
      AdvancementProgress progress = m_135996_(advancement);
      boolean wasDone = progress.m_8193_();
      if (!progress.m_8196_(criterion))
         return false;
      if (!wasDone && progress.m_8193_())
         server.print(playerName + " has made the advancement [" + advancement.m_138327_() + "]");
      return true;
   }

   public boolean award(Advancement advancement, String criterion) {
      return m_135988_(advancement, criterion);
   }

   public Map<Advancement, AdvancementProgress> all() {
      return progress;
   }
}
