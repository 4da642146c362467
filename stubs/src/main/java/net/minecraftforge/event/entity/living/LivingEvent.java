// Stand-in for Forge's LivingEvent (Forge is served by no registry here).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
   public LivingEvent(LivingEntity entity) {
      super(entity);
   }

   @Override
   public LivingEntity getEntity() {
      return (LivingEntity) super.getEntity();
   }

   /** Posted for each living entity on each server tick. */
   public static class LivingTickEvent extends LivingEvent {
      public LivingTickEvent(LivingEntity entity) {
         super(entity);
      }
   }
}
