// Stand-in for Minecraft's Player (Minecraft is served by no registry here): equipment lives in
// the inventory, the hands being the selected hotbar slot and the offhand.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
   private final Inventory inventory = new Inventory();
   private final Abilities abilities = new Abilities();
   private final net.minecraft.world.food.FoodData foodData = new net.minecraft.world.food.FoodData();
   private final GameProfile gameProfile;

   protected Player(Level level, GameProfile gameProfile) {
      super(EntityType.PLAYER, level);
      this.gameProfile = gameProfile;
   }

   @Override
   public Component m_7755_() {
      return Component.m_237113_(gameProfile.getName());
   }

   /** getGameProfile */
   public GameProfile m_36316_() {
      return gameProfile;
   }

   /** getFoodData */
   public net.minecraft.world.food.FoodData m_36324_() {
      return foodData;
   }

   /** getAbilities */
   public Abilities m_150110_() {
      return abilities;
   }

   /** getInventory */
   public Inventory m_150109_() {
      return inventory;
   }

   public Inventory getInventory() {
      return m_150109_();
   }

   @Override
   public ItemStack m_6844_(EquipmentSlot slot) {
      return switch (slot) {
         case MAINHAND -> inventory.f_35974_.get(inventory.f_35977_);
         case OFFHAND -> inventory.f_35976_.get(0);
         default -> inventory.f_35975_.get(slot.m_20749_());
      };
   }

   @Override
   public void m_8061_(EquipmentSlot slot, ItemStack stack) {
      switch (slot) {
         case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
         case OFFHAND -> inventory.f_35976_.set(0, stack);
         default -> inventory.f_35975_.set(slot.m_20749_(), stack);
      }
   }

   /** displayClientMessage: the chat, or the action bar above the hotbar. */
   public void m_5661_(Component message, boolean actionBar) {
   }
}
