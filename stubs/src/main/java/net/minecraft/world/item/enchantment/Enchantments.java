// Stand-in for Minecraft's Enchantments (Minecraft is served by no registry here): the ones the
// mod names, under their vanilla ids.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

public class Enchantments {
   public static final Map<String, Enchantment> BY_ID = new LinkedHashMap<>();
   /** SMITE */
   public static final Enchantment f_44978_ = register("smite");
   /** VANISHING_CURSE */
   public static final Enchantment f_44963_ = register("vanishing_curse");

   private static Enchantment register(String id) {
      Enchantment enchantment = new Enchantment(id);
      BY_ID.put("minecraft:" + id, enchantment);
      return enchantment;
   }
}
