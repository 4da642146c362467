// Stand-in for Minecraft's HoeItem (Minecraft is served by no registry here): a weapon or tool
// and the damage it adds to its wielder's attack.
package net.minecraft.world.item;

public class HoeItem extends Item {
   private final float attackDamage;

   public HoeItem(float attackDamage, Properties properties) {
      super(properties);
      this.attackDamage = attackDamage;
   }

   @Override
   public float attackDamageBonus() {
      return attackDamage;
   }
}
