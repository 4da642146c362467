// Stand-in for Minecraft's Items (Minecraft is served by no registry here): the vanilla items the
// mod and the stand-in console name, under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
   /** AIR */
   public static final Item f_41852_ = register("air", new Item(new Item.Properties()));

   private static <T extends Item> T register(String id, T item) {
      return ForgeRegistries.ITEMS.registry().register(new ResourceLocation(id), item);
   }

   /** Makes sure the vanilla items are registered before any mod's. */
   public static void bootstrap() {
   }
}
