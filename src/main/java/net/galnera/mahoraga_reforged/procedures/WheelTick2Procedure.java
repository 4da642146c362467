/*
 * Runs one growth pass over eight counters of the player's adaptation state, each with the default
 * thresholds. It sends one sync to the client if any of them grew, and leaves a player with no
 * capability untouched.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

/**
 * The second adaptation tick: the counters of Adapt2aProcedure and Adapt2bProcedure grow as
 * MessageAndSoundAndRotateAnimAndCapabilityIncrement makes those of the first group grow.
 */
public class WheelTick2Procedure {
	public static void execute(LevelAccessor world, LivingEntity entity) {
		entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			boolean changed = MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "mob projectile damage", v -> v.mobprojectileadapt, (v, x) -> v.mobprojectileadapt = x);
			// The non-short-circuit |= still grows every later counter after one has returned
			// true; || would skip them.
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "burning damage", v -> v.onfireadapt, (v, x) -> v.onfireadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "nihilism damage", v -> v.outofworldadapt, (v, x) -> v.outofworldadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "border damage", v -> v.outsideborderadapt, (v, x) -> v.outsideborderadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "player explosion damage", v -> v.playerexplosionadapt, (v, x) -> v.playerexplosionadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "sonic damage", v -> v.sonicboomadapt, (v, x) -> v.sonicboomadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "stalagmite damage", v -> v.stalagmiteadapt, (v, x) -> v.stalagmiteadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "starve damage", v -> v.starveadapt, (v, x) -> v.starveadapt = x);
			// At most one packet per pass, and none when every counter was unstarted or already at
			// the top.
			if (changed)
				capability.syncPlayerVariables(entity);
		});
	}
}
