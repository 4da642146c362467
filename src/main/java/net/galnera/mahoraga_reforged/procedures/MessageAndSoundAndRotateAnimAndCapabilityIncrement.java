package net.galnera.mahoraga_reforged.procedures;

import java.util.function.ObjDoubleConsumer;
import java.util.function.ToDoubleFunction;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.item.WheelItem;
import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The first of the four adaptation ticks that WheelHelmetTickEventProcedure runs adaptSpeed / 10
 * times a tick. A counter that a hit has started (1 or more) keeps growing while the wheel is
 * worn, by 100 / adaptationDelayFactor a pass (the rule is set every tick and read nowhere else),
 * up to 1200000, the top that adapt_to_all_phenomena gives (the starve tiers and the divine
 * general check read above 120000).
 * When it crosses one of the steps the hurt procedures use (600, 3600, 12000, 48000, 120000, or
 * the counter's own), the wearer gets the same message, the wheelturn sound and the "rotate" tag,
 * and the full step the same advancement. This one takes the counters of AnvilAndArrow and
 * Adapt1a, Adapt1b and Adapt1c; WheelTick2Procedure, WheelTick3Procedure and WheelTick4Procedure
 * take those of Adapt2x, Adapt3x and AdaptentitilessProcedure.
 */
public class MessageAndSoundAndRotateAnimAndCapabilityIncrement {
	private static final double TOP = 1200000;

	public static void execute(LevelAccessor world, LivingEntity entity) {
		entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			boolean changed = increment(world, entity, capability, "anvil damage", v -> v.anviladapt, (v, x) -> v.anviladapt = x);
			changed |= increment(world, entity, capability, "arrow damage", v -> v.arrowadapt, (v, x) -> v.arrowadapt = x);
			changed |= increment(world, entity, capability, "Intentional Game Design damage", v -> v.badrespawnadapt, (v, x) -> v.badrespawnadapt = x);
			changed |= increment(world, entity, capability, "cactus damage", v -> v.cactusadapt, (v, x) -> v.cactusadapt = x);
			changed |= increment(world, entity, capability, "crush damage", v -> v.crammingadapt, (v, x) -> v.crammingadapt = x);
			changed |= increment(world, entity, capability, "dragon-breath damage", v -> v.dragonbreathadapt, (v, x) -> v.dragonbreathadapt = x);
			changed |= increment(world, entity, capability, "drown damage", v -> v.drownadapt, (v, x) -> v.drownadapt = x);
			changed |= increment(world, entity, capability, "dehydration damage", v -> v.dryoutadapt, (v, x) -> v.dryoutadapt = x);
			changed |= increment(world, entity, capability, "explosion damage", v -> v.explosionadapt, (v, x) -> v.explosionadapt = x);
			changed |= increment(world, entity, capability, "fall damage", v -> v.falladapt, (v, x) -> v.falladapt = x);
			changed |= increment(world, entity, capability, "debris damage", v -> v.fallingblockadapt, (v, x) -> v.fallingblockadapt = x);
			changed |= increment(world, entity, capability, "stalactite damage", v -> v.fallingstaladapt, (v, x) -> v.fallingstaladapt = x);
			changed |= increment(world, entity, capability, "fireball damage", v -> v.fireballadapt, (v, x) -> v.fireballadapt = x);
			changed |= increment(world, entity, capability, "firework damage", v -> v.fireworkadapt, (v, x) -> v.fireworkadapt = x);
			changed |= increment(world, entity, capability, "velocity damage", v -> v.flyintowalladapt, (v, x) -> v.flyintowalladapt = x);
			changed |= increment(world, entity, capability, "freeze damage", v -> v.freezeadapt, (v, x) -> v.freezeadapt = x);
			changed |= increment(world, entity, capability, "normal damage", v -> v.genericadapt, (v, x) -> v.genericadapt = x);
			changed |= increment(world, entity, capability, "god damage", v -> v.generickilladapt, (v, x) -> v.generickilladapt = x);
			changed |= increment(world, entity, capability, "magmal damage", v -> v.hotflooradapt, (v, x) -> v.hotflooradapt = x);
			changed |= increment(world, entity, capability, "flame damage", v -> v.infireadapt, (v, x) -> v.infireadapt = x);
			changed |= increment(world, entity, capability, "indirect-magic damage", v -> v.indirectmagicadapt, (v, x) -> v.indirectmagicadapt = x);
			changed |= increment(world, entity, capability, "suffocation damage", v -> v.inwalladapt, (v, x) -> v.inwalladapt = x);
			changed |= increment(world, entity, capability, "lava damage", v -> v.lavaadapt, (v, x) -> v.lavaadapt = x);
			changed |= increment(world, entity, capability, "lightning damage", v -> v.lightningadapt, (v, x) -> v.lightningadapt = x);
			changed |= increment(world, entity, capability, "magic damage", v -> v.magicadapt, (v, x) -> v.magicadapt = x);
			if (changed)
				capability.syncPlayerVariables(entity);
		});
	}

	public static boolean increment(LevelAccessor world, LivingEntity entity, Variables.PlayerVariables capability, String name, ToDoubleFunction<Variables.PlayerVariables> counter,
			ObjDoubleConsumer<Variables.PlayerVariables> setCounter) {
		return increment(world, entity, capability, name, Variables.ADAPTATION_THRESHOLDS, counter, setCounter);
	}

	/**
	 * Grows one started counter below the top by one pass; true if it grew. A step crossed by this
	 * pass is announced once, as the hurt procedures announce it: the fifth is full adaptation, and
	 * the third of mob damage's three is its quasi-maximal one.
	 */
	public static boolean increment(LevelAccessor world, LivingEntity entity, Variables.PlayerVariables capability, String name, double[] steps, ToDoubleFunction<Variables.PlayerVariables> counter,
			ObjDoubleConsumer<Variables.PlayerVariables> setCounter) {
		double before = counter.applyAsDouble(capability);
		if (before < 1 || before >= TOP)
			return false;
		double after = Math.min(TOP, before + 100.0 / world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.ADAPTATION_DELAY_FACTOR));
		setCounter.accept(capability, after);
		for (int step = 0; step < steps.length; step++) {
			if (before < steps[step] && after >= steps[step]) {
				boolean full = step == 4;
				String message = full ? "Full adaptation gained for " + name + "!" : "Adaptation " + (step + 1) + " gained for " + name + "!";
				if (step == 2 && steps.length == 3)
					message = "Quasi-Maximal Adaptation (3) gained for " + name + "! Further adaptation will be mob specific";
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(message), false);
				if (full && entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (entity.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof WheelItem)
					entity.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
		}
		return true;
	}
}
