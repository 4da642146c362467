// Stand-in for Minecraft's DamageSource (Minecraft is served by no registry here): a damage type,
// the entity that caused it and the one that dealt it (an arrow's shooter and the arrow, say).
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
   private final Holder<DamageType> type;
   private final Entity causingEntity;
   private final Entity directEntity;

   public DamageSource(Holder<DamageType> type) {
      this(type, null, null);
   }

   public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
      this.type = type;
      this.directEntity = directEntity;
      this.causingEntity = causingEntity;
   }

   /** is */
   public boolean m_276093_(ResourceKey<DamageType> key) {
      return type.m_203565_(key);
   }

   /** getEntity: who caused the damage. */
   public Entity m_7639_() {
      return causingEntity;
   }

   public Entity getEntity() {
      return m_7639_();
   }

   /** getDirectEntity */
   public Entity m_7640_() {
      return directEntity;
   }

   public Entity getDirectEntity() {
      return m_7640_();
   }

   @Override
   public String toString() {
      return "DamageSource (" + type.value().msgId() + ")";
   }
}
