// Stand-in for Forge's ShieldBlockEvent (Forge is served by no registry here): posted when a raised
// shield is about to block a hit; cancelable, and then the hit goes through.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class ShieldBlockEvent extends LivingEvent {
   private final DamageSource source;
   private final float blocked;

   public ShieldBlockEvent(LivingEntity blocker, DamageSource source, float blocked) {
      super(blocker);
      this.source = source;
      this.blocked = blocked;
   }

   @Override
   public boolean isCancelable() {
      return true;
   }

   public DamageSource getDamageSource() {
      return source;
   }

   public float getBlockedDamage() {
      return blocked;
   }
}
