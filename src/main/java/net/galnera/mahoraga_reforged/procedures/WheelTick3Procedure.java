/*
 * Runs one growth pass over five counters with the default thresholds and syncs the player's
 * client once if any of them grew.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

/**
 * The third adaptation tick: the counters of Adapt3aProcedure and Adapt3bProcedure grow as
 * MessageAndSoundAndRotateAnimAndCapabilityIncrement makes those of the first group grow.
 */
public class WheelTick3Procedure {
	public static void execute(LevelAccessor world, LivingEntity entity) {
		entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			// Each call announces its own crossed steps with the name given here, so these names
			// appear in the player's chat messages.
			boolean changed = MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "thrown damage", v -> v.thrownadapt, (v, x) -> v.thrownadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "trident damage", v -> v.tridentadapt, (v, x) -> v.tridentadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "specialised fireball damage", v -> v.unattributedfireballadapt, (v, x) -> v.unattributedfireballadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "wither damage", v -> v.witheradapt, (v, x) -> v.witheradapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "wither-skull damage", v -> v.witherskulladapt, (v, x) -> v.witherskulladapt = x);
			// Combined with |=, so all five are tried before deciding whether to sync.
			if (changed)
				capability.syncPlayerVariables(entity);
		});
	}
}
