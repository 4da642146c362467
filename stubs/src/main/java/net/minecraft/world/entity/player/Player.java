// Stand-in for Minecraft's Player (Minecraft is served by no registry here): equipment lives in
// the inventory, the hands being the selected hotbar slot and the offhand.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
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
   private final net.minecraft.world.item.ItemCooldowns cooldowns = new net.minecraft.world.item.ItemCooldowns();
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

   public void displayClientMessage(Component message, boolean actionBar) {
      m_5661_(message, actionBar);
   }

   /** getCooldowns */
   public net.minecraft.world.item.ItemCooldowns m_36335_() {
      return cooldowns;
   }

   public net.minecraft.world.item.ItemCooldowns getCooldowns() {
      return m_36335_();
   }

   /** Forge gives a player its inventory as an item handler, slot by slot. */
   @Override
   @SuppressWarnings("unchecked")
   public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> cap, net.minecraft.core.Direction side) {
      if (cap != net.minecraftforge.common.capabilities.ForgeCapabilities.ITEM_HANDLER)
         return super.getCapability(cap, side);
      java.util.List<ItemStack> slots = new java.util.ArrayList<>();
      inventory.compartments().forEach(slots::addAll);
      net.minecraftforge.items.IItemHandler handler = new net.minecraftforge.items.IItemHandler() {
         public int getSlots() {
            return slots.size();
         }

         public ItemStack getStackInSlot(int slot) {
            return slots.get(slot);
         }
      };
      return net.minecraftforge.common.util.LazyOptional.of(() -> (T) handler);
   }

   @Override
   protected void addAdditionalSaveData(CompoundTag tag) {
      super.addAdditionalSaveData(tag);
      tag.m_128405_("foodLevel", foodData.m_38702_());
   }

   @Override
   protected void readAdditionalSaveData(CompoundTag tag) {
      super.readAdditionalSaveData(tag);
      if (tag.m_128441_("foodLevel"))
         foodData.m_38705_(tag.m_128451_("foodLevel"));
   }

   /** Everything the player carries drops where it died, but what bears the curse of vanishing. */
   @Override
   protected void dropAllDeathLoot() {
      for (net.minecraft.core.NonNullList<ItemStack> compartment : inventory.compartments()) {
         for (int slot = 0; slot < compartment.size(); slot++) {
            ItemStack stack = compartment.get(slot);
            if (!stack.m_41619_() && net.minecraft.world.item.enchantment.EnchantmentHelper.m_44843_(net.minecraft.world.item.enchantment.Enchantments.f_44963_, stack) == 0
                  && level() instanceof net.minecraft.server.level.ServerLevel server)
               server.m_7967_(new net.minecraft.world.entity.item.ItemEntity(server, m_20185_(), m_20186_(), m_20189_(), stack));
            compartment.set(slot, ItemStack.f_41583_);
         }
      }
   }
}
