// Stand-in for Minecraft's MobEffect (Minecraft is served by no registry here).
package net.minecraft.world.effect;

public class MobEffect {
   private final String id;
   private final boolean harmful;

   MobEffect(String id, boolean harmful) {
      this.id = id;
      this.harmful = harmful;
   }

   public boolean harmful() {
      return harmful;
   }

   @Override
   public String toString() {
      return "minecraft:" + id;
   }
}
