// Stand-in for Minecraft's AxeItem (Minecraft is served by no registry here): a weapon or tool
// and the damage it adds to its wielder's attack.
package net.minecraft.world.item;

public class AxeItem extends Item {
   private final float attackDamage;

   public AxeItem(float attackDamage, Properties properties) {
      super(properties);
      this.attackDamage = attackDamage;
   }

   @Override
   public float attackDamageBonus() {
      return attackDamage;
   }
}
