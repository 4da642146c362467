package net.galnera.mahoraga_reforged.procedures;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

/**
 * The last adaptation tick: once the counters have grown, DivineGeneralCheckProcedure, which
 * nothing else calls, grants the divine general advancement to a wearer whose counters have all
 * reached their thresholds. Inferred from its place after the three ticks that grow the counters.
 */
public class WheelTick4Procedure {
	public static void execute(LevelAccessor world, LivingEntity entity) {
		DivineGeneralCheckProcedure.execute(entity);
	}
}
