// Stand-in for Minecraft's Item (Minecraft is served by no registry here), with Forge's client hook.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.level.ItemLike;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
   private final boolean fireResistant;
   private final int maxDamage;

   public Item(Properties properties) {
      this.fireResistant = properties.fireResistant;
      this.maxDamage = properties.maxDamage;
   }

   /** getMaxDamage: 0 for an item that does not wear. */
   public int m_41462_() {
      return maxDamage;
   }

   public Item m_5456_() {
      return this;
   }

   /** getDefaultInstance */
   public ItemStack m_7968_() {
      return new ItemStack(this);
   }

   public boolean m_41475_() {
      return fireResistant;
   }

   /** What a melee hit with this item in the main hand adds to the attack damage attribute. */
   public float attackDamageBonus() {
      return 0;
   }

   /** Forge: the item hands its client-side renderers to this consumer. */
   public void initializeClient(Consumer<IClientItemExtensions> consumer) {
   }

   @Override
   public String toString() {
      return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
   }

   public static class Properties {
      private boolean fireResistant;
      private int maxDamage;

      /** durability */
      public Properties m_41503_(int maxDamage) {
         this.maxDamage = maxDamage;
         return this;
      }

      /** fireResistant */
      public Properties m_41486_() {
         fireResistant = true;
         return this;
      }
   }
}
