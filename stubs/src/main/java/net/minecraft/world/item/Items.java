// Stand-in for Minecraft's Items (Minecraft is served by no registry here): the vanilla items the
// mod and the stand-in console name, under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
   /** AIR */
   public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
   public static final Item STONE = register("stone", new Item(new Item.Properties()));
   /**
    * Only the shield gets a durability here; the game gives the swords, tools, bow and armor one
    * too (the iron sword 250, the bow 384), so in this stub they never wear.
    */
   public static final Item IRON_SWORD = register("iron_sword", new SwordItem(5, new Item.Properties()));
   public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(6, new Item.Properties()));
   /** NETHERITE_SWORD */
   public static final Item f_42393_ = register("netherite_sword", new SwordItem(7, new Item.Properties().m_41486_()));
   public static final Item IRON_AXE = register("iron_axe", new AxeItem(8, new Item.Properties()));
   public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(3, new Item.Properties()));
   public static final Item IRON_SHOVEL = register("iron_shovel", new ShovelItem(3.5F, new Item.Properties()));
   public static final Item IRON_HOE = register("iron_hoe", new HoeItem(0, new Item.Properties()));
   public static final Item BOW = register("bow", new BowItem(new Item.Properties()));
   public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
   public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(new ArmorMaterial() {
      public int m_7366_(ArmorItem.Type type) {
         return 2;
      }

      public String m_6082_() {
         return "iron";
      }
   }, ArmorItem.Type.HELMET, new Item.Properties()));
   private static final ArmorMaterial DIAMOND = new ArmorMaterial() {
      public int m_7366_(ArmorItem.Type type) {
         return switch (type) {
            case HELMET, BOOTS -> 3;
            case CHESTPLATE -> 8;
            case LEGGINGS -> 6;
         };
      }

      public String m_6082_() {
         return "diamond";
      }
   };
   public static final Item DIAMOND_HELMET = register("diamond_helmet", new ArmorItem(DIAMOND, ArmorItem.Type.HELMET, new Item.Properties()));
   public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new ArmorItem(DIAMOND, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
   public static final Item DIAMOND_LEGGINGS = register("diamond_leggings", new ArmorItem(DIAMOND, ArmorItem.Type.LEGGINGS, new Item.Properties()));
   public static final Item DIAMOND_BOOTS = register("diamond_boots", new ArmorItem(DIAMOND, ArmorItem.Type.BOOTS, new Item.Properties()));

   private static <T extends Item> T register(String id, T item) {
      return ForgeRegistries.ITEMS.registry().register(new ResourceLocation(id), item);
   }

   /** Makes sure the vanilla items are registered before any mod's. */
   public static void bootstrap() {
   }
}
