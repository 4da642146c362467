// Stand-in for Minecraft's EntityType (Minecraft is served by no registry here): the kinds of
// entity the stand-in game can make, under their vanilla ids.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
   public static final EntityType<Entity> PLAYER = register("player", "Player");

   private final String description;

   private EntityType(String description) {
      this.description = description;
   }

   private static <T extends Entity> EntityType<T> register(String id, String description) {
      return ForgeRegistries.ENTITY_TYPES.registry().register(new ResourceLocation(id), new EntityType<>(description));
   }

   public String getDescription() {
      return description;
   }

   @Override
   public String toString() {
      return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this));
   }
}
