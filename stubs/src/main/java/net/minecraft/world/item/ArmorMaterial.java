// Stand-in for Minecraft's ArmorMaterial (Minecraft is served by no registry here).
package net.minecraft.world.item;

public interface ArmorMaterial {
   /** getDefenseForType */
   int m_7366_(ArmorItem.Type type);

   /** getName */
   String m_6082_();
}
