// Stand-in for Minecraft's AdvancementProgress (Minecraft is served by no registry here).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
   private final Advancement advancement;
   private final Set<String> done = new LinkedHashSet<>();

   public AdvancementProgress(Advancement advancement) {
      this.advancement = advancement;
   }

   /** isDone */
   public boolean m_8193_() {
      // An advancement with no criteria counts as done here, while Minecraft's isDone gives false
      // for it.
      return done.containsAll(advancement.criteria());
   }

   public boolean isDone() {
      return m_8193_();
   }

   /** getRemainingCriteria */
   public Iterable<String> m_8219_() {
      List<String> remaining = new ArrayList<>(advancement.criteria());
      remaining.removeAll(done);
      return remaining;
   }

   public Iterable<String> getRemainingCriteria() {
      return m_8219_();
   }

   /** grantProgress */
   public boolean m_8196_(String criterion) {
      return advancement.criteria().contains(criterion) && done.add(criterion);
   }
}
