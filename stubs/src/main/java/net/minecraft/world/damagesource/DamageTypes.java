// Stand-in for Minecraft's DamageTypes (Minecraft is served by no registry here): each damage
// type the mod tests, under its vanilla id, registered in the DAMAGE_TYPE registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface DamageTypes {
   /** FALLING_ANVIL */
   public static final ResourceKey<DamageType> f_268526_ = register("falling_anvil");
   /** ARROW */
   public static final ResourceKey<DamageType> f_268739_ = register("arrow");
   /** BAD_RESPAWN_POINT */
   public static final ResourceKey<DamageType> f_268650_ = register("bad_respawn_point");
   /** CACTUS */
   public static final ResourceKey<DamageType> f_268585_ = register("cactus");
   /** CRAMMING */
   public static final ResourceKey<DamageType> f_268613_ = register("cramming");
   /** DRAGON_BREATH */
   public static final ResourceKey<DamageType> f_268482_ = register("dragon_breath");
   /** DROWN */
   public static final ResourceKey<DamageType> f_268722_ = register("drown");
   /** DRY_OUT */
   public static final ResourceKey<DamageType> f_268752_ = register("dry_out");
   /** EXPLOSION */
   public static final ResourceKey<DamageType> f_268565_ = register("explosion");
   /** FALL */
   public static final ResourceKey<DamageType> f_268671_ = register("fall");
   /** FALLING_BLOCK */
   public static final ResourceKey<DamageType> f_268659_ = register("falling_block");
   /** FALLING_STALACTITE */
   public static final ResourceKey<DamageType> f_268513_ = register("falling_stalactite");
   /** FIREBALL */
   public static final ResourceKey<DamageType> f_268684_ = register("fireball");
   /** FIREWORKS */
   public static final ResourceKey<DamageType> f_268428_ = register("fireworks");
   /** FLY_INTO_WALL */
   public static final ResourceKey<DamageType> f_268576_ = register("fly_into_wall");
   /** FREEZE */
   public static final ResourceKey<DamageType> f_268444_ = register("freeze");
   /** GENERIC */
   public static final ResourceKey<DamageType> f_268433_ = register("generic");
   /** GENERIC_KILL */
   public static final ResourceKey<DamageType> f_286979_ = register("generic_kill");
   /** HOT_FLOOR */
   public static final ResourceKey<DamageType> f_268434_ = register("hot_floor");
   /** IN_FIRE */
   public static final ResourceKey<DamageType> f_268631_ = register("in_fire");
   /** IN_WALL */
   public static final ResourceKey<DamageType> f_268612_ = register("in_wall");
   /** INDIRECT_MAGIC */
   public static final ResourceKey<DamageType> f_268530_ = register("indirect_magic");
   /** LAVA */
   public static final ResourceKey<DamageType> f_268546_ = register("lava");
   /** LIGHTNING_BOLT */
   public static final ResourceKey<DamageType> f_268450_ = register("lightning_bolt");
   /** MAGIC */
   public static final ResourceKey<DamageType> f_268515_ = register("magic");
   /** MOB_ATTACK */
   public static final ResourceKey<DamageType> f_268566_ = register("mob_attack");
   /** MOB_ATTACK_NO_AGGRO */
   public static final ResourceKey<DamageType> f_268511_ = register("mob_attack_no_aggro");
   /** MOB_PROJECTILE */
   public static final ResourceKey<DamageType> f_268534_ = register("mob_projectile");
   /** ON_FIRE */
   public static final ResourceKey<DamageType> f_268468_ = register("on_fire");
   /** OUT_OF_WORLD */
   public static final ResourceKey<DamageType> f_268724_ = register("out_of_world");
   /** OUTSIDE_BORDER */
   public static final ResourceKey<DamageType> f_286973_ = register("outside_border");
   /** PLAYER_ATTACK */
   public static final ResourceKey<DamageType> f_268464_ = register("player_attack");
   /** PLAYER_EXPLOSION */
   public static final ResourceKey<DamageType> f_268448_ = register("player_explosion");
   /** SONIC_BOOM */
   public static final ResourceKey<DamageType> f_268679_ = register("sonic_boom");
   /** STALAGMITE */
   public static final ResourceKey<DamageType> f_268669_ = register("stalagmite");
   /** STARVE */
   public static final ResourceKey<DamageType> f_268441_ = register("starve");
   /** STING */
   public static final ResourceKey<DamageType> f_268656_ = register("sting");
   /** SWEET_BERRY_BUSH */
   public static final ResourceKey<DamageType> f_268469_ = register("sweet_berry_bush");
   /** THORNS */
   public static final ResourceKey<DamageType> f_268440_ = register("thorns");
   /** THROWN */
   public static final ResourceKey<DamageType> f_268425_ = register("thrown");
   /** TRIDENT */
   public static final ResourceKey<DamageType> f_268714_ = register("trident");
   /** UNATTRIBUTED_FIREBALL */
   public static final ResourceKey<DamageType> f_268556_ = register("unattributed_fireball");
   /** WITHER */
   public static final ResourceKey<DamageType> f_268493_ = register("wither");
   /** WITHER_SKULL */
   public static final ResourceKey<DamageType> f_268641_ = register("wither_skull");

   private static ResourceKey<DamageType> register(String id) {
      ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id));
      // Each type holds only its id as its message id, while the game's types come from data, with
      // message ids such as inFire for in_fire, plus scaling and exhaustion.
      ForgeRegistries.registry(Registries.f_268580_).register(key.m_135782_(), new DamageType(id));
      return key;
   }

   /**
    * Registers nothing, since the field initialisers above register every type when the interface
    * loads, while the game's bootstrap takes a context and registers each type there.
    */
   static void bootstrap() {
   }
}
