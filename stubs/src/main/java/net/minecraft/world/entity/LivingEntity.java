// Stand-in for Minecraft's LivingEntity (Minecraft is served by no registry here): health and
// equipment.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;

/**
 * Holds health, equipment, effects and an attribute map built from the type's defaults. Health
 * starts at the max-health attribute, so the map must exist first. Damage passes the shield,
 * LivingHurtEvent and Resistance, then goes to m_21153_, which clamps health between 0 and the
 * max.
 */
public abstract class LivingEntity extends Entity {
   private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
   private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
   private final AttributeMap attributes;
   private float health;
   private boolean dead;
   private InteractionHand usingShield;

   protected LivingEntity(EntityType<?> type, Level level) {
      super(type, level);
      this.attributes = new AttributeMap(type.attributes());
      this.health = m_21233_();
   }

   /** getAttributes */
   public AttributeMap m_21204_() {
      return attributes;
   }

   /** getAttribute */
   public AttributeInstance m_21051_(Attribute attribute) {
      return attributes.m_22146_(attribute);
   }

   /** getAttributeValue */
   public double m_21133_(Attribute attribute) {
      return attributes.m_22171_(attribute) ? m_21051_(attribute).m_22135_() : 0;
   }

   /** getArmorValue: the armor attribute and the defense of the armor worn. */
   public int m_21230_() {
      int armor = (int) m_21133_(Attributes.f_22284_);
      for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET })
         if (m_6844_(slot).m_41720_() instanceof ArmorItem item)
            armor += item.m_40404_();
      return armor;
   }

   /** addEffect: a stronger or longer effect replaces the one running. */
   public boolean m_7292_(MobEffectInstance effect) {
      MobEffectInstance old = activeEffects.get(effect.m_19544_());
      if (old != null && (old.m_19564_() > effect.m_19564_() || old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_()))
         return false;
      activeEffects.put(effect.m_19544_(), effect);
      return true;
   }

   public boolean addEffect(MobEffectInstance effect) {
      return m_7292_(effect);
   }

   /** hasEffect */
   public boolean m_21023_(MobEffect effect) {
      return activeEffects.containsKey(effect);
   }

   /** getEffect */
   public MobEffectInstance m_21124_(MobEffect effect) {
      return activeEffects.get(effect);
   }

   /** removeEffect */
   public boolean m_21195_(MobEffect effect) {
      return activeEffects.remove(effect) != null;
   }

   /** getActiveEffects */
   public Collection<MobEffectInstance> m_21220_() {
      return activeEffects.values();
   }

   /** One tick of the effects running on the entity. */
   public void tickEffects() {
      // Effects only count down here and do nothing while they run, unlike Minecraft, where
      // poison, regeneration and others act on their ticks.
      activeEffects.values().removeIf(effect -> !effect.tick());
   }

   /**
   * hurt: a raised shield blocks a hit that an entity deals (the stand-in's entities always face
   * whoever hits them) unless ShieldBlockEvent is canceled; LivingHurtEvent may cancel the hit or
   * change its amount; then Resistance takes a fifth a level; what is left comes off the health,
   * and at none the entity dies.
   */
   @Override
   public boolean m_6469_(DamageSource source, float amount) {
      if (m_9236_().m_5776_() || dead)
         return false;
      if (amount > 0 && source.m_7639_() != null && m_21254_()) {
         ShieldBlockEvent block = new ShieldBlockEvent(this, source, amount);
         if (!MinecraftForge.EVENT_BUS.post(block)) {
            amount -= block.getBlockedDamage();
            if (amount <= 0) {
               m_9236_().print(m_7755_().getString() + " blocked the hit with a shield");
               return false;
            }
         }
      }
      LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
      if (MinecraftForge.EVENT_BUS.post(event))
         return false;
      float dealt = event.getAmount();
      // No armor or enchantment lowers damage in this stub, unlike Minecraft; only Resistance
      // does, by a fifth a level, so amplifier 4 gives 1 - 0.2 * 5 = 0 and blocks all of it.
      MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
      if (resistance != null)
         dealt *= Math.max(0, 1 - 0.2F * (resistance.m_19564_() + 1));
      if (dealt > 0)
         m_21153_(health - dealt);
      if (health <= 0)
         die(source);
      return true;
   }

   /** die */
   public void die(DamageSource source) {
      if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
         return;
      dead = true;
      dropAllDeathLoot();
      m_9236_().print(m_7755_().getString() + " died, " + source);
      // A dead mob is discarded at once here, while Minecraft removes it after its death
      // animation.
      if (!(this instanceof Player))
         discard();
   }

   /** setTarget: only mobs take a target. */
   public void m_6710_(LivingEntity target) {
   }

   /** isBlocking: a shield raised and still held, and not on cooldown. */
   public boolean m_21254_() {
      if (usingShield == null)
         return false;
      ItemStack shield = usingShield == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
      return shield.m_41720_() instanceof ShieldItem
            && !(this instanceof Player player && player.getCooldowns().m_41519_(shield.m_41720_()));
   }

   /** What the entity leaves where it dies. */
   protected void dropAllDeathLoot() {
   }

   /** isDeadOrDying */
   public boolean m_21224_() {
      return dead;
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

   public ItemStack getOffhandItem() {
      return m_21206_();
   }

   /** The hand raising a shield: the main hand if it holds one, else the offhand; false if neither does. */
   public boolean raiseShield() {
      usingShield = m_21205_().m_41720_() instanceof ShieldItem ? InteractionHand.MAIN_HAND
            : m_21206_().m_41720_() instanceof ShieldItem ? InteractionHand.OFF_HAND : null;
      return usingShield != null;
   }

   /** getUsedItemHand */
   public InteractionHand m_7655_() {
      return usingShield == null ? InteractionHand.MAIN_HAND : usingShield;
   }

   public InteractionHand getUsedItemHand() {
      return m_7655_();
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
      return (float) m_21133_(Attributes.f_22276_);
   }

   @Override
   protected void addAdditionalSaveData(CompoundTag tag) {
      tag.m_128347_("Health", health);
      CompoundTag items = new CompoundTag();
      for (EquipmentSlot slot : EquipmentSlot.values())
         if (!m_6844_(slot).m_41619_())
            items.m_128365_(slot.name().toLowerCase(), m_6844_(slot).m_41739_(new CompoundTag()));
      tag.m_128365_("Equipment", items);
      CompoundTag effects = new CompoundTag();
      for (MobEffectInstance effect : activeEffects.values()) {
         CompoundTag saved = new CompoundTag();
         saved.m_128405_("Amplifier", effect.m_19564_());
         saved.m_128405_("Duration", effect.m_19557_());
         effects.m_128365_(effect.m_19544_().toString(), saved);
      }
      tag.m_128365_("ActiveEffects", effects);
   }

   @Override
   protected void readAdditionalSaveData(CompoundTag tag) {
      // Active effects are written as a compound keyed by effect id but never read back, while
      // Minecraft saves them as a list and restores them on load.
      health = (float) tag.m_128459_("Health");
      CompoundTag items = tag.m_128469_("Equipment");
      for (EquipmentSlot slot : EquipmentSlot.values())
         if (items.m_128441_(slot.name().toLowerCase()))
            m_8061_(slot, ItemStack.m_41712_(items.m_128469_(slot.name().toLowerCase())));
   }
}
