/*
 * Keeps, for each of seven damage types, a growing counter for an entity that has the WHEEL item,
 * and turns that counter into stronger effects and, at the top stage, a cancelled event.
 * onEntityAttacked forwards each LivingHurtEvent to execute, which acts only when WHEEL is in the
 * HEAD slot or the CuriosUtils stack. For a non-player wearer it first keeps a '|'-delimited list
 * of damage sources in persistent data, adds new sources after a random delay, and gives immediate
 * effects to sources already listed. Every wearer is then passed to AnvilAndArrow, and seven
 * independent blocks each step one double counter in the player-variables capability through
 * stages at 600, 3600, 12000, 48000 and 120000. MAX_ADAPT_LEVEL caps each stage's effect
 * amplifier, crossing a stage sends a message and plays the wheelturn sound, and the top stage
 * cancels the event when that rule is 5.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.MahoragaReforged;
import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.damages.AnvilAndArrow;
import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class Adapt1aProcedure {
	/**
	 * Runs for every LivingHurtEvent on the bus. The null checks guard the later dereferences of
	 * the event and its entity, and an event without an entity does nothing.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null) {
			// The world argument comes from the hurt entity through m_9236_, not from the damage
			// source. Every game-rule read and sound play in execute goes through that value.
			execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity());
		}
	}

	/**
	 * Takes the base Event type so the final stage can cancel the event or set its result without
	 * knowing its subclass. MAX_ADAPT_LEVEL is read from the world's game rules at the moment of
	 * each hit, never cached.
	 */
	private static void execute(Event event, LevelAccessor world, DamageSource damagesource, LivingEntity entity) {

		// Everything below runs only when the HEAD-slot stack or the stack from
		// CuriosUtils.getStack is the WHEEL item. For an entity with neither, no counter moves,
		// AnvilAndArrow is not built, and the event is left as it came in.
		if (entity.m_6844_(EquipmentSlot.HEAD).m_41720_() == ItemRegistry.WHEEL.get()
				|| CuriosUtils.getStack(entity).m_41720_() == ItemRegistry.WHEEL.get()) {
			// Players skip this persistent-data step entirely. Players and non-players both still
			// reach AnvilAndArrow and the per-type blocks after it, because those follow this if
			// instead of sitting in an else.
			if (!(entity instanceof Player)) {
				// Non-player wearers remember adapted damage sources in their persistent data
				if (entity.getPersistentData().m_128461_("8WheelAdaptations").contains("|" + damagesource + "|")) {
					// A source already on the list gives two short effects at once: f_19619_ for 5
					// ticks at amplifier 0 and f_19606_ for 3 ticks at amplifier 4. The match
					// depends on the '|' on both sides, so a list holding '|ab|' does not match a
					// lookup for '|a|'.
					entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 5, 0, false, false));
					entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 3, 4, false, false));
				} else {
					// A new source is added only later, in a task handed to queueServerWork with a
					// delay that Mth.m_216271_ draws from a fresh RandomSource between the bounds
					// 600 and 2400. Until that task runs, each further hit from the same source
					// lands here again and queues another task.
					MahoragaReforged.queueServerWork(Mth.m_216271_(RandomSource.m_216327_(), 600, 2400), () -> {
						// This check repeats the test from the outer if because several tasks for
						// one source can be queued before the first one runs. Only the first task
						// to run appends the entry. The later tasks find it and do nothing, so the
						// list holds no duplicate.
						if (!entity.getPersistentData().m_128461_("8WheelAdaptations")
								.contains("|" + damagesource + "|")) {
							// The append reads the list, concatenates and writes it back, so two
							// sources produce '|s1||s2|'. Nothing in this method removes an entry,
							// so a listed source keeps triggering the immediate effects above on
							// every later hit.
							entity.getPersistentData().m_128359_("8WheelAdaptations",
									(entity.getPersistentData().m_128461_("8WheelAdaptations") + ("|" + damagesource.toString() + "|")));
							// The sound and the 50-tick f_19619_ effect happen only in the task
							// that actually appends. They mark the moment from which hits of this
							// source get the immediate effects.
							if (world instanceof Level _level)
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 50, 0, false, false));
						}
					});
				}
			}
			// AnvilAndArrow is built for every wearer, player or not, and the instance is not
			// kept. It receives the event before any block below can cancel it or set its result.
			new AnvilAndArrow(event, world, damagesource, entity);
			// Each damage-type block is its own if, not an else-if. A source that matches several
			// of the listed types steps each matching counter on the same hit. Cancelling the
			// event in one block does not stop the blocks after it.
			if (damagesource.m_276093_(DamageTypes.f_268650_)) {
				// Players keep one counter per damage type in the player-variables capability. For
				// an entity without that capability, every read falls back to a fresh
				// PlayerVariables and ifPresent skips the write, so its counter never moves from
				// the default. Ladder for every block: a value below 1 starts at 1, and each later
				// hit multiplies by the block's factor and rounds, up while below 600 so that a
				// counter at 1 grows. The stages break at 600, 3600, 12000, 48000 and 120000.
				if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt < 1) {
					{
						double _setval = 1;
						// syncPlayerVariables is called inside the same lambda, right after the
						// write. Every counter change in this method is therefore paired with a
						// sync call on the capability that holds the counter.
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.badrespawnadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The first hit sets the counter to 1 and gives no effect and no sound from
					// this block. Only a Player entity gets the "initiated" message.
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation initiated for Intentional Game Design damage!"), (false));
				} else {
					// Stage 0 covers values from 1 up to 599 and applies no effect; only the
					// counter grows. The hit that takes the counter past 600 sends the Adaptation
					// 1 message. For example, 556 becomes ceil(600.48) = 601.
					if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt < 600) {
						{
							// The new value is computed into a local first because the ifPresent
							// lambda may only capture effectively final variables. Math.ceil
							// rounds up, so a counter at 1 grows to 2. For example, 600 * 1.08 =
							// 648.
							double _setval = Math.ceil(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt));
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.badrespawnadapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// The test reads back the value just written. Each later hit with the
						// counter above 600 goes to the 600–3600 branch, whose test is against
						// 3600. The Adaptation 1 message and sound therefore come at most once, on
						// the hit that makes the crossing.
						if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt) > 600) {
							if (entity instanceof Player _player)
								_player.m_5661_(Component.m_237113_("Adaptation 1 gained for Intentional Game Design damage!"), (false));
							if (world instanceof Level _level)
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
						}
					} else {
						// Stage 1 covers 600 to 3599 and applies a one-tick f_19606_ at amplifier
						// 0, whatever MAX_ADAPT_LEVEL says. The effect is applied before the
						// counter grows, so the hit that crosses into the next stage still gets
						// this stage's amplifier.
						if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt < 3600) {
							entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
							{
								// From this stage on Math.round replaces Math.ceil. At 600 or more
								// each step adds at least 48, so rounding cannot stall the
								// counter. Example: 3334 * 1.08 = 3600.72, which rounds to 3601,
								// is above 3600 and sends the Adaptation 2 message.
								double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt));
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.badrespawnadapt = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							// Stage messages go only to Player entities, while the wheelturn sound
							// plays for any entity whose world is a Level.
							if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt) > 3600) {
								if (entity instanceof Player _player)
									_player.m_5661_(Component.m_237113_("Adaptation 2 gained for Intentional Game Design damage!"), (false));
								if (world instanceof Level _level)
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							}
						} else {
							// Stage 2 covers 3600 to 11999. The amplifier is MAX_ADAPT_LEVEL minus
							// one, capped at 1: a rule of 1 gives 0, and a rule of 2 or more gives
							// 1.
							if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt < 12000) {
								entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
										Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
								{
									// Example: 11112 * 1.08 = 12000.96, which rounds to 12001,
									// crosses 12000 and sends the Adaptation 3 message.
									double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt));
									entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.badrespawnadapt = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt) > 12000) {
									if (entity instanceof Player _player)
										_player.m_5661_(Component.m_237113_("Adaptation 3 gained for Intentional Game Design damage!"), (false));
									if (world instanceof Level _level)
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
								}
							} else {
								// Stage 3 covers 12000 to 47999, and its cap rises to 2. A rule of
								// 3 or more gives amplifier 2, a rule of 2 still gives 1, and a
								// rule of 1 gives 0.
								if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt < 48000) {
									entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
											Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
									{
										// Example: 44445 * 1.08 = 48000.6, which rounds to 48001,
										// crosses 48000 and sends the Adaptation 4 message.
										double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt));
										entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.badrespawnadapt = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt) > 48000) {
										if (entity instanceof Player _player)
											_player.m_5661_(Component.m_237113_("Adaptation 4 gained for Intentional Game Design damage!"), (false));
										if (world instanceof Level _level)
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
									}
								} else {
									// Stage 4 covers 48000 to 119999. Its cap of 3 is the highest
									// any stage uses, so only a MAX_ADAPT_LEVEL of 4 or more
									// reaches amplifier 3.
									if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt < 120000) {
										entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
												Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
										{
											// Example: 111112 * 1.08 = 120000.96, which rounds to
											// 120001, crosses 120000 and runs the full-adaptation
											// steps below.
											double _setval = Math
													.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt));
											entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.badrespawnadapt = _setval;
												capability.syncPlayerVariables(entity);
											});
										}
										// The hit that makes this crossing still gets the stage-4
										// effect and is not cancelled. The check against
										// MAX_ADAPT_LEVEL 5 runs only for a hit that starts with
										// the counter already at 120000 or more.
										if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt) > 120000) {
											if (entity instanceof Player _player)
												_player.m_5661_(Component.m_237113_("Full adaptation gained for Intentional Game Design damage!"), (false));
											// Only a ServerPlayer reaches the advancement code,
											// while any Player gets the message above. The server
											// comes from f_8924_ and the id
											// cycle_of_rebirth_and_enlightenment is looked up
											// there. Each of the seven blocks uses this same id.
											if (entity instanceof ServerPlayer _player) {
												Advancement _adv = _player.f_8924_.m_129889_()
														.m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
												AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
												if (!_ap.m_8193_()) {
													for (String criteria : _ap.m_8219_())
														_player.m_8960_().m_135988_(_adv, criteria);
												}
											}
											// The full-adaptation sound plays after the message
											// and the advancement, in the same place and category
											// as the stage sounds.
											if (world instanceof Level _level)
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
										}
									} else {
										// At 120000 or more the counter is no longer multiplied or
										// written. It stays where it is, and every later hit of
										// this type lands in this branch.
										if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).badrespawnadapt >= 120000) {
											// Only the exact value 5 cancels the event; a rule of
											// 4 or 6 falls to the effect branch. The
											// LivingHurtEvent from onEntityAttacked is cancelable
											// in Forge, so setCanceled is the path taken for it.
											// The hasResult branch applies only to some other
											// Event given to execute.
											if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
												if (event != null && event.isCancelable()) {
													event.setCanceled(true);
												} else if (event != null && event.hasResult()) {
													event.setResult(Event.Result.DENY);
												}
											} else {
												// This amplifier comes from the MAX_ADAPT_LEVEL rule
												// minus one, capped at 3. For example, MAX_ADAPT_LEVEL
												// 2 gives amplifier 1.
												entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
														Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// The cactus block runs after the block above has finished, even if that block
			// cancelled the event. It uses the same 1.08 factor and stage limits, applied to
			// cactusadapt.
			if (damagesource.m_276093_(DamageTypes.f_268585_)) {
				// A counter below 1 is set to exactly 1, with a message and no effect. A negative
				// stored value is also below 1 and gets the same handling.
				if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.cactusadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation initiated for cactus damage!"), (false));
				} else {
					// Example of the first cactus steps: 1 → ceil(1.08) = 2 → ceil(2.16) = 3 →
					// ceil(3.24) = 4. Each stage-0 hit adds at least 1.
					if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt < 600) {
						{
							double _setval = Math.ceil(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt));
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.cactusadapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// The test is strictly greater than 600, so the message comes on the hit
						// whose result first goes past 600, such as 556 → 601.
						if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt) > 600) {
							if (entity instanceof Player _player)
								_player.m_5661_(Component.m_237113_("Adaptation 1 gained for cactus damage!"), (false));
							if (world instanceof Level _level)
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
						}
					} else {
						// A counter of exactly 600 belongs to this stage and not to stage 0,
						// because stage 0 tests for less than 600.
						if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt < 3600) {
							// Every stage effect in this method lasts one tick and passes false
							// for both the ambient and visible flags. It is applied again on each
							// qualifying hit.
							entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
							{
								double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt));
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.cactusadapt = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt) > 3600) {
								if (entity instanceof Player _player)
									_player.m_5661_(Component.m_237113_("Adaptation 2 gained for cactus damage!"), (false));
								if (world instanceof Level _level)
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							}
						} else {
							// With MAX_ADAPT_LEVEL at 1, stages 2 to 4 all give amplifier 0, the
							// same as stage 1. The stages then differ only in their messages.
							if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt < 12000) {
								entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
										Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
								{
									double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt));
									entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.cactusadapt = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt) > 12000) {
									if (entity instanceof Player _player)
										_player.m_5661_(Component.m_237113_("Adaptation 3 gained for cactus damage!"), (false));
									if (world instanceof Level _level)
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
								}
							} else {
								// Cactus stage 3. With MAX_ADAPT_LEVEL 3 the amplifier is min(2,
								// 2) = 2.
								if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt < 48000) {
									entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
											Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
									{
										double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt));
										entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.cactusadapt = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt) > 48000) {
										if (entity instanceof Player _player)
											_player.m_5661_(Component.m_237113_("Adaptation 4 gained for cactus damage!"), (false));
										if (world instanceof Level _level)
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
									}
								} else {
									// Cactus stage 4. MAX_ADAPT_LEVEL 5 gives min(3, 4) = 3, and
									// any higher rule value gives the same 3.
									if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt < 120000) {
										entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
												Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
										{
											double _setval = Math
													.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt));
											entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.cactusadapt = _setval;
												capability.syncPlayerVariables(entity);
											});
										}
										if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt) > 120000) {
											if (entity instanceof Player _player)
												_player.m_5661_(Component.m_237113_("Full adaptation gained for cactus damage!"), (false));
											// The cactus crossing uses the same advancement id as
											// the other blocks, so a player who reaches full
											// adaptation in any damage type runs this same lookup
											// and loop.
											if (entity instanceof ServerPlayer _player) {
												Advancement _adv = _player.f_8924_.m_129889_()
														.m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
												AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
												if (!_ap.m_8193_()) {
													for (String criteria : _ap.m_8219_())
														_player.m_8960_().m_135988_(_adv, criteria);
												}
											}
											if (world instanceof Level _level)
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
										}
									} else {
										// From here on cactusadapt is frozen, because nothing in
										// this branch writes it.
										if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).cactusadapt >= 120000) {
											// Only a rule value of 5 cancels the event. Below
											// that, each hit gives amplifier min(3, rule − 1); for
											// example, a rule of 3 gives 2.
											if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
												if (event != null && event.isCancelable()) {
													event.setCanceled(true);
												} else if (event != null && event.hasResult()) {
													event.setResult(Event.Result.DENY);
												}
											} else {
												entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
														Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// The crush block steps crammingadapt with the same 1.08 factor and limits. Its
			// messages name crush damage.
			if (damagesource.m_276093_(DamageTypes.f_268613_)) {
				if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.crammingadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation initiated for crush damage!"), (false));
				} else {
					// Crush stage 0 has no effect. For example, 556 → ceil(600.48) = 601 sends the
					// crush Adaptation 1 message.
					if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt < 600) {
						{
							double _setval = Math.ceil(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt));
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.crammingadapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt) > 600) {
							if (entity instanceof Player _player)
								_player.m_5661_(Component.m_237113_("Adaptation 1 gained for crush damage!"), (false));
							if (world instanceof Level _level)
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
						}
					} else {
						// Crush stage 1 applies amplifier 0 at any rule value, before the counter
						// grows.
						if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt < 3600) {
							entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
							{
								double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt));
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.crammingadapt = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt) > 3600) {
								if (entity instanceof Player _player)
									_player.m_5661_(Component.m_237113_("Adaptation 2 gained for crush damage!"), (false));
								if (world instanceof Level _level)
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							}
						} else {
							// Crush stage 2 applies amplifier min(1, rule − 1). Example: 11112 →
							// round(12000.96) = 12001 sends the Adaptation 3 message.
							if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt < 12000) {
								entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
										Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
								{
									double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt));
									entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.crammingadapt = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt) > 12000) {
									if (entity instanceof Player _player)
										_player.m_5661_(Component.m_237113_("Adaptation 3 gained for crush damage!"), (false));
									if (world instanceof Level _level)
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
								}
							} else {
								// Crush stage 3 applies amplifier min(2, rule − 1). Example: 44445
								// → round(48000.6) = 48001 sends the Adaptation 4 message.
								if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt < 48000) {
									entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
											Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
									{
										double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt));
										entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.crammingadapt = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt) > 48000) {
										if (entity instanceof Player _player)
											_player.m_5661_(Component.m_237113_("Adaptation 4 gained for crush damage!"), (false));
										// This stage-4 crossing sound plays in
										// SoundSource.NEUTRAL. Every other wheelturn play in this
										// method uses SoundSource.PLAYERS, so this one falls under
										// a different volume category.
										if (world instanceof Level _level)
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.NEUTRAL, 1, 1);
									}
								} else {
									// Crush stage 4 applies amplifier min(3, rule − 1). Example:
									// 111112 → round(120000.96) = 120001 reaches full crush
									// adaptation.
									if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt < 120000) {
										entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
												Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
										{
											double _setval = Math
													.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt));
											entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.crammingadapt = _setval;
												capability.syncPlayerVariables(entity);
											});
										}
										// Crossing 120000 announces, grants the advancement and
										// plays the sound. The done-check keeps repeats harmless.
										if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt) > 120000) {
											if (entity instanceof Player _player)
												_player.m_5661_(Component.m_237113_("Full adaptation gained for crush damage!"), (false));
											if (entity instanceof ServerPlayer _player) {
												Advancement _adv = _player.f_8924_.m_129889_()
														.m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
												AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
												if (!_ap.m_8193_()) {
													for (String criteria : _ap.m_8219_())
														_player.m_8960_().m_135988_(_adv, criteria);
												}
											}
											if (world instanceof Level _level)
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
										}
									} else {
										// A crammingadapt value at or above 120000 stays fixed,
										// and each later crush hit is either cancelled or given
										// the capped effect.
										if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).crammingadapt >= 120000) {
											if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
												// setCanceled only marks the event as cancelled. The
												// dragon-breath, drown, dehydration and explosion
												// blocks after this one still run on the same call.
												if (event != null && event.isCancelable()) {
													event.setCanceled(true);
												} else if (event != null && event.hasResult()) {
													event.setResult(Event.Result.DENY);
												}
											} else {
												entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
														Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// The dragon-breath block steps dragonbreathadapt with the 1.08 factor. Only its line
			// wrapping differs from the blocks above.
			if (damagesource.m_276093_(DamageTypes.f_268482_)) {
				if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.dragonbreathadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation initiated for dragon-breath damage!"), (false));
				} else {
					if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt < 600) {
						{
							// Stage-0 steps from a small value: 3 → ceil(3.24) = 4 → ceil(4.32) =
							// 5. The ceil keeps every step at least 1 while the counter is below
							// 600.
							double _setval = Math
									.ceil(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt));
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.dragonbreathadapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt) > 600) {
							if (entity instanceof Player _player)
								_player.m_5661_(Component.m_237113_("Adaptation 1 gained for dragon-breath damage!"), (false));
							if (world instanceof Level _level)
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
						}
					} else {
						// Dragon-breath stage 1 covers 600 to 3599 with amplifier 0. Example: 3334
						// → round(3600.72) = 3601 sends the Adaptation 2 message.
						if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt < 3600) {
							entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
							{
								double _setval = Math
										.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt));
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.dragonbreathadapt = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt) > 3600) {
								if (entity instanceof Player _player)
									_player.m_5661_(Component.m_237113_("Adaptation 2 gained for dragon-breath damage!"), (false));
								if (world instanceof Level _level)
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							}
						} else {
							// Dragon-breath stage 2 applies amplifier min(1, rule − 1), so a rule
							// of 1 gives 0 here.
							if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt < 12000) {
								entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
										Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
								{
									double _setval = Math.round(
											1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt));
									entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.dragonbreathadapt = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt) > 12000) {
									if (entity instanceof Player _player)
										_player.m_5661_(Component.m_237113_("Adaptation 3 gained for dragon-breath damage!"), (false));
									if (world instanceof Level _level)
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
								}
							} else {
								// Dragon-breath stage 3 applies amplifier min(2, rule − 1). A rule
								// of 2 still gives 1.
								if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt < 48000) {
									entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
											Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
									{
										double _setval = Math.round(
												1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt));
										entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.dragonbreathadapt = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt) > 48000) {
										if (entity instanceof Player _player)
											_player.m_5661_(Component.m_237113_("Adaptation 4 gained for dragon-breath damage!"), (false));
										if (world instanceof Level _level)
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
									}
								} else {
									// Dragon-breath stage 4 applies amplifier min(3, rule − 1).
									// Its crossing at 120000 also runs the shared advancement
									// code.
									if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt < 120000) {
										entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
												Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
										{
											double _setval = Math.round(1.08
													* (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt));
											entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.dragonbreathadapt = _setval;
												capability.syncPlayerVariables(entity);
											});
										}
										if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt) > 120000) {
											if (entity instanceof Player _player)
												_player.m_5661_(Component.m_237113_("Full adaptation gained for dragon-breath damage!"), (false));
											// Advancement code for dragon breath. It runs only for
											// a ServerPlayer and only on the hit that crosses
											// 120000.
											if (entity instanceof ServerPlayer _player) {
												Advancement _adv = _player.f_8924_.m_129889_()
														.m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
												AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
												if (!_ap.m_8193_()) {
													for (String criteria : _ap.m_8219_())
														_player.m_8960_().m_135988_(_adv, criteria);
												}
											}
											if (world instanceof Level _level)
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
										}
									} else {
										// Dragon-breath top stage: the counter no longer changes,
										// and each hit is cancelled when the rule is 5 or gets the
										// capped effect otherwise.
										if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dragonbreathadapt >= 120000) {
											if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
												if (event != null && event.isCancelable()) {
													event.setCanceled(true);
												} else if (event != null && event.hasResult()) {
													event.setResult(Event.Result.DENY);
												}
											} else {
												entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
														Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// The drown block grows more slowly than the others, with a factor of 1.05 in place of
			// 1.08. Its stage limits are the same.
			if (damagesource.m_276093_(DamageTypes.f_268722_)) {
				if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.drownadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation initiated for drown damage!"), (false));
				} else {
					if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt < 600) {
						{
							// Small drown values still gain at least 1 per hit: 1 → ceil(1.05) = 2
							// → ceil(2.1) = 3 → ceil(3.15) = 4. Example of the crossing: 572 *
							// 1.05 = 600.6, whose ceil is 601, past 600.
							double _setval = Math.ceil(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt));
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.drownadapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt) > 600) {
							if (entity instanceof Player _player)
								_player.m_5661_(Component.m_237113_("Adaptation 1 gained for drown damage!"), (false));
							if (world instanceof Level _level)
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
						}
					} else {
						if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt < 3600) {
							entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
							{
								// At 600 a 1.05 step adds 30, so rounding still always moves the
								// counter. Example: 3431 * 1.05 = 3602.55, which rounds to 3603
								// and sends the Adaptation 2 message.
								double _setval = Math.round(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt));
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.drownadapt = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt) > 3600) {
								if (entity instanceof Player _player)
									_player.m_5661_(Component.m_237113_("Adaptation 2 gained for drown damage!"), (false));
								if (world instanceof Level _level)
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							}
						} else {
							if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt < 12000) {
								entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
										Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
								{
									// Example: 11431 * 1.05 = 12002.55, which rounds to 12003 and
									// crosses 12000 for the drown Adaptation 3 message.
									double _setval = Math.round(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt));
									entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.drownadapt = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt) > 12000) {
									if (entity instanceof Player _player)
										_player.m_5661_(Component.m_237113_("Adaptation 3 gained for drown damage!"), (false));
									if (world instanceof Level _level)
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
								}
							} else {
								if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt < 48000) {
									entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
											Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
									{
										// Example: 45715 * 1.05 = 48000.75, which rounds to 48001
										// and crosses 48000 for the drown Adaptation 4 message.
										double _setval = Math.round(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt));
										entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.drownadapt = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt) > 48000) {
										if (entity instanceof Player _player)
											_player.m_5661_(Component.m_237113_("Adaptation 4 gained for drown damage!"), (false));
										if (world instanceof Level _level)
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
									}
								} else {
									if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt < 120000) {
										entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
												Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
										{
											// Example: 114287 * 1.05 = 120001.35, which rounds to
											// 120001 and reaches full drown adaptation.
											double _setval = Math.round(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt));
											entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.drownadapt = _setval;
												capability.syncPlayerVariables(entity);
											});
										}
										if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt) > 120000) {
											if (entity instanceof Player _player)
												_player.m_5661_(Component.m_237113_("Full adaptation gained for drown damage!"), (false));
											if (entity instanceof ServerPlayer _player) {
												Advancement _adv = _player.f_8924_.m_129889_()
														.m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
												AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
												if (!_ap.m_8193_()) {
													for (String criteria : _ap.m_8219_())
														_player.m_8960_().m_135988_(_adv, criteria);
												}
											}
											if (world instanceof Level _level)
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
										}
									} else {
										// Drown is the only top stage with extra effects, and it
										// grants them on every hit before the rule check. They are
										// f_19608_ at amplifier 0 and f_19593_ and f_19592_ at
										// amplifier 3, each for 600 ticks. They use the
										// three-argument constructor, so they keep its default
										// flags instead of the hidden one-tick style.
										if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt >= 120000) {
											entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 600, 0));
											entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 600, 3));
											entity.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 600, 3));
											// The three drown effects above are given even when
											// this check then cancels the event. With any rule
											// value other than 5, the capped one-tick effect is
											// added on top of them.
											if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
												if (event != null && event.isCancelable()) {
													event.setCanceled(true);
												} else if (event != null && event.hasResult()) {
													event.setResult(Event.Result.DENY);
												}
											} else {
												entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
														Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// The dehydration block steps dryoutadapt with the 1.08 factor and the standard
			// limits. Its messages name dehydration damage.
			if (damagesource.m_276093_(DamageTypes.f_268752_)) {
				if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.dryoutadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation initiated for dehydration damage!"), (false));
				} else {
					if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt < 600) {
						{
							// Example: 556 → ceil(600.48) = 601 sends the dehydration Adaptation 1
							// message.
							double _setval = Math.ceil(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt));
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.dryoutadapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt) > 600) {
							if (entity instanceof Player _player)
								_player.m_5661_(Component.m_237113_("Adaptation 1 gained for dehydration damage!"), (false));
							if (world instanceof Level _level)
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
						}
					} else {
						// Dehydration stage 1 applies amplifier 0 before growing the counter.
						// Example: 3334 → 3601 sends the Adaptation 2 message.
						if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt < 3600) {
							entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
							{
								double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt));
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.dryoutadapt = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt) > 3600) {
								if (entity instanceof Player _player)
									_player.m_5661_(Component.m_237113_("Adaptation 2 gained for dehydration damage!"), (false));
								if (world instanceof Level _level)
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							}
						} else {
							// Dehydration stage 2 applies amplifier min(1, rule − 1). Example:
							// 11112 → 12001 crosses 12000.
							if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt < 12000) {
								entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
										Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
								{
									double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt));
									entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.dryoutadapt = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt) > 12000) {
									if (entity instanceof Player _player)
										_player.m_5661_(Component.m_237113_("Adaptation 3 gained for dehydration damage!"), (false));
									if (world instanceof Level _level)
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
								}
							} else {
								// Dehydration stage 3 applies amplifier min(2, rule − 1). Example:
								// 44445 → 48001 crosses 48000.
								if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt < 48000) {
									entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
											Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
									{
										double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt));
										entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.dryoutadapt = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt) > 48000) {
										if (entity instanceof Player _player)
											_player.m_5661_(Component.m_237113_("Adaptation 4 gained for dehydration damage!"), (false));
										if (world instanceof Level _level)
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
									}
								} else {
									// Dehydration stage 4 applies amplifier min(3, rule − 1).
									// Example: 111112 → 120001 reaches full adaptation and runs
									// the advancement code.
									if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt < 120000) {
										entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
												Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
										{
											double _setval = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt));
											entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.dryoutadapt = _setval;
												capability.syncPlayerVariables(entity);
											});
										}
										if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt) > 120000) {
											if (entity instanceof Player _player)
												_player.m_5661_(Component.m_237113_("Full adaptation gained for dehydration damage!"), (false));
											if (entity instanceof ServerPlayer _player) {
												Advancement _adv = _player.f_8924_.m_129889_()
														.m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
												AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
												if (!_ap.m_8193_()) {
													for (String criteria : _ap.m_8219_())
														_player.m_8960_().m_135988_(_adv, criteria);
												}
											}
											if (world instanceof Level _level)
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
										}
									} else {
										// The dehydration top stage leaves dryoutadapt unchanged.
										// Each hit is cancelled when the rule is 5 or given the
										// capped effect otherwise.
										if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).dryoutadapt >= 120000) {
											if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
												if (event != null && event.isCancelable()) {
													event.setCanceled(true);
												} else if (event != null && event.hasResult()) {
													event.setResult(Event.Result.DENY);
												}
											} else {
												entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
														Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// The explosion block uses the largest factor, 1.1, and is the only block with a step
			// before its ladder.
			if (damagesource.m_276093_(DamageTypes.f_268565_)) {
				if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).playerexplosionadapt < 1) {
					// While playerexplosionadapt is below 1, each explosion hit also calls the
					// entity's m_6469_ with a DamageSource built from DamageTypes.f_268448_
					// through the registry access, and the amount -0.01F. This method reads
					// playerexplosionadapt but never writes it.
					entity.m_6469_(new DamageSource(
							world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268448_)), -0.01F);
				}
				// The explosionadapt ladder is separate from the playerexplosionadapt check above,
				// so both run on the same explosion hit.
				if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.explosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation initiated for explosion damage!"), (false));
				} else {
					if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt < 600) {
						{
							// With 1.1, small values go 1 → 2 → 3 → 4 (ceil of 1.1, 2.2 and 3.3).
							// Example of the crossing: 546 * 1.1 = 600.6, whose ceil is 601, past
							// 600.
							double _setval = Math.ceil(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt));
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.explosionadapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt) > 600) {
							if (entity instanceof Player _player)
								_player.m_5661_(Component.m_237113_("Adaptation 1 gained for explosion damage!"), (false));
							if (world instanceof Level _level)
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
						}
					} else {
						if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt < 3600) {
							entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
							{
								// At 600 a 1.1 step adds 60. Example: 3274 * 1.1 = 3601.4, which
								// rounds to 3601 and sends the explosion Adaptation 2 message.
								double _setval = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt));
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.explosionadapt = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt) > 3600) {
								if (entity instanceof Player _player)
									_player.m_5661_(Component.m_237113_("Adaptation 2 gained for explosion damage!"), (false));
								if (world instanceof Level _level)
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							}
						} else {
							if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt < 12000) {
								entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
										Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
								{
									// Example: 10910 * 1.1 = 12001, which is above 12000 and sends
									// the explosion Adaptation 3 message.
									double _setval = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt));
									entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.explosionadapt = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt) > 12000) {
									if (entity instanceof Player _player)
										_player.m_5661_(Component.m_237113_("Adaptation 3 gained for explosion damage!"), (false));
									if (world instanceof Level _level)
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
								}
							} else {
								if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt < 48000) {
									entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
											Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
									{
										// Example: 43637 * 1.1 = 48000.7, which rounds to 48001
										// and crosses 48000 for the explosion Adaptation 4
										// message.
										double _setval = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt));
										entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.explosionadapt = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt) > 48000) {
										if (entity instanceof Player _player)
											_player.m_5661_(Component.m_237113_("Adaptation 4 gained for explosion damage!"), (false));
										if (world instanceof Level _level)
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
									}
								} else {
									if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt < 120000) {
										entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
												Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
										{
											// Example: 109092 * 1.1 = 120001.2, which rounds to
											// 120001 and reaches full explosion adaptation.
											double _setval = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt));
											entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.explosionadapt = _setval;
												capability.syncPlayerVariables(entity);
											});
										}
										if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt) > 120000) {
											if (entity instanceof Player _player)
												_player.m_5661_(Component.m_237113_("Full adaptation gained for explosion damage!"), (false));
											if (entity instanceof ServerPlayer _player) {
												Advancement _adv = _player.f_8924_.m_129889_()
														.m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
												AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
												if (!_ap.m_8193_()) {
													for (String criteria : _ap.m_8219_())
														_player.m_8960_().m_135988_(_adv, criteria);
												}
											}
											if (world instanceof Level _level)
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
										}
									} else {
										// Fully adapted to explosions: the hit is cancelled only
										// when MAX_ADAPT_LEVEL is 5. Otherwise the effect
										// amplifier comes from MAX_ADAPT_LEVEL, capped at 3.
										if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).explosionadapt >= 120000) {
											// explosionadapt stays frozen here too. With the rule
											// at 5, every later explosion hit on this wearer has
											// its LivingHurtEvent cancelled, while the
											// playerexplosionadapt step above still runs first.
											if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
												if (event != null && event.isCancelable()) {
													event.setCanceled(true);
												} else if (event != null && event.hasResult()) {
													event.setResult(Event.Result.DENY);
												}
											} else {
												entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
														Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
