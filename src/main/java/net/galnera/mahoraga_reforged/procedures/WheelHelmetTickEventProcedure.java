/*
 * Each call first forces the adaptation game rules to a fixed value or range, then runs two
 * adaptation procedures for any entity. Non-player entities also get effects, a rare retarget
 * toward the nearest player, and a one-time multiplication of several attribute bases, marked in
 * persistent data. Finally, four procedures run together in a fixed order for a number of rounds
 * set by ADAPT_SPEED.
 */
package net.galnera.mahoraga_reforged.procedures;

import java.util.Comparator;

import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

public class WheelHelmetTickEventProcedure {
	public static void execute(LevelAccessor world, LivingEntity entity) {
		// ADAPTATION_DELAY_FACTOR is overwritten with 100 on every call, so any other value given
		// to that rule lasts only until this procedure next runs.
		world.m_6106_().m_5470_().m_46170_(CustomGameRulesRegister.ADAPTATION_DELAY_FACTOR)
				.m_151489_(100, world.m_7654_());
		// keep the adaptation game rules within their allowed ranges
		if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.ADAPT_SPEED) < 1) {
			// Clamping example: ADAPT_SPEED 0 is set to 1 and 1500 to 1000, which caps the loop
			// below at 100 full rounds per call.
			world.m_6106_().m_5470_().m_46170_(CustomGameRulesRegister.ADAPT_SPEED)
					.m_151489_(1, world.m_7654_());
		} else if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.ADAPT_SPEED) > 1000) {
			world.m_6106_().m_5470_().m_46170_(CustomGameRulesRegister.ADAPT_SPEED)
					.m_151489_(1000, world.m_7654_());
		}
		if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) < 1) {
			world.m_6106_().m_5470_().m_46170_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)
					.m_151489_(1, world.m_7654_());
		} else if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) > 5) {
			world.m_6106_().m_5470_().m_46170_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)
					.m_151489_(5, world.m_7654_());
		}
		// These two run before the player check, so players and mobs alike pass through them on
		// every call.
		PotionAdaptingProcedure.execute(world, entity);
		CobsoulsandresistProcedure.execute(world, entity);
		if (!(entity instanceof Player)) {
			// A new f_19605_ instance is chosen only while none is active. A draw matching 8 gives
			// amplifier 6 for 25 ticks. Otherwise a draw of 1 between 1 and 5 gives amplifier 1
			// for 100 ticks, and anything else gives amplifier 0 for 200 ticks.
			if (!entity.m_21023_(MobEffects.f_19605_)) {
				if ((8) == (Mth.m_216271_(RandomSource.m_216327_(), 1, 8))) {
					entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 25, 6, false, false));
				} else {
					if ((1) == (Mth.m_216271_(RandomSource.m_216327_(), 1, 5))) {
						entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1, false, false));
					} else {
						entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0, false, false));
					}
				}
			}
			// occasionally target the nearest player
			if ((88) == (Mth.m_216271_(RandomSource.m_216327_(), 1, 2400))) {
				if (entity instanceof Mob _entity) {
					// Players are gathered in a box of 2.56e+2 per axis around the entity and
					// sorted by m_20275_ to its position, and the first is taken. If the box holds
					// no player, null is passed to m_6710_.
					_entity.m_6710_(world
							.m_6443_(Player.class,
									AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 2.56e+2, 2.56e+2, 2.56e+2), e -> true)
							.stream().sorted(new Object() {
								Comparator<Entity> compareDistOf(double x, double y, double z) {
									return Comparator.comparingDouble(entcnd -> entcnd.m_20275_(x, y, z));
								}
							}.compareDistOf(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).findFirst().orElse(null));
				}
			}
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 3, false, false));
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 200, 1, false, false));
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 1, false, false));
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 200, 2, false, false));
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 2, false, false));
			// one-time attribute boost, marked in persistent data
			if (!(entity.getPersistentData().m_128461_("MahoragaStatus")).equals("Enlightened")) {
				if (entity.m_21204_().m_22171_(Attributes.f_22276_)) {
					AttributeInstance attribute = entity.m_21051_(Attributes.f_22276_);
					// The f_22276_ base is tripled, then held within 50 to 2048: 20 becomes 60, 10
					// becomes 50 and 1000 becomes 2048.
					attribute.m_22100_(Math.max(50, Math.min((((entity.m_21204_().m_22171_(Attributes.f_22276_)) ? entity.m_21051_(Attributes.f_22276_).m_22115_()
							: 0.0) * 3), 2048)));
				}
				entity.m_21153_(entity.m_21233_());
				if (!entity.m_5446_().getString().contains("Enlightened "))
					entity.m_6593_(
							Component.m_237113_("Enlightened " + entity
									.m_5446_().getString()));
				if (entity.m_21204_().m_22171_(Attributes.f_22279_)) {
					AttributeInstance attribute = entity.m_21051_(Attributes.f_22279_);
					// Tripled and held within 0.2 to 256: 0.25 becomes 0.75 and 0.05 becomes 0.2.
					attribute.m_22100_(Math.min(Math.max((((entity.m_21204_().m_22171_(Attributes.f_22279_)) ? entity.m_21051_(Attributes.f_22279_).m_22115_() : 0.0) * 3), 2.0e-1),
							256));
				}
				if (entity.m_21204_().m_22171_(Attributes.f_22283_)) {
					AttributeInstance attribute = entity.m_21051_(Attributes.f_22283_);
					// Doubled with only an upper cap of 256, so a base of 0 stays 0.
					attribute.m_22100_(Math.min(((entity.m_21204_().m_22171_(Attributes.f_22283_)) ? entity.m_21051_(Attributes.f_22283_).m_22115_() : 0.0) * 2, 256));
				}
				if (entity.m_21204_().m_22171_(Attributes.f_22281_)) {
					AttributeInstance attribute = entity.m_21051_(Attributes.f_22281_);
					// Multiplied by 2.5 and held within 5 to 256: 3 becomes 7.5 and 1 becomes 5.
					attribute.m_22100_(Math.min(Math.max((((entity.m_21204_().m_22171_(Attributes.f_22281_)) ? entity.m_21051_(Attributes.f_22281_).m_22115_() : 0.0) * 2.5), 5),
							256));
				}
				if (entity.m_21204_().m_22171_(ForgeMod.ENTITY_REACH.get())) {
					AttributeInstance attribute = entity.m_21051_(ForgeMod.ENTITY_REACH.get());
					// Multiplied by 1.4 with a cap of 256: 3 becomes 4.2.
					attribute.m_22100_(Math.min((((entity.m_21204_().m_22171_(ForgeMod.ENTITY_REACH.get())) ? entity.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22115_() : 0.0) * 1.4),
							256));
				}
				if (entity.m_21204_().m_22171_(ForgeMod.STEP_HEIGHT_ADDITION.get())) {
					AttributeInstance attribute = entity.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get());
					// Set to a fixed 4.0 whatever its previous base.
					attribute.m_22100_(4.0);
				}
				if (entity.m_21204_().m_22171_(ForgeMod.SWIM_SPEED.get())) {
					AttributeInstance attribute = entity.m_21051_(ForgeMod.SWIM_SPEED.get());
					// SWIM_SPEED is derived from f_22279_, read after the f_22279_ step above has
					// written its tripled value. If that read gives 0.75, swim speed becomes
					// 2.025, within a floor of 0.3 and a cap of 256.
					attribute.m_22100_(Math.min(Math.max((((entity.m_21204_().m_22171_(Attributes.f_22279_)) ? entity.m_21051_(Attributes.f_22279_).m_22115_() : 0.0) * 2.7), 3.0e-1),
							256));
				}
				if (entity.m_21204_().m_22171_(Attributes.f_22277_)) {
					AttributeInstance attribute = entity.m_21051_(Attributes.f_22277_);
					// Doubled and held within 56 to 256: 16 becomes 56 and 35 becomes 70.
					attribute.m_22100_(Math.min(Math.max((((entity.m_21204_().m_22171_(Attributes.f_22277_)) ? entity.m_21051_(Attributes.f_22277_).m_22115_() : 0.0) * 2),
							56), 256));
				}
				if (entity.m_21204_().m_22171_(Attributes.f_22280_)) {
					AttributeInstance attribute = entity.m_21051_(Attributes.f_22280_);
					attribute.m_22100_(Math.min(Math.max((((entity.m_21204_().m_22171_(Attributes.f_22280_)) ? entity.m_21051_(Attributes.f_22280_).m_22115_() : 0.0) * 3),
							0.22), 256));
				}
				entity.getPersistentData().m_128359_("MahoragaStatus", "Enlightened");
			}
		}
		// run the adaptation ticks ADAPT_SPEED / 10 times; the remainder gives a chance for one more
		if (0 == world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.ADAPT_SPEED) % 10) {
			for (int index0 = 0; index0 < Math.round((world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.ADAPT_SPEED) / 10)); index0++) {
				MessageAndSoundAndRotateAnimAndCapabilityIncrement.execute(world, entity);
				WheelTick2Procedure.execute(world, entity);
				WheelTick3Procedure.execute(world, entity);
				WheelTick4Procedure.execute(world, entity);
			}
		} else {
			for (int index1 = 0; index1 < (int) (Math.floor(world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.ADAPT_SPEED) / 10)); index1++) {
				MessageAndSoundAndRotateAnimAndCapabilityIncrement.execute(world, entity);
				WheelTick2Procedure.execute(world, entity);
				WheelTick3Procedure.execute(world, entity);
				WheelTick4Procedure.execute(world, entity);
			}
			// ADAPT_SPEED 25 gives 2 full rounds above, then a third when the remainder 5 is at
			// least the draw between 1 and 10. ADAPT_SPEED 1 gives no full round, only this
			// chance.
			if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.ADAPT_SPEED) % 10 >= (Mth.m_216271_(RandomSource.m_216327_(), 1, 10))) {
				MessageAndSoundAndRotateAnimAndCapabilityIncrement.execute(world, entity);
				WheelTick2Procedure.execute(world, entity);
				WheelTick3Procedure.execute(world, entity);
				WheelTick4Procedure.execute(world, entity);
			}
		}
	}
}
