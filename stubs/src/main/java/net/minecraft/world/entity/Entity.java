// Stand-in for Minecraft's Entity (Minecraft is served by no registry here), with Forge's
// capabilities and persistent data. A new entity is offered to AttachCapabilitiesEvent.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Holds an entity's position, name, fire and freeze ticks, Forge data and capabilities. The
 * constructor posts AttachCapabilitiesEvent before any subclass constructor body runs, so the
 * providers are collected once. A capability lookup asks them in attach order and takes the first
 * present answer.
 */
public abstract class Entity implements ICapabilityProvider {
   private static int nextId = 1;
   private final int id = nextId++;
   private final UUID uuid = UUID.randomUUID();
   private final EntityType<?> type;
   private Level level;
   private double x, y, z;
   private Component customName;
   private boolean shiftKeyDown;
   private boolean removed;
   private int remainingFireTicks;
   private int ticksFrozen;
   private CompoundTag persistentData = new CompoundTag();
   private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

   protected Entity(EntityType<?> type, Level level) {
      this.type = type;
      this.level = level;
      AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
      MinecraftForge.EVENT_BUS.post(event);
      capabilities.putAll(event.getCapabilities());
   }

   /** level */
   public Level m_9236_() {
      return level;
   }

   public Level level() {
      return m_9236_();
   }

   public void setLevel(Level level) {
      this.level = level;
   }

   public double m_20185_() {
      return x;
   }

   public double m_20186_() {
      return y;
   }

   public double m_20189_() {
      return z;
   }

   public double getX() {
      return m_20185_();
   }

   public double getY() {
      return m_20186_();
   }

   public double getZ() {
      return m_20189_();
   }

   /** setPos */
   public void m_6034_(double x, double y, double z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /** hurt: only living entities take damage in the stand-in. */
   public boolean m_6469_(DamageSource source, float amount) {
      return false;
   }

   /** isInWater: water at the feet. */
   public boolean m_20072_() {
      return level.m_8055_(m_20183_()).m_60734_() == Blocks.WATER;
   }

   /** isInWaterRainOrBubble: the stand-in has no rain nor bubbles. */
   public boolean m_20071_() {
      return m_20072_();
   }

   /** isInLava */
   public boolean m_20077_() {
      return level.m_8055_(m_20183_()).m_60734_() == Blocks.LAVA;
   }

   /** isInWall: a solid block at the eyes. */
   public boolean m_5830_() {
      return level.m_8055_(BlockPos.m_274561_(x, y + m_20206_() * 0.85, z)).m_60734_().solid();
   }

   /** getBbHeight */
   public float m_20206_() {
      // Every entity is 1.8 high in this stub, while Minecraft takes the height from the type's
      // dimensions, so the eye check in m_5830_ is at the same height for all.
      return 1.8F;
   }

   /** isOnFire */
   public boolean m_6060_() {
      return remainingFireTicks > 0;
   }

   /** setSecondsOnFire */
   public void m_20254_(int seconds) {
      remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
   }

   /** clearFire */
   public void m_20095_() {
      remainingFireTicks = 0;
   }

   /** getTicksFrozen */
   public int m_146888_() {
      return ticksFrozen;
   }

   /** setTicksFrozen */
   public void m_146917_(int ticks) {
      ticksFrozen = ticks;
   }

   /**
    * One tick of what the world does to the entity: fire and lava set it burning, powder snow
    * freezes it, and out of them burning and freezing wear off.
    */
   public void baseTick() {
      Block at = level.m_8055_(m_20183_()).m_60734_();
      if (at == Blocks.f_50083_ || at == Blocks.f_50084_ || at == Blocks.LAVA)
         m_20254_(8);
      else if (remainingFireTicks > 0)
         remainingFireTicks--;
      ticksFrozen = at == Blocks.f_152499_ ? ticksFrozen + 1 : Math.max(0, ticksFrozen - 2);
   }

   /** teleportTo */
   public void m_6021_(double x, double y, double z) {
      m_6034_(x, y, z);
   }

   /** getYRot */
   public float m_146908_() {
      // Rotation is always 0 here, unlike Minecraft, which returns the stored yaw; m_146909_
      // likewise gives 0 for pitch.
      return 0;
   }

   /** getXRot */
   public float m_146909_() {
      return 0;
   }

   /** distanceToSqr */
   public double m_20275_(double x, double y, double z) {
      return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
   }

   /** blockPosition */
   public BlockPos m_20183_() {
      return BlockPos.m_274561_(x, y, z);
   }

   public int m_19879_() {
      return id;
   }

   public UUID m_20148_() {
      return uuid;
   }

   public EntityType<?> m_6095_() {
      return type;
   }

   /** getName */
   public Component m_7755_() {
      return customName != null ? customName : Component.m_237113_(type.getDescription());
   }

   public Component m_5446_() {
      return m_7755_();
   }

   public void m_6593_(Component name) {
      customName = name;
   }

   public Component m_7770_() {
      return customName;
   }

   /** isShiftKeyDown */
   public boolean m_6144_() {
      return shiftKeyDown;
   }

   public void m_20260_(boolean down) {
      shiftKeyDown = down;
   }

   public boolean m_213877_() {
      return removed;
   }

   public void discard() {
      removed = true;
   }

   public CompoundTag getPersistentData() {
      return persistentData;
   }

   @Override
   public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
      for (ICapabilityProvider provider : capabilities.values()) {
         LazyOptional<T> found = provider.getCapability(cap, side);
         if (found.isPresent())
            return found;
      }
      return LazyOptional.empty();
   }

   public <T> LazyOptional<T> getCapability(Capability<T> cap) {
      return getCapability(cap, null);
   }

   /** saveWithoutId: what the game keeps of the entity in its save. */
   public CompoundTag m_20240_(CompoundTag tag) {
      // Position is saved as three doubles and the name as plain text, while Minecraft writes a
      // Pos list and the name as JSON; m_20258_ reads only this stub's layout.
      tag.m_128347_("X", x);
      tag.m_128347_("Y", y);
      tag.m_128347_("Z", z);
      if (customName != null)
         tag.m_128359_("CustomName", customName.getString());
      addAdditionalSaveData(tag);
      tag.m_128365_("ForgeData", persistentData);
      CompoundTag caps = new CompoundTag();
      capabilities.forEach((key, provider) -> {
         if (provider instanceof INBTSerializable<?> serializable)
            caps.m_128365_(key.toString(), serializable.serializeNBT());
      });
      tag.m_128365_("ForgeCaps", caps);
      return tag;
   }

   /** load */
   @SuppressWarnings({ "unchecked", "rawtypes" })
   public void m_20258_(CompoundTag tag) {
      m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
      if (tag.m_128441_("CustomName"))
         customName = Component.m_237113_(tag.m_128461_("CustomName"));
      readAdditionalSaveData(tag);
      persistentData = tag.m_128469_("ForgeData");
      CompoundTag caps = tag.m_128469_("ForgeCaps");
      capabilities.forEach((key, provider) -> {
         Tag saved = caps.m_128423_(key.toString());
         if (saved != null && provider instanceof INBTSerializable serializable)
            serializable.deserializeNBT(saved);
      });
   }

   protected void addAdditionalSaveData(CompoundTag tag) {
   }

   protected void readAdditionalSaveData(CompoundTag tag) {
   }
}
