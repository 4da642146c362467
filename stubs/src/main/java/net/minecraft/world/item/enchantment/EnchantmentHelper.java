// Stand-in for Minecraft's EnchantmentHelper (Minecraft is served by no registry here): a stack's
// enchantments live in its tag, under "Enchantments", by id.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
   /** getItemEnchantmentLevel */
   public static int m_44843_(Enchantment enchantment, ItemStack stack) {
      return m_44831_(stack).getOrDefault(enchantment, 0);
   }

   /** getEnchantments */
   public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
      Map<Enchantment, Integer> found = new LinkedHashMap<>();
      CompoundTag tag = stack.m_41783_();
      if (tag != null)
         for (String id : tag.m_128469_("Enchantments").m_128431_())
            if (Enchantments.BY_ID.containsKey(id))
               found.put(Enchantments.BY_ID.get(id), tag.m_128469_("Enchantments").m_128451_(id));
      return found;
   }

   /** setEnchantments */
   public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
      CompoundTag saved = new CompoundTag();
      enchantments.forEach((enchantment, level) -> saved.m_128405_(enchantment.toString(), level));
      stack.m_41784_().m_128365_("Enchantments", saved);
   }
}
