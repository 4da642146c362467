// Stand-in for Minecraft's Mob (Minecraft is served by no registry here): a living entity with a target.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
   private LivingEntity target;

   public Mob(EntityType<? extends Mob> type, Level level) {
      super(type, level);
   }

   /** setTarget */
   @Override
   public void m_6710_(LivingEntity target) {
      this.target = target;
   }

   /** getTarget */
   public LivingEntity m_5448_() {
      return target;
   }
}
