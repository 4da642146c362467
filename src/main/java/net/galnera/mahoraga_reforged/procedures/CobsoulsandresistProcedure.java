/*
 * Reacts to a living entity's surroundings and condition by comparing adaptation counters, read
 * through Variables.PLAYER_VARIABLES_CAPABILITY, with fixed thresholds. The single static execute
 * method runs a fixed series of independent sections. These are block checks in the cells at and
 * around the entity, a foodLevel check, checks driven by m_20071_, m_20077_, m_6060_ and m_5830_,
 * and a final check on m_46803_ for the entity's cell. Each section may apply MobEffectInstances,
 * replace or destroy nearby blocks, play the mahoraga_reforged:wheelturn sound, or call m_38705_
 * on a player's m_36324_(). Only sweetberryadapt and newdarkadapt are written here, each followed
 * by syncPlayerVariables; every other counter is only read.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.MahoragaReforged;
import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds no state. All data lives in the world and in the entity's capability, so separate calls
 * share nothing except through those.
 */
public class CobsoulsandresistProcedure {
	/**
	 * Dereferences world and entity without checks, so neither may be null. Each capability read
	 * uses orElse with a fresh Variables.PlayerVariables, so an entity without the capability is
	 * judged by that object's default fields. For such an entity the ifPresent writes are skipped.
	 */
	public static void execute(LevelAccessor world, LivingEntity entity) {
		// Runs only when the cell containing y+1 or the cell containing y holds Blocks.f_50033_.
		// For an entity at y 64.3, the cells tested are at block y 65 and 64.
		if (Blocks.f_50033_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_())).m_60734_()
				|| Blocks.f_50033_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).m_60734_()) {
			// At 50000 or more the counter stops growing in this section; instead the stronger
			// effect is applied and the surrounding Blocks.f_50033_ cells are cleared.
			if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).sweetberryadapt >= 50000) {
				// Duration 5 with amplifier 9; the two false flags are the ambient and visible
				// arguments of the MobEffectInstance constructor.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 9, false, false));
				// Tests the six cells next to the feet cell, one per Direction value, by adding
				// that direction's m_122429_, m_122430_ and m_122431_ offsets to the entity
				// coordinates. The feet cell itself is handled after the loop.
				for (Direction directioniterator : Direction.values()) {
					if (Blocks.f_50033_ == world.m_8055_(
							BlockPos.m_274561_(directioniterator.m_122429_() + entity.m_20185_(), directioniterator.m_122430_() + entity.m_20186_(), directioniterator.m_122431_() + entity.m_20189_())).m_60734_()) {
						{
							BlockPos _bp = BlockPos.m_274561_(directioniterator.m_122429_() + entity.m_20185_(), directioniterator.m_122430_() + entity.m_20186_(), directioniterator.m_122431_() + entity.m_20189_());
							BlockState _bs = Blocks.f_50016_.m_49966_();
							// Any block entity at the cell has its tag taken with m_187480_, and
							// m_7651_ is called on it, before the replacement, so the tag reflects
							// what stood there beforehand.
							BlockEntity _be = world.m_7702_(_bp);
							CompoundTag _bnbt = null;
							if (_be != null) {
								_bnbt = _be.m_187480_();
								_be.m_7651_();
							}
							// After m_7731_ puts the default state of Blocks.f_50016_ into the
							// cell, the saved tag is loaded only if one was saved and a block
							// entity now exists at that cell; otherwise the tag is dropped.
							world.m_7731_(_bp, _bs, 3);
							if (_bnbt != null) {
								_be = world.m_7702_(_bp);
								if (_be != null)
									_be.m_142466_(_bnbt);
							}
						}
					}
				}
				// Re-reads the head cell after the loop, so it sees the world as the loop left it;
				// the Up direction in the loop targets this same cell.
				if (Blocks.f_50033_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_())).m_60734_()) {
					{
						BlockPos _bp = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
						BlockState _bs = Blocks.f_50016_.m_49966_();
						BlockEntity _be = world.m_7702_(_bp);
						CompoundTag _bnbt = null;
						if (_be != null) {
							_bnbt = _be.m_187480_();
							_be.m_7651_();
						}
						world.m_7731_(_bp, _bs, 3);
						if (_bnbt != null) {
							_be = world.m_7702_(_bp);
							if (_be != null)
								_be.m_142466_(_bnbt);
						}
					}
					// When m_5776_ returns false, m_5594_ with a null first argument plays the
					// sound at the entity's block position; otherwise m_7785_ plays it at the
					// exact coordinates. The sound event is looked up in
					// ForgeRegistries.SOUND_EVENTS by name on each call, and a world that is not a
					// Level plays nothing.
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
				// The feet cell is cleared last, with the same tag-preserving steps and the same
				// sound when it matched.
				if (Blocks.f_50033_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).m_60734_()) {
					{
						BlockPos _bp = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
						BlockState _bs = Blocks.f_50016_.m_49966_();
						BlockEntity _be = world.m_7702_(_bp);
						CompoundTag _bnbt = null;
						if (_be != null) {
							_bnbt = _be.m_187480_();
							_be.m_7651_();
						}
						world.m_7731_(_bp, _bs, 3);
						if (_bnbt != null) {
							_be = world.m_7702_(_bp);
							if (_be != null)
								_be.m_142466_(_bnbt);
						}
					}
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
			} else {
				// Below 50000 the entity gets a weaker amplifier 2 effect and the counter
				// advances. A counter of 1 or more gains 1 per call; anything lower, such as 0, is
				// set to 1 and a player is told. Tracing from 0: the first call sets 1 and sends
				// the message, later calls give 2, 3 and so on, and after 49999 more increments
				// the value reaches 50000 and the first branch takes over.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 2, false, false));
				if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).sweetberryadapt >= 1) {
					// The increment happens inside ifPresent, so for an entity without the
					// capability nothing changes and the check above keeps reading the default
					// value.
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.sweetberryadapt += 1;
						capability.syncPlayerVariables(entity);
					});
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.sweetberryadapt = 1;
						capability.syncPlayerVariables(entity);
					});
					// Only Player instances receive the chat line through m_5661_; other entities
					// only get the counter set.
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Substance similarity to sweetberry bush slowing phenomenon detected. Inferentially adapting to sweetberry damage..."), false);
				}
			}
		}
		// Blocks.f_50685_ is checked in the same two cells, but against a higher sweetberryadapt
		// threshold of 120000, and neither branch changes the counter. Within this method the
		// counter only grows in the f_50033_ section above.
		if (Blocks.f_50685_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_())).m_60734_()
				|| Blocks.f_50685_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).m_60734_()) {
			if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).sweetberryadapt >= 120000) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 9, false, false));
				for (Direction directioniterator : Direction.values()) {
					if (Blocks.f_50685_ == world.m_8055_(
							BlockPos.m_274561_(directioniterator.m_122429_() + entity.m_20185_(), directioniterator.m_122430_() + entity.m_20186_(), directioniterator.m_122431_() + entity.m_20189_())).m_60734_()) {
						// Unlike the first section, neighbouring cells are set straight to the
						// default state of Blocks.f_50016_, with no block entity tag saved or
						// restored.
						world.m_7731_(BlockPos.m_274561_(directioniterator.m_122429_() + entity.m_20185_(), directioniterator.m_122430_() + entity.m_20186_(), directioniterator.m_122431_() + entity.m_20189_()),
								Blocks.f_50016_.m_49966_(), 3);
					}
				}
				// The feet cell, then the head cell, is cleared with no sound. Because the loop's
				// Up direction already covered the head cell, the head test reads the state the
				// loop left.
				if (Blocks.f_50685_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).m_60734_()) {
					world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Blocks.f_50016_.m_49966_(), 3);
				}
				if (Blocks.f_50685_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_())).m_60734_()) {
					world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_()), Blocks.f_50016_.m_49966_(), 3);
				}
			} else {
				// Below 120000 only the amplifier 2 effect is applied, and no counter changes in
				// either branch.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 2, false, false));
			}
		}
		// Non-players get foodLevel 0, so they always pass the foodLevel <= 6 test below and go
		// through the starveadapt bands as well.
		int foodLevel;
		if (entity instanceof Player _plr) {
			foodLevel = _plr.m_36324_().m_38702_();
		} else {
			foodLevel = 0;
		}
		// The starveadapt bands are tried in rising order with exclusive upper bounds. Values
		// above 0 but under 120000, and negative values, match no band and do nothing. Example:
		// starveadapt 200000 with foodLevel 5 falls in the 150000 to 480000 band, so m_38705_(12)
		// is called on a player and the sound plays.
		if (foodLevel <= 6) {
			if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).starveadapt == 0) {
				// With starveadapt exactly 0, the section acts only when a draw from 1 to 480,
				// made with a new RandomSource from m_216327_, equals 123, so most calls do
				// nothing.
				if (123 == Mth.m_216271_(RandomSource.m_216327_(), 1, 480)) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
						}
					}
					// The damage source resolves DamageTypes.f_268441_ in the registry returned by
					// m_9598_().m_175515_(Registries.f_268580_). It is applied with an amount of
					// -0.01F right after the sound.
					entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268441_)), -0.01F);
				}
			} else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).starveadapt >= 120000
					&& entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).starveadapt < 150000) {
				// Each band passes a larger value to m_38705_: 7 here, then 12, 16 and 20 for the
				// higher bands. The sound plays on every call that lands in a band, whether or not
				// the entity is a Player.
				if (entity instanceof Player _player) {
					_player.m_36324_().m_38705_(7);
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).starveadapt >= 150000
					&& entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).starveadapt < 480000) {
				if (entity instanceof Player _player) {
					_player.m_36324_().m_38705_(12);
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).starveadapt >= 480000
					&& entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).starveadapt < 1000000) {
				if (entity instanceof Player _player) {
					_player.m_36324_().m_38705_(16);
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).starveadapt >= 1000000) {
				// This band has no upper bound, so every value of 1000000 or more gets 20.
				if (entity instanceof Player _player) {
					_player.m_36324_().m_38705_(20);
				}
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
		// Checks the cells containing y-0.5 and y-1. At y 64.0 both land in cell 63; at y 64.6
		// they are cells 64 and 63, so a block occupying the entity's own cell is also caught.
		if (Blocks.f_50136_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.5, entity.m_20189_())).m_60734_()
				|| Blocks.f_50136_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_())).m_60734_()) {
			// Below 75000 sweetberryadapt the effect is not applied now. Instead
			// MahoragaReforged.queueServerWork runs the lambda after a delay of 150; the lambda
			// re-reads the entity's position then and applies amplifier 2 only if Blocks.f_50136_
			// is still there. Each qualifying call queues another task.
			if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).sweetberryadapt < 75000) {
				MahoragaReforged.queueServerWork(150, () -> {
					if (Blocks.f_50136_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.5, entity.m_20189_())).m_60734_()
							|| Blocks.f_50136_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_())).m_60734_()) {
						entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 3, 2, false, false));
					}
				});
			} else {
				// At 75000 or more the effect is applied at once with the higher amplifier 6.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 3, 6, false, false));
			}
		} else if (Blocks.f_50135_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.5, entity.m_20189_())).m_60734_()
				|| Blocks.f_50135_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_())).m_60734_()) {
			// Blocks.f_50135_ is only considered when neither cell holds Blocks.f_50136_. It
			// follows the same delayed-or-immediate pattern on the same counter, with amplifiers 4
			// and 8.
			if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).sweetberryadapt < 75000) {
				MahoragaReforged.queueServerWork(150, () -> {
					if (Blocks.f_50135_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.5, entity.m_20189_())).m_60734_()
							|| Blocks.f_50135_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_())).m_60734_()) {
						entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 3, 4, false, false));
					}
				});
			} else {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 3, 8, false, false));
			}
		}
		// Runs while m_20071_ is true. The drownadapt bands are tested from the highest threshold
		// down, so each value gets only its highest qualifying band; testing a lower threshold
		// first would shadow the higher bands. Example: drownadapt 50000 fails 480000 and 120000,
		// meets 48000, and gets f_19593_ with amplifier 3.
		if (entity.m_20071_()) {
			if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt >= 480000) {
				// The sound plays only when the checked effect is not yet present, so it marks the
				// start of the 333-duration effect rather than every call. The top two bands check
				// f_19608_; the lower four check f_19593_.
				if (!entity.m_21023_(MobEffects.f_19608_)) {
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
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 333, 0, false, false));
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 333, 4, false, false));
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 333, 5, false, false));
				// This top band differs from the 120000 band in two ways: f_19596_ gets amplifier
				// 1 instead of 0, and the duration-2 effects f_19607_ and f_19603_ are added on
				// each call.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 333, 1, false, false));
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 2, 0, false, false));
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 2, 1, false, false));
			} else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt >= 120000) {
				if (!entity.m_21023_(MobEffects.f_19608_)) {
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
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 333, 0, false, false));
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 333, 4, false, false));
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 333, 5, false, false));
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 333, 0, false, false));
			} else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt >= 48000) {
				if (!entity.m_21023_(MobEffects.f_19593_)) {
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
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 333, 3, false, false));
			} else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt >= 12000) {
				if (!entity.m_21023_(MobEffects.f_19593_)) {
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
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 333, 2, false, false));
			} else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt >= 3600) {
				if (!entity.m_21023_(MobEffects.f_19593_)) {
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
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 333, 1, false, false));
			} else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).drownadapt >= 600) {
				if (!entity.m_21023_(MobEffects.f_19593_)) {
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
				// The lowest band needs 600; below that nothing is applied and no sound plays.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 333, 0, false, false));
			}
		}
		// Runs while m_20077_ is true and lavaadapt is at least 120000; below that threshold this
		// section does nothing.
		if (entity.m_20077_()) {
			if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).lavaadapt >= 120000) {
				// The sound and f_19607_ for 1280 are given only when f_19607_ is absent, so the
				// long effect is not renewed on each call. The f_19596_ amplifier 7 effect of
				// duration 3 is applied on every call.
				if (!entity.m_21023_(MobEffects.f_19607_)) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
						}
					}
					entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1280, 0, false, false));
				}
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 3, 7, false, false));
			}
		}
		// Both m_6060_ and onfireadapt of at least 120000 are needed before m_20095_ is called.
		if (entity.m_6060_() && entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt >= 120000) {
			entity.m_20095_();
		}
		// With m_5830_ true and inwalladapt at least 120000, the sound plays and the cell at the
		// entity's y plus m_20206_() is handled.
		if (entity.m_5830_() && entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).inwalladapt >= 120000) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
				} else {
					_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			BlockPos _pos = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_(), entity.m_20189_());
			// Block.m_49892_ receives the state read before m_46961_(_pos, false) runs, so it sees
			// the block that was there. Reversing the two calls would pass it the state left after
			// m_46961_.
			Block.m_49892_(world.m_8055_(_pos), world, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_(), entity.m_20189_()), null);
			world.m_46961_(_pos, false);
		}
		// The feet cell here, and the cell one above in the next check, are tested for
		// Blocks.f_50083_ or Blocks.f_50084_ when infireadapt is at least 120000. Each matching
		// cell is set to the default state of Blocks.f_50016_, with no sound and no block entity
		// handling.
		if ((world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).m_60734_() == Blocks.f_50083_
				|| world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).m_60734_() == Blocks.f_50084_)
				&& entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).infireadapt >= 120000) {
			world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Blocks.f_50016_.m_49966_(), 3);
		}
		if ((world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), 1 + entity.m_20186_(), entity.m_20189_())).m_60734_() == Blocks.f_50083_
				|| world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), 1 + entity.m_20186_(), entity.m_20189_())).m_60734_() == Blocks.f_50084_)
				&& entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).infireadapt >= 120000) {
			world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), 1 + entity.m_20186_(), entity.m_20189_()), Blocks.f_50016_.m_49966_(), 3);
		}
		// Requires Blocks.f_152499_ in the cell at y-0.5 or y-1, plus freezeadapt of at least
		// 120000. At most one cell changes per call, and the y-0.5 cell is preferred; at y 64.0
		// both offsets are cell 63, so the first branch handles it. The replacement is the default
		// state of Blocks.f_50127_, followed by the sound.
		if ((Blocks.f_152499_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.5, entity.m_20189_())).m_60734_()
				|| Blocks.f_152499_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_())).m_60734_())
				&& entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt >= 120000) {
			if (Blocks.f_152499_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.5, entity.m_20189_())).m_60734_()) {
				world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.5, entity.m_20189_()), Blocks.f_50127_.m_49966_(), 3);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (Blocks.f_152499_ == world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_())).m_60734_()) {
				world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_()), Blocks.f_50127_.m_49966_(), 3);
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
		// Independent of any block: whenever freezeadapt is 120000 or more, m_146917_(0) is
		// called.
		if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt >= 120000) {
			entity.m_146917_(0);
		}
		// The final section uses m_46803_ for the entity's cell, and only values of 8 or less
		// count. While newdarkadapt is below 150000 it gains 0.5 per call. From 0 it reaches 600
		// after 1200 calls and stops growing after 300000 calls.
		if (8 >= world.m_46803_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))) {
			if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).newdarkadapt < 150000) {
				{
					// _setval is computed from the value read with the orElse fallback. It is
					// written back only through ifPresent, followed by syncPlayerVariables.
					double _setval = 0.5 + entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).newdarkadapt;
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.newdarkadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			// Higher adaptation lets the effect apply at higher m_46803_ values: 120000 qualifies
			// at 8 or less, 48000 at 6, 12000 at 4, 3600 at 2, and 600 only at 0. Every branch
			// applies the same f_19611_ effect for 300. The increment above runs first, so a call
			// that lifts the counter onto a threshold already uses it. Example: newdarkadapt 5000
			// at value 3 fails every branch, while at value 2 the 3600 branch applies.
			if (8 >= world.m_46803_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
					&& entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).newdarkadapt >= 120000) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
			} else if (6 >= world.m_46803_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())) && entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new Variables.PlayerVariables()).newdarkadapt >= 48000) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
			} else if (4 >= world.m_46803_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())) && entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new Variables.PlayerVariables()).newdarkadapt >= 12000) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
			} else if (2 >= world.m_46803_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())) && entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new Variables.PlayerVariables()).newdarkadapt >= 3600) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
			} else if (0 >= world.m_46803_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())) && entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new Variables.PlayerVariables()).newdarkadapt >= 600) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
			}
		}
	}
}
