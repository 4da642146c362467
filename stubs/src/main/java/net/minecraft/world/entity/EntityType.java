// Stand-in for Minecraft's EntityType (Minecraft is served by no registry here): the kinds of
// entity the stand-in game can make, under their vanilla ids, with their default attributes.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers three types at class load, each with default attributes, and any non-empty map also
 * gets Forge's step height and swim speed. Unlike Minecraft, ITEM has no factory, so m_20615_
 * gives null for it.
 */
public class EntityType<T extends Entity> {
   public static final EntityType<Entity> PLAYER = register("player", "Player", null, Map.of(Attributes.f_22276_, 20.0, Attributes.f_22281_, 1.0,
         Attributes.f_22279_, 0.1, Attributes.f_22283_, 4.0, Attributes.f_22284_, 0.0, Attributes.f_22278_, 0.0, ForgeMod.ENTITY_REACH.get(), 3.0));
   public static final EntityType<Mob> ZOMBIE = register("zombie", "Zombie", Mob::new, Map.of(Attributes.f_22276_, 20.0, Attributes.f_22281_, 3.0,
         Attributes.f_22279_, 0.23, Attributes.f_22277_, 35.0, Attributes.f_22284_, 2.0, Attributes.f_22278_, 0.0));
   public static final EntityType<Entity> ITEM = register("item", "Item", null, Map.of());

   private final String description;
   private final BiFunction<EntityType<T>, Level, T> factory;
   private final Map<Attribute, Double> attributes = new LinkedHashMap<>();

   private EntityType(String description, BiFunction<EntityType<T>, Level, T> factory, Map<Attribute, Double> attributes) {
      this.description = description;
      this.factory = factory;
      this.attributes.putAll(attributes);
      if (!attributes.isEmpty()) {
         this.attributes.put(ForgeMod.STEP_HEIGHT_ADDITION.get(), 0.0);
         this.attributes.put(ForgeMod.SWIM_SPEED.get(), 1.0);
      }
   }

   private static <T extends Entity> EntityType<T> register(String id, String description, BiFunction<EntityType<T>, Level, T> factory, Map<Attribute, Double> attributes) {
      return ForgeRegistries.ENTITY_TYPES.registry().register(new ResourceLocation(id), new EntityType<>(description, factory, attributes));
   }

   public String getDescription() {
      return description;
   }

   public Map<Attribute, Double> attributes() {
      return attributes;
   }

   /** create: a new entity of this type, or null for a type that cannot be summoned. */
   public T m_20615_(Level level) {
      return factory == null ? null : factory.apply(this, level);
   }

   @Override
   public String toString() {
      return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this));
   }
}
