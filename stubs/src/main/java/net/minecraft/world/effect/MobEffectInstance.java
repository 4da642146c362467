// Stand-in for Minecraft's MobEffectInstance (Minecraft is served by no registry here): an effect
// with its ticks left and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
   private final MobEffect effect;
   private int duration;
   private final int amplifier;

   public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
      this(effect, duration, amplifier, false, true);
   }

   public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
      this.effect = effect;
      this.duration = duration;
      this.amplifier = amplifier;
   }

   public MobEffect m_19544_() {
      return effect;
   }

   /** getDuration */
   public int m_19557_() {
      return duration;
   }

   /** getAmplifier */
   public int m_19564_() {
      return amplifier;
   }

   /** One tick passes; false once the effect has run out. */
   public boolean tick() {
      return --duration > 0;
   }

   @Override
   public String toString() {
      return effect + " x " + (amplifier + 1) + ", Duration: " + duration;
   }
}
