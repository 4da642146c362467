// Stand-in for Minecraft's LivingEntity (Minecraft is served by no registry here): health and
// equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
   private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
   private float health = 20;

   protected LivingEntity(EntityType<?> type, Level level) {
      super(type, level);
   }

   /** getItemBySlot */
   public ItemStack m_6844_(EquipmentSlot slot) {
      return equipment.getOrDefault(slot, ItemStack.f_41583_);
   }

   public ItemStack getItemBySlot(EquipmentSlot slot) {
      return m_6844_(slot);
   }

   /** setItemSlot */
   public void m_8061_(EquipmentSlot slot, ItemStack stack) {
      equipment.put(slot, stack);
   }

   public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
      m_8061_(slot, stack);
   }

   /** getMainHandItem */
   public ItemStack m_21205_() {
      return m_6844_(EquipmentSlot.MAINHAND);
   }

   public ItemStack getMainHandItem() {
      return m_21205_();
   }

   /** getOffhandItem */
   public ItemStack m_21206_() {
      return m_6844_(EquipmentSlot.OFFHAND);
   }

   /** getHealth */
   public float m_21223_() {
      return health;
   }

   /** setHealth */
   public void m_21153_(float health) {
      this.health = Math.max(0, Math.min(health, m_21233_()));
   }

   /** getMaxHealth */
   public float m_21233_() {
      return 20;
   }

   @Override
   protected void addAdditionalSaveData(CompoundTag tag) {
      tag.m_128347_("Health", health);
      CompoundTag items = new CompoundTag();
      for (EquipmentSlot slot : EquipmentSlot.values())
         if (!m_6844_(slot).m_41619_())
            items.m_128365_(slot.name().toLowerCase(), m_6844_(slot).m_41739_(new CompoundTag()));
      tag.m_128365_("Equipment", items);
   }

   @Override
   protected void readAdditionalSaveData(CompoundTag tag) {
      health = (float) tag.m_128459_("Health");
      CompoundTag items = tag.m_128469_("Equipment");
      for (EquipmentSlot slot : EquipmentSlot.values())
         if (items.m_128441_(slot.name().toLowerCase()))
            m_8061_(slot, ItemStack.m_41712_(items.m_128469_(slot.name().toLowerCase())));
   }
}
