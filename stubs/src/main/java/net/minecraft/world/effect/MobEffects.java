// Stand-in for Minecraft's MobEffects (Minecraft is served by no registry here): the effects
// the mod names, under their vanilla ids, each marked harmful or not.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates each effect once at class load and records it in BY_ID under "minecraft:" plus its id,
 * in declared order, with DARKNESS as a second name for f_216964_. This stub holds 22 effects,
 * fewer than Minecraft has.
 */
public class MobEffects {
   public static final Map<String, MobEffect> BY_ID = new LinkedHashMap<>();
   /** MOVEMENT_SPEED */
   public static final MobEffect f_19596_ = register("speed", false);
   /** MOVEMENT_SLOWDOWN */
   public static final MobEffect f_19597_ = register("slowness", true);
   /** DIG_SPEED */
   public static final MobEffect f_19598_ = register("haste", false);
   /** DIG_SLOWDOWN */
   public static final MobEffect f_19599_ = register("mining_fatigue", true);
   /** DAMAGE_BOOST */
   public static final MobEffect f_19600_ = register("strength", false);
   /** JUMP */
   public static final MobEffect f_19603_ = register("jump_boost", false);
   /** CONFUSION */
   public static final MobEffect f_19604_ = register("nausea", true);
   /** REGENERATION */
   public static final MobEffect f_19605_ = register("regeneration", false);
   /** DAMAGE_RESISTANCE */
   public static final MobEffect f_19606_ = register("resistance", false);
   /** FIRE_RESISTANCE */
   public static final MobEffect f_19607_ = register("fire_resistance", false);
   /** WATER_BREATHING */
   public static final MobEffect f_19608_ = register("water_breathing", false);
   /** BLINDNESS */
   public static final MobEffect f_19610_ = register("blindness", true);
   /** NIGHT_VISION */
   public static final MobEffect f_19611_ = register("night_vision", false);
   /** HUNGER */
   public static final MobEffect f_19612_ = register("hunger", true);
   /** WEAKNESS */
   public static final MobEffect f_19613_ = register("weakness", true);
   /** POISON */
   public static final MobEffect f_19614_ = register("poison", true);
   /** WITHER */
   public static final MobEffect f_19615_ = register("wither", true);
   /** GLOWING */
   public static final MobEffect f_19619_ = register("glowing", false);
   /** CONDUIT_POWER */
   public static final MobEffect f_19592_ = register("conduit_power", false);
   /** DOLPHINS_GRACE */
   public static final MobEffect f_19593_ = register("dolphins_grace", false);
   /** BAD_OMEN */
   public static final MobEffect f_19594_ = register("bad_omen", false);
   /** DARKNESS */
   public static final MobEffect f_216964_ = register("darkness", true);
   public static final MobEffect DARKNESS = f_216964_;

   private static MobEffect register(String id, boolean harmful) {
      MobEffect effect = new MobEffect(id, harmful);
      BY_ID.put("minecraft:" + id, effect);
      return effect;
   }
}
