package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.item.WheelItem;
import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

@Mod.EventBusSubscriber
public class Adapt3bProcedure {
	/**
	 * Entry point for each hurt event; it only unpacks the event into the arguments execute works
	 * with, passing the hurt amount as a double.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		// Both checks guard the m_9236_ call, which would throw on a null entity; with either
		// missing nothing is tracked.
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity(), event.getAmount());
		}
	}

	/**
	 * The event is typed as the generic Event so the top-tier branches can cancel it through
	 * isCancelable and setCanceled; amount only feeds the random promotion bounds of the string
	 * tiers.
	 */
	private static void execute(Event event, LevelAccessor world, DamageSource damagesource, Entity entity,
			double amount) {
		// Gate for everything below: the entity must be living and have the WHEEL item either in
		// EquipmentSlot.HEAD or in the stack CuriosUtils.getStack returns. Without the wheel no
		// counter changes, no message is sent and the event is left alone.
		if (entity instanceof LivingEntity _livEnt && (_livEnt.m_6844_(EquipmentSlot.HEAD).m_41720_() == ItemRegistry.WHEEL.get() || CuriosUtils.getStack(_livEnt).m_41720_() == ItemRegistry.WHEEL.get())) {
			// Ladder for DamageTypes.f_268493_, the type the chat text calls wither damage. Each
			// hit walks exactly one rung: the nested if/else picks the rung from the value before
			// this hit, so a hit never skips a stage even when the multiplier would overshoot two
			// thresholds.
			if (damagesource.m_276093_(DamageTypes.f_268493_)) {
				// Any value below 1, including 0 or a negative, is treated as not yet started;
				// this hit only seeds the counter and gives no effect.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).witheradapt < 1) {
					{
						// The value is copied into a local because the ifPresent lambda can only
						// capture an effectively final variable.
						double _setval = 1;
						// When the entity has no such capability, ifPresent skips the write while
						// reads keep falling back to a fresh PlayerVariables, so the counter can
						// never advance for that entity.
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.witheradapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The message is sent only for players and only when the level's m_5776_ flag
					// is false, so it is not shown twice.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(("Adaptation initiated for wither damage!")), (false));
				} else {
					// First rung, 1 up to 600. Math.ceil rather than Math.round is what lets the
					// counter leave its seed value: round(1.08 * 1) is 1 and would never move,
					// while ceil gives 1 to 2, 2 to 3, and so on. Up to 12 each hit adds exactly
					// 1, then 13 becomes ceil(14.04) = 15 and growth speeds up.
					if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new Variables.PlayerVariables())).witheradapt < 600) {
						{
							// Math.ceil yields a whole number that is stored as a double. For
							// example, 560 * 1.08 = 604.8, which rounds up to 605 and crosses 600 on
							// this hit.
							double _setval = Math.ceil((1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new Variables.PlayerVariables())).witheradapt));
							// Written back before the threshold test below, which re-reads the
							// capability and therefore sees this new value.
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.witheradapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// The message and wheel effects fire only on the single hit that pushes
						// the value past 600; later hits fall into the next rung, where this test
						// is not repeated.
						if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).witheradapt > 600) {
							// The chat text reports reaching the first rung; the counter itself
							// holds no separate level number.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(("Adaptation 1 gained for wither damage!")),
										(false));
							// The tag is written only when the head slot holds a WheelItem that is
							// also a GeoItem; a wheel held only in the CuriosUtils slot passes the
							// gate above but gets no geckoAnim tag here. The test is repeated in
							// the write expression to get the same stack again.
							if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
								(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
										: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
							// Both branches play the mahoraga_reforged:wheelturn sound at the
							// entity's coordinates with the trailing values 1, 1; which call is
							// used depends on the level's m_5776_ flag. A world that is not a
							// Level plays nothing.
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null,
											BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS
													.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
											SoundSource.PLAYERS, 1, 1);
								} else {
									// The final false argument is passed straight to m_7785_; the
									// SoundEvent comes from the Forge registry lookup by id.
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS
													.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
											SoundSource.PLAYERS, 1, 1, false);
								}
							}
						}
					} else {
						// Second rung, 600 to 3600. From here on each hit also applies f_19606_
						// for a duration of 1 tick, so the effect covers only the current hurt
						// handling rather than lasting.
						if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).witheradapt < 3600) {
							// The effect is applied before the multiplication, so its strength
							// matches the rung the value was in before this hit; this rung uses a
							// fixed amplifier of 0 regardless of the game rule.
							if (entity instanceof LivingEntity _ent) {
								if (!_ent.m_9236_().m_5776_())
									_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
							}
							{
								// Math.round is enough here because at 600 or more a 7 percent
								// step always adds far more than 0.5. Example: 3400 * 1.07 = 3638,
								// which passes 3600 on this hit.
								double _setval = Math.round(1.07
										* (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new Variables.PlayerVariables())).witheradapt);
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.witheradapt = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							// Crossing 3600 triggers the second-rung message, the rotate tag and
							// the sound once.
							if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new Variables.PlayerVariables())).witheradapt > 3600) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(("Adaptation 2 gained for wither damage!")),
											(false));
								if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
										: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
									(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
											: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(),
												entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(
														new ResourceLocation("mahoraga_reforged:wheelturn")),
												SoundSource.PLAYERS, 1, 1);
									} else {
										_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(
														new ResourceLocation("mahoraga_reforged:wheelturn")),
												SoundSource.PLAYERS, 1, 1, false);
									}
								}
							}
						} else {
							// Third rung, 3600 to 12000. The amplifier is min(1, MAX_ADAPT_LEVEL -
							// 1): a rule of 3 gives 1, a rule of 1 gives 0, and a rule of 0 gives
							// -1, which is passed on to MobEffectInstance unchanged.
							if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new Variables.PlayerVariables())).witheradapt < 12000) {
								if (entity instanceof LivingEntity _ent) {
									if (!_ent.m_9236_().m_5776_())
										_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
												Math.min(1, (world.m_6106_().m_5470_())
														.m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1),
												false, false));
								}
								{
									// Example: 11400 * 1.06 = 12084, which passes 12000 and
									// triggers the third-rung message on the same hit.
									double _setval = Math.round(1.06
											* (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new Variables.PlayerVariables())).witheradapt);
									entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
											.ifPresent(capability -> {
												capability.witheradapt = _setval;
												capability.syncPlayerVariables(entity);
											});
								}
								// As with the lower rungs, the strict greater-than means a value
								// landing exactly on 12000 moves on to the next rung silently.
								if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new Variables.PlayerVariables())).witheradapt > 12000) {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Component.m_237113_(("Adaptation 3 gained for wither damage!")),
												(false));
									if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
											: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
										(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
												: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(),
													entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(
															new ResourceLocation("mahoraga_reforged:wheelturn")),
													SoundSource.PLAYERS, 1, 1);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(
															new ResourceLocation("mahoraga_reforged:wheelturn")),
													SoundSource.PLAYERS, 1, 1, false);
										}
									}
								}
							} else {
								// Fourth rung, 12000 to 48000, with the amplifier capped at min(2,
								// MAX_ADAPT_LEVEL - 1); a rule of 2 gives 1 and a rule of 5 gives
								// 2.
								if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new Variables.PlayerVariables())).witheradapt < 48000) {
									if (entity instanceof LivingEntity _ent) {
										if (!_ent.m_9236_().m_5776_())
											_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
													Math.min(2, (world.m_6106_().m_5470_())
															.m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1),
													false, false));
									}
									{
										// Example: 46000 * 1.05 = 48300, crossing 48000.
										double _setval = Math.round(1.05
												* (entity.getCapability(
														Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables()))
														.witheradapt);
										entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.witheradapt = _setval;
													capability.syncPlayerVariables(entity);
												});
									}
									// Fourth-rung crossing; the same three side effects as the
									// lower rungs follow.
									if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new Variables.PlayerVariables())).witheradapt > 48000) {
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(
													Component.m_237113_(("Adaptation 4 gained for wither damage!")),
													(false));
										if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
												: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
											(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
													: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null,
														BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(),
																entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(
																new ResourceLocation(
																		"mahoraga_reforged:wheelturn")),
														SoundSource.PLAYERS, 1, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(
																new ResourceLocation(
																		"mahoraga_reforged:wheelturn")),
														SoundSource.PLAYERS, 1, 1, false);
											}
										}
									}
								} else {
									// Fifth rung, 48000 to 120000, amplifier min(3,
									// MAX_ADAPT_LEVEL - 1), so a rule of 4 or 5 both give 3.
									if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new Variables.PlayerVariables())).witheradapt < 120000) {
										if (entity instanceof LivingEntity _ent) {
											if (!_ent.m_9236_().m_5776_())
												_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
														Math.min(3, (world.m_6106_().m_5470_()).m_46215_(
																CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1),
														false, false));
										}
										{
											// Example: 116000 * 1.04 = 120640, which passes 120000
											// and completes the ladder on this hit.
											double _setval = Math
													.round(1.04
															* (entity
																	.getCapability(
																			Variables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new Variables.PlayerVariables()))
																	.witheradapt)
													;
											entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
													.ifPresent(capability -> {
														capability.witheradapt = _setval;
														capability.syncPlayerVariables(entity);
													});
										}
										// Reaching 120000 is the value the cross-adaptation chains
										// at the end test for with greater-or-equal.
										if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new Variables.PlayerVariables())).witheradapt > 120000) {
											if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
												_player.m_5661_(Component.m_237113_(
														("Full adaptation gained for wither damage!")),
														(false));
											// Only a ServerPlayer is handled here; the advancement
											// is looked up by id through the player's f_8924_
											// field.
											if (entity instanceof ServerPlayer _player) {
												Advancement _adv = _player.f_8924_.m_129889_()
														.m_136041_(new ResourceLocation(
																"mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
												AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
												// When m_8193_ reports the progress as not finished,
												// every criterion string from m_8219_ is passed to
												// m_135988_, so the whole advancement is completed
												// at once; a finished one is left untouched.
												if (!_ap.m_8193_()) {
													for (String criteria : _ap.m_8219_())
														_player.m_8960_().m_135988_(_adv, criteria);
												}
											}
											if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
													: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
												(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
														: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null,
															BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(),
																	entity.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(
																	new ResourceLocation(
																			"mahoraga_reforged:wheelturn")),
															SoundSource.PLAYERS, 1, 1);
												} else {
													_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(
																	new ResourceLocation(
																			"mahoraga_reforged:wheelturn")),
															SoundSource.PLAYERS, 1, 1, false);
												}
											}
										}
									} else {
										// Reached only at or above 120000, where the counter stops
										// growing; every further hit of this type takes one of the
										// two paths below.
										if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new Variables.PlayerVariables())).witheradapt >= 120000) {
											// With MAX_ADAPT_LEVEL equal to exactly 5 the hit is
											// cancelled instead of reduced; any other value,
											// including higher ones, falls to the effect branch.
											if (5 == (world.m_6106_().m_5470_())
													.m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) {
												// LivingHurtEvent is cancelable, so the setCanceled
												// branch is the one that runs for events arriving
												// through onEntityAttacked; the DENY branch only
												// matters for an event that cannot be cancelled.
												if ((event != null && event.isCancelable())) {
													event.setCanceled(true);
												} else if ((event != null && event.hasResult())) {
													event.setResult(Event.Result.DENY);
												}
											} else if (entity instanceof LivingEntity _ent) {
												if (!_ent.m_9236_().m_5776_())
													_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
															Math.min(3,
																	(world.m_6106_().m_5470_()).m_46215_(
																			CustomGameRulesRegister.MAX_ADAPT_LEVEL)
																			- 1),
															false, false));
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// A separate if, not an else-if, so both ladders are evaluated on every call; each
			// tests its own damage type, DamageTypes.f_268641_ here, which the messages call
			// wither-skull damage.
			if (damagesource.m_276093_(DamageTypes.f_268641_)) {
				// Seeding works as for witheradapt: any value below 1 becomes 1 and the hit gives
				// no effect.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).witherskulladapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.witherskulladapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(("Adaptation initiated for wither-skull damage!")),
								(false));
				} else {
					// First rung for this counter uses 1.07 with ceil, one point lower than the
					// wither ladder, so it starts at the same pace (1 to 2 to 3) but takes more
					// hits to reach 600.
					if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new Variables.PlayerVariables())).witherskulladapt < 600) {
						{
							// For example, 570 * 1.07 = 609.9, which rounds up to 610 and crosses
							// 600.
							double _setval = Math.ceil((1.07 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new Variables.PlayerVariables())).witherskulladapt));
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.witherskulladapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// First-rung crossing for the second counter; side effects match the
						// wither ladder.
						if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).witherskulladapt > 600) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(("Adaptation 1 gained for wither-skull damage!")),
										(false));
							if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
								(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
										: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null,
											BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS
													.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
											SoundSource.PLAYERS, 1, 1);
								} else {
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS
													.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
											SoundSource.PLAYERS, 1, 1, false);
								}
							}
						}
					} else {
						// Second rung, 600 to 3600, amplifier 0, with each multiplier in this
						// ladder one hundredth below the wither one.
						if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).witherskulladapt < 3600) {
							if (entity instanceof LivingEntity _ent) {
								if (!_ent.m_9236_().m_5776_())
									_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
							}
							{
								// Example: 3450 * 1.06 = 3657, crossing 3600; 3400 * 1.06 = 3604
								// would also just cross.
								double _setval = Math.round(1.06
										* (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new Variables.PlayerVariables())).witherskulladapt);
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.witherskulladapt = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new Variables.PlayerVariables())).witherskulladapt > 3600) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(("Adaptation 2 gained for wither-skull damage!")),
											(false));
								if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
										: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
									(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
											: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(),
												entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(
														new ResourceLocation("mahoraga_reforged:wheelturn")),
												SoundSource.PLAYERS, 1, 1);
									} else {
										_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(
														new ResourceLocation("mahoraga_reforged:wheelturn")),
												SoundSource.PLAYERS, 1, 1, false);
									}
								}
							}
						} else {
							// Third rung, 3600 to 12000, amplifier min(1, MAX_ADAPT_LEVEL - 1).
							if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new Variables.PlayerVariables())).witherskulladapt < 12000) {
								if (entity instanceof LivingEntity _ent) {
									if (!_ent.m_9236_().m_5776_())
										_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
												Math.min(1, (world.m_6106_().m_5470_())
														.m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1),
												false, false));
								}
								{
									// Example: 11500 * 1.05 = 12075, crossing 12000.
									double _setval = Math.round(1.05
											* (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new Variables.PlayerVariables())).witherskulladapt);
									entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
											.ifPresent(capability -> {
												capability.witherskulladapt = _setval;
												capability.syncPlayerVariables(entity);
											});
								}
								if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new Variables.PlayerVariables())).witherskulladapt > 12000) {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Component.m_237113_(
												("Adaptation 3 gained for wither-skull damage!")), (false));
									if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
											: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
										(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
												: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(),
													entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(
															new ResourceLocation("mahoraga_reforged:wheelturn")),
													SoundSource.PLAYERS, 1, 1);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(
															new ResourceLocation("mahoraga_reforged:wheelturn")),
													SoundSource.PLAYERS, 1, 1, false);
										}
									}
								}
							} else {
								// Fourth rung, 12000 to 48000, amplifier min(2, MAX_ADAPT_LEVEL -
								// 1).
								if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new Variables.PlayerVariables())).witherskulladapt < 48000) {
									if (entity instanceof LivingEntity _ent) {
										if (!_ent.m_9236_().m_5776_())
											_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
													Math.min(2, (world.m_6106_().m_5470_())
															.m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1),
													false, false));
									}
									{
										// Example: 46500 * 1.04 = 48360, crossing 48000.
										double _setval = Math.round(1.04
												* (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables())).witherskulladapt);
										entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.witherskulladapt = _setval;
													capability.syncPlayerVariables(entity);
												});
									}
									if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new Variables.PlayerVariables())).witherskulladapt > 48000) {
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_(
													("Adaptation 4 gained for wither-skull damage!")), (false));
										if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
												: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
											(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
													: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null,
														BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(),
																entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(
																new ResourceLocation(
																		"mahoraga_reforged:wheelturn")),
														SoundSource.PLAYERS, 1, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(
																new ResourceLocation(
																		"mahoraga_reforged:wheelturn")),
														SoundSource.PLAYERS, 1, 1, false);
											}
										}
									}
								} else {
									// Fifth rung, 48000 to 120000, amplifier min(3,
									// MAX_ADAPT_LEVEL - 1).
									if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new Variables.PlayerVariables())).witherskulladapt < 120000) {
										if (entity instanceof LivingEntity _ent) {
											if (!_ent.m_9236_().m_5776_())
												_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
														Math.min(3, (world.m_6106_().m_5470_())
																.m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1),
														false, false));
										}
										{
											// The slowest step of either ladder. Example: 117000 *
											// 1.03 = 120510 crosses 120000, while 116000 * 1.03 =
											// 119480 still needs another hit.
											double _setval = Math.round(1.03
													* (entity
															.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables()))
																	.witherskulladapt);
											entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
													.ifPresent(capability -> {
														capability.witherskulladapt = _setval;
														capability.syncPlayerVariables(entity);
													});
										}
										if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new Variables.PlayerVariables())).witherskulladapt > 120000) {
											if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
												_player.m_5661_(Component.m_237113_(
														("Full adaptation gained for wither-skull damage!")),
														(false));
											// Completing this ladder completes the same
											// advancement as the wither ladder, so whichever
											// finishes first grants it and the other finds it
											// already done.
											if (entity instanceof ServerPlayer _player) {
												Advancement _adv = _player.f_8924_.m_129889_()
														.m_136041_(new ResourceLocation(
																"mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
												AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
												if (!_ap.m_8193_()) {
													for (String criteria : _ap.m_8219_())
														_player.m_8960_().m_135988_(_adv, criteria);
												}
											}
											if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
													: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
												(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
														: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null,
															BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(),
																	entity.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(
																	new ResourceLocation(
																			"mahoraga_reforged:wheelturn")),
															SoundSource.PLAYERS, 1, 1);
												} else {
													_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(
																	new ResourceLocation(
																			"mahoraga_reforged:wheelturn")),
															SoundSource.PLAYERS, 1, 1, false);
												}
											}
										}
									} else {
										// Top of the second ladder; handled exactly like the
										// wither top, with cancellation only at a MAX_ADAPT_LEVEL
										// of 5.
										if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new Variables.PlayerVariables())).witherskulladapt >= 120000) {
											// Only the value 5 counts; a rule of 6 takes the
											// effect branch.
											if (5 == (world.m_6106_().m_5470_())
													.m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) {
												if ((event != null && event.isCancelable())) {
													event.setCanceled(true);
												} else if ((event != null && event.hasResult())) {
													event.setResult(Event.Result.DENY);
												}
											} else if (entity instanceof LivingEntity _ent) {
												// Amplifier min(3, MAX_ADAPT_LEVEL - 1) again,
												// reapplied for 1 tick on each hit.
												if (!_ent.m_9236_().m_5776_())
													_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
															Math.min(3,
																	(world.m_6106_().m_5470_()).m_46215_(
																			CustomGameRulesRegister.MAX_ADAPT_LEVEL)
																			- 1),
															false, false));
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Any other damage source is tracked by name in the L0-L5 custom adaptation strings
			if (!(damagesource.m_276093_(DamageTypes.f_268526_) || damagesource.m_276093_(DamageTypes.f_268739_)
					|| damagesource.m_276093_(DamageTypes.f_268650_) || damagesource.m_276093_(DamageTypes.f_268585_)
					|| damagesource.m_276093_(DamageTypes.f_268613_) || damagesource.m_276093_(DamageTypes.f_268482_)
					|| damagesource.m_276093_(DamageTypes.f_268722_) || damagesource.m_276093_(DamageTypes.f_268752_)
					|| damagesource.m_276093_(DamageTypes.f_268565_) || damagesource.m_276093_(DamageTypes.f_268671_)
					|| damagesource.m_276093_(DamageTypes.f_268659_) || damagesource.m_276093_(DamageTypes.f_268513_)
					|| damagesource.m_276093_(DamageTypes.f_268684_) || damagesource.m_276093_(DamageTypes.f_268428_)
					|| damagesource.m_276093_(DamageTypes.f_268576_) || damagesource.m_276093_(DamageTypes.f_268444_)
					|| damagesource.m_276093_(DamageTypes.f_268433_) || damagesource.m_276093_(DamageTypes.f_286979_)
					|| damagesource.m_276093_(DamageTypes.f_268434_) || damagesource.m_276093_(DamageTypes.f_268631_)
					|| damagesource.m_276093_(DamageTypes.f_268612_) || damagesource.m_276093_(DamageTypes.f_268530_)
					|| damagesource.m_276093_(DamageTypes.f_268546_) || damagesource.m_276093_(DamageTypes.f_268450_)
					|| damagesource.m_276093_(DamageTypes.f_268515_) || damagesource.m_276093_(DamageTypes.f_268566_)
					|| damagesource.m_276093_(DamageTypes.f_268511_) || damagesource.m_276093_(DamageTypes.f_268534_)
					|| damagesource.m_276093_(DamageTypes.f_268468_) || damagesource.m_276093_(DamageTypes.f_268724_)
					|| damagesource.m_276093_(DamageTypes.f_286973_) || damagesource.m_276093_(DamageTypes.f_268464_)
					|| damagesource.m_276093_(DamageTypes.f_268448_) || damagesource.m_276093_(DamageTypes.f_268679_)
					|| damagesource.m_276093_(DamageTypes.f_268669_) || damagesource.m_276093_(DamageTypes.f_268441_)
					|| damagesource.m_276093_(DamageTypes.f_268656_) || damagesource.m_276093_(DamageTypes.f_268469_)
					|| damagesource.m_276093_(DamageTypes.f_268440_) || damagesource.m_276093_(DamageTypes.f_268425_)
					|| damagesource.m_276093_(DamageTypes.f_268714_) || damagesource.m_276093_(DamageTypes.f_268556_)
					|| damagesource.m_276093_(DamageTypes.f_268493_) || damagesource.m_276093_(DamageTypes.f_268641_))) {
				// Each tier string holds keys of the form _|_ + damagesource + _|_; the delimiters
				// keep one key from matching inside another. Promotion appends a key to the next
				// tier without removing it from the lower one, so a promoted source is present in
				// several strings and the chain must test L5 first and work down; testing L0 first
				// would keep matching its oldest tier.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).L5customadapt.contains(("_|_" + damagesource + "_|_"))) {
					// The L5 tier behaves like the ladder tops: cancellation when MAX_ADAPT_LEVEL
					// is 5, otherwise a 1-tick f_19606_ at min(3, rule - 1). There is no random
					// roll and no further growth.
					if (5 == (world.m_6106_().m_5470_())
							.m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) {
						if ((event != null && event.isCancelable())) {
							event.setCanceled(true);
						} else if ((event != null && event.hasResult())) {
							event.setResult(Event.Result.DENY);
						}
					} else if (entity instanceof LivingEntity _ent) {
						// Same amplifier cap as the L5 fallback; the rule is read again from the
						// level data on each hit.
						if (!_ent.m_9236_().m_5776_())
							_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
									Math.min(3,
											(world.m_6106_().m_5470_())
													.m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1),
									false, false));
					}
				} else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).L4customadapt.contains(("_|_" + damagesource + "_|_"))) {
					// L4 applies the same capped f_19606_ as L5 on every hit, then rolls for
					// promotion to L5.
					if (entity instanceof LivingEntity _ent) {
						if (!_ent.m_9236_().m_5776_())
							_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
									Math.min(3,
											(world.m_6106_().m_5470_())
													.m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1),
									false, false));
					}
					// Promotion happens when m_216271_ with bounds 1 and the computed value
					// returns 1. The bound is round(max(1, 25 - amount / 2)), so larger hits
					// shrink it: amount 10 gives 20, amount 7 gives round(21.5) = 22, and any
					// amount of 48 or more gives 1.
					if (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, (int) Math.round(Math.max(1, 25 - amount / 2)))) {
						// Reaching L5 for any custom source completes the same advancement as the
						// two numeric ladders.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_()
									.m_136041_(new ResourceLocation(
											"mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
						// The message quotes the damage source through its string form, the same
						// text used as the key.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_((
									"Specialised damage source fully interpretted and completely diminished. Adaptation V acquired for \""
											+ damagesource + "\" damage!")),
									(false));
						// Each promotion also applies f_19605_ with amplifier 4; the duration
						// shrinks one tier down at a time, 25 ticks here, then 22, 19, 16 and 13.
						if (entity instanceof LivingEntity _ent) {
							if (!_ent.m_9236_().m_5776_())
								_ent.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 25, 4, false, false));
						}
						{
							// The key is appended, never checked for presence first; since the
							// chain above only reaches L4 when L5 does not already contain it,
							// each key is added to L5 once.
							String _setval = (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new Variables.PlayerVariables())).L5customadapt + ("_|_" + damagesource + "_|_");
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.L5customadapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).L3customadapt.contains(("_|_" + damagesource + "_|_"))) {
					// L3 applies f_19606_ capped at min(2, MAX_ADAPT_LEVEL - 1), one step weaker
					// than L4.
					if (entity instanceof LivingEntity _ent) {
						if (!_ent.m_9236_().m_5776_())
							_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
									Math.min(2,
											(world.m_6106_().m_5470_())
													.m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1),
									false, false));
					}
					// Bound round(max(1, 20 - amount / 2)): amount 4 gives 18, amount 38 or more
					// gives 1.
					if (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, (int) Math.round(Math.max(1, 20 - amount / 2)))) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_((
									"Complex analysis complete. Adaptation IV acquired for specialised damage: \""
											+ damagesource + "\" ...")),
									(false));
						// Promotion to L4 applies f_19605_ for 22 ticks at amplifier 4.
						if (entity instanceof LivingEntity _ent) {
							if (!_ent.m_9236_().m_5776_())
								_ent.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 22, 4, false, false));
						}
						{
							// Appended to L4 while the key stays in L3; the next hit of this
							// source stops at the L4 test.
							String _setval = (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new Variables.PlayerVariables())).L4customadapt + ("_|_" + damagesource + "_|_");
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.L4customadapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).L2customadapt.contains(("_|_" + damagesource + "_|_"))) {
					// L2 caps the f_19606_ amplifier at min(1, MAX_ADAPT_LEVEL - 1).
					if (entity instanceof LivingEntity _ent) {
						if (!_ent.m_9236_().m_5776_())
							_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
									Math.min(1,
											(world.m_6106_().m_5470_())
													.m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1),
									false, false));
					}
					// Bound round(max(1, 15 - amount / 2)): amount 10 gives 10, so roughly one in
					// ten such hits promotes, taking m_216271_ as spreading its results over the
					// range.
					if (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, (int) Math.round(Math.max(1, 15 - amount / 2)))) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_((
									"Detailed analysis complete. Adaptation III acquired for specialised damage source: \""
											+ damagesource + "\" ...")),
									(false));
						// Promotion to L3 applies f_19605_ for 19 ticks.
						if (entity instanceof LivingEntity _ent) {
							if (!_ent.m_9236_().m_5776_())
								_ent.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 19, 4, false, false));
						}
						{
							// Appended to L3; L2 keeps its copy of the key.
							String _setval = (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new Variables.PlayerVariables())).L3customadapt + ("_|_" + damagesource + "_|_");
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.L3customadapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).L1customadapt.contains(("_|_" + damagesource + "_|_"))) {
					// L1 uses a fixed amplifier of 0, independent of the game rule, like the
					// second rung of the numeric ladders.
					if (entity instanceof LivingEntity _ent) {
						if (!_ent.m_9236_().m_5776_())
							_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
					}
					// Bound round(max(1, 10 - amount / 2)): amount 20 gives max(1, 0) = 1 and
					// amount 3 gives round(8.5) = 9.
					if (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, (int) Math.round(Math.max(1, 10 - amount / 2)))) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_((
									"Basic analysis complete. Adaptation II acquired for specialised damage source: \""
											+ damagesource + "\" ...")),
									(false));
						// Promotion to L2 applies f_19605_ for 16 ticks.
						if (entity instanceof LivingEntity _ent) {
							if (!_ent.m_9236_().m_5776_())
								_ent.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 16, 4, false, false));
						}
						{
							// Appended to L2, which the chain tests before L1 from the next hit
							// on.
							String _setval = (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new Variables.PlayerVariables())).L2customadapt + ("_|_" + damagesource + "_|_");
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.L2customadapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).L0customadapt.contains(("_|_" + damagesource + "_|_"))) {
					// L0 gives no f_19606_ at all; it only rolls against round(max(1, 5 - amount /
					// 2)), so amount 4 gives 3 and anything of 8 or more gives 1.
					if (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, (int) Math.round(Math.max(1, 5 - amount / 2)))) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(
									Component.m_237113_(("Rudimentary analysis complete. Adaptation I acquired for \""
											+ damagesource.toString() + "\" damage...")),
									(false));
						{
							// Promotion from L0 appends the key to L1.
							String _setval = (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new Variables.PlayerVariables())).L1customadapt + ("_|_" + damagesource + "_|_");
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.L1customadapt = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
						// Here f_19605_ for 13 ticks is applied after the sound, unlike the higher
						// tiers where it comes before the string update; the order has no effect
						// on the stored strings.
						if (entity instanceof LivingEntity _ent) {
							if (!_ent.m_9236_().m_5776_())
								_ent.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 13, 4, false, false));
						}
					}
				} else {
					// A source found in no tier string is new: this hit only records it in L0,
					// with no effect and no roll, so the earliest a promotion can happen is the
					// next hit.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((
								"New specialised damage-type detected. Atemporal adaptation process initiated for \""
										+ damagesource + "\" damage...")),
								(false));
					{
						// The concatenation calls the damage source's toString, so two sources
						// whose strings are equal share one key.
						String _setval = (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).L0customadapt
								+ ("_|_" + damagesource + "_|_");
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.L0customadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
			// Cross-adaptation chain: at most one branch runs, chosen by the damage type. Each
			// branch seeds a related counter to 1, the same starting point the wither ladders get
			// on a first hit, once its partner counter is at 120000 or more; the < 1 test makes
			// each seed happen once.
			if (damagesource.m_276093_(DamageTypes.f_268468_)) {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).onfireadapt >= 120000
						&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).infireadapt < 1) {
					{
						// This hit seeds infireadapt because onfireadapt is complete; the messages
						// call these burning and flame damage.
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.infireadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((
								"Advancing completed \"burning damage\" adaptation into more general adaptation: flame damage")),
								(false));
				}
			} else if (damagesource.m_276093_(DamageTypes.f_268631_)) {
				// This branch has two independent ifs, so a single hit can seed both onfireadapt
				// and lavaadapt when infireadapt is complete.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).infireadapt >= 120000
						&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).onfireadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.onfireadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((
								"Advancing completed \"flame damage\" adaptation into more specified adaptation: burning damage")),
								(false));
				}
				// Second seed from the same completed infireadapt, toward lavaadapt.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).infireadapt >= 120000
						&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).lavaadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.lavaadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((
								"Advancing completed \"flame damage\" adaptation into more general adaptation: lava damage")),
								(false));
				}
			} else if (damagesource.m_276093_(DamageTypes.f_268546_)) {
				// A completed lavaadapt seeds infireadapt, the reverse of the seed above.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).lavaadapt >= 120000
						&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).infireadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.infireadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((
								"Advancing completed \"lava damage\" adaptation into more specified adaptation: flame damage")),
								(false));
				}
			} else if (damagesource.m_276093_(DamageTypes.f_268671_)) {
				// A completed falladapt seeds outofworldadapt, which the message calls void
				// damage.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).falladapt >= 120000
						&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).outofworldadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.outofworldadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((
								"Advancing completed \"fall damage\" adaptation by expanding interpretation. Now adapting to: void damage")),
								(false));
				}
			} else if (damagesource.m_276093_(DamageTypes.f_268724_)) {
				// The reverse pair: a completed outofworldadapt seeds falladapt.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).outofworldadapt >= 120000
						&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).falladapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.falladapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((
								"Advancing completed \"void damage\" adaptation by narrowing interpretation. Now adapting to: fall damage")),
								(false));
				}
			} else if (damagesource.m_276093_(DamageTypes.f_268722_)) {
				// A completed drownadapt seeds inwalladapt, called suffocation damage in the
				// message.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).drownadapt >= 120000
						&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).inwalladapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.inwalladapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((
								"Advancing completed \"drown damage\" adaptation by generalising asphyxiation. Now adapting to: suffocation damage")),
								(false));
				}
			} else if (damagesource.m_276093_(DamageTypes.f_268612_)) {
				// The reverse: a completed inwalladapt seeds drownadapt.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).inwalladapt >= 120000
						&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).drownadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.drownadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((
								"Advancing completed \"suffocation damage\" adaptation by generalising asphyxiation. Now adapting to: drown damage")),
								(false));
				}
			}
			// A separate chain from the one above, so it is tested on every call as well; it pairs
			// anviladapt and fallingblockadapt.
			if (damagesource.m_276093_(DamageTypes.f_268526_)) {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).anviladapt >= 120000
						&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).fallingblockadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.fallingblockadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(
								("Advancing completed anvil damage into general \"falling block damage\".")), (false));
				}
			} else if (damagesource.m_276093_(DamageTypes.f_268659_)) {
				// The reverse of the anvil seed: a completed fallingblockadapt seeds anviladapt at
				// 1.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).fallingblockadapt >= 120000
						&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).anviladapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.anviladapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((
								"Advancing completed 'falling block' damage into specific form 'anvil' damage adaptation.")),
								(false));
				}
			}
		}
	}
}
