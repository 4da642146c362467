// Stand-in for Forge's LivingDeathEvent (Forge is served by no registry here): posted when an
// entity dies; cancelable.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingDeathEvent extends LivingEvent {
   private final DamageSource source;

   public LivingDeathEvent(LivingEntity entity, DamageSource source) {
      super(entity);
      this.source = source;
   }

   @Override
   public boolean isCancelable() {
      return true;
   }

   public DamageSource getSource() {
      return source;
   }
}
