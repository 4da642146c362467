package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

/**
 * The last adaptation tick: the counters of AdaptentitilessProcedure grow as
 * MessageAndSoundAndRotateAnimAndCapabilityIncrement makes those of the first group grow, each
 * toward the tiers that procedure gives it. Then DivineGeneralCheckProcedure, which nothing else
 * calls, grants the divine general advancement to a wearer whose counters have all reached their
 * thresholds.
 */
public class WheelTick4Procedure {
	private static final double[] SWORD_STEPS = {3600, 36000, 108000, 324000, 720000};
	private static final double[] TOOL_STEPS = {1200, 6000, 18000, 60000, 144000};
	private static final double[] AXE_STEPS = {1800, 18000, 72000, 180000, 510000};
	private static final double[] MOB_STEPS = {10000, 60000, 150000};

	public static void execute(LevelAccessor world, LivingEntity entity) {
		entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			boolean changed = MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "sword damage", SWORD_STEPS, v -> v.genericswordadapt, (v, x) -> v.genericswordadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "pickaxe damage", TOOL_STEPS, v -> v.genericpickadapt, (v, x) -> v.genericpickadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "shovel damage", TOOL_STEPS, v -> v.genericshoveladapt, (v, x) -> v.genericshoveladapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "hoe damage", TOOL_STEPS, v -> v.generichoeadapt, (v, x) -> v.generichoeadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "axe damage", AXE_STEPS, v -> v.genericaxeadapt, (v, x) -> v.genericaxeadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "item damage", v -> v.genericitemadapt, (v, x) -> v.genericitemadapt = x);
			changed |= MessageAndSoundAndRotateAnimAndCapabilityIncrement.increment(world, entity, capability, "mob damage", MOB_STEPS, v -> v.mobattackadapt, (v, x) -> v.mobattackadapt = x);
			if (changed)
				capability.syncPlayerVariables(entity);
		});
		DivineGeneralCheckProcedure.execute(entity);
	}
}
