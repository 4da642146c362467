// Stand-in for Minecraft's Player (Minecraft is served by no registry here): equipment lives in
// the inventory, the hands being the selected hotbar slot and the offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

public abstract class Player extends LivingEntity {
   private final Inventory inventory = new Inventory();
   private final Abilities abilities = new Abilities();
   private final FoodData foodData = new FoodData();
   private final ItemCooldowns cooldowns = new ItemCooldowns();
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
   public FoodData m_36324_() {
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
   public ItemCooldowns m_36335_() {
      return cooldowns;
   }

   public ItemCooldowns getCooldowns() {
      return m_36335_();
   }

   /** Forge gives a player its inventory as an item handler, slot by slot. */
   @Override
   @SuppressWarnings("unchecked")
   public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
      if (cap != ForgeCapabilities.ITEM_HANDLER)
         return super.getCapability(cap, side);
      List<ItemStack> slots = new ArrayList<>();
      inventory.compartments().forEach(slots::addAll);
      IItemHandler handler = new IItemHandler() {
         public int getSlots() {
            return slots.size();
         }

         public ItemStack getStackInSlot(int slot) {
            return slots.get(slot);
         }
      };
      return LazyOptional.of(() -> (T) handler);
   }

   @Override
   protected void addAdditionalSaveData(CompoundTag tag) {
      // Only the food level is saved here; the game also saves the inventory, selected slot,
      // abilities and experience.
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
      // Unlike the game, this ignores the keepInventory rule and sets stacks at the feet instead
      // of throwing them with a random motion.
      for (NonNullList<ItemStack> compartment : inventory.compartments()) {
         for (int slot = 0; slot < compartment.size(); slot++) {
            ItemStack stack = compartment.get(slot);
            if (!stack.m_41619_() && EnchantmentHelper.m_44843_(Enchantments.f_44963_, stack) == 0
                  && level() instanceof ServerLevel server)
               server.m_7967_(new ItemEntity(server, m_20185_(), m_20186_(), m_20189_(), stack));
            compartment.set(slot, ItemStack.f_41583_);
         }
      }
   }
}
