// Stand-in for Minecraft's ItemCooldowns (Minecraft is served by no registry here): the ticks
// left before a player may use an item again, counted down by the server tick.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

public class ItemCooldowns {
   private final Map<Item, Integer> cooldowns = new LinkedHashMap<>();

   /** addCooldown */
   public void m_41524_(Item item, int ticks) {
      cooldowns.put(item, ticks);
   }

   public void addCooldown(Item item, int ticks) {
      m_41524_(item, ticks);
   }

   /** isOnCooldown */
   public boolean m_41519_(Item item) {
      return cooldowns.containsKey(item);
   }

   public int remaining(Item item) {
      return cooldowns.getOrDefault(item, 0);
   }

   public void tick() {
      cooldowns.replaceAll((item, ticks) -> ticks - 1);
      cooldowns.values().removeIf(ticks -> ticks <= 0);
   }
}
