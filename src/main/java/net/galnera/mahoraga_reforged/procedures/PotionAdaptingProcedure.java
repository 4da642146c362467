/*
 * Lets a living entity that wears the wheel item gradually resist hunger and a set of status
 * effects. The wheel must be in the head slot or the Curios slot. Hunger resistance reads the
 * starveadapt counter, which this code never changes. Status effects share one potionDEFadapt
 * counter. Each effect block either rolls that counter against a random number and, if the roll
 * passes, removes the effect with a wheel-turn sound and a "rotate" animation tag, or else raises
 * the counter by the effect's amplifier plus one and syncs it. Every block re-reads the
 * capability, so a raise made earlier in a call affects the later rolls.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.item.WheelItem;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Holds only static logic; nothing is kept between calls, and all progress lives in the entity's
 * capability variables.
 */
public class PotionAdaptingProcedure {
	/**
	 * Does nothing unless the entity is a LivingEntity with the wheel in its head slot or its
	 * Curios stack. The hunger check and each effect block are independent, so several effects can
	 * be removed or counted in one call.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// Adaptation only happens while the wheel is worn on the head or in a Curios slot
		if(entity instanceof LivingEntity _livEnt22 && ((_livEnt22.m_6844_(EquipmentSlot.HEAD)).m_41720_() == ItemRegistry.WHEEL.get()|| CuriosUtils.getStack(_livEnt22).m_41720_() == ItemRegistry.WHEEL.get())) {
			// Hunger resistance depends on starveadapt passing a fixed 150000, not on a random
			// roll.
			if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt >= 150000) {
				// A non-player has no food data and counts as 0, so the food test passes for it.
				// Only players get the refill further down.
				if (6 >= (entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0)) {
					{
						// Sound needs a Level; any other LevelAccessor skips the sound but still
						// applies the rest of the branch.
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							// On the server the sound is broadcast with no excluded player. On the
							// client the other branch plays it only locally, with no distance
							// delay.
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
					// The animation tag is written only when the wheel sits in the head slot. A
					// wheel worn only through Curios still grants the effect but gets no "rotate"
					// tag.
					if (entity instanceof LivingEntity item)
						if(item.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof WheelItem wheelItem) item.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
					// Sets the food level to 20, the full value, which is why this block runs at
					// most once per dip to 6 or below.
					if (entity instanceof Player _player)
						_player.m_36324_().m_38705_(20);
				}
			}
			// Every effect block below follows one pattern: roll first, then either remove the
			// effect or raise the counter. The exception is the seventh block, which raises the
			// counter before rolling.
			if (entity instanceof LivingEntity _livEnt10 && _livEnt10.m_21023_(MobEffects.f_19594_)) {
				// Succeeds when the counter is at least a fresh random int from 0 to 1200000
				// inclusive, so the chance is about (counter + 1) / 1200001. For example, a
				// counter of 600000 gives roughly a 50% chance. Any value of 1200000 or more
				// always succeeds.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt >= Mth.m_216271_(RandomSource.m_216327_(), 0, 1200000)) {
					{
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
					if (entity instanceof LivingEntity item)
						if(item.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof WheelItem wheelItem) item.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
					// Removing the effect ends adaptation for it; the counter keeps its value and
					// keeps helping against the other effects.
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19594_);
				} else {
					{
						// A failed roll raises the shared counter by the amplifier plus one. Level
						// I (amplifier 0) adds 1 and level III adds 3. Math.abs keeps the step
						// positive even if the amplifier is negative.
						final double _setval = Math.abs(_livEnt10.m_21124_(MobEffects.f_19594_).m_19564_()) + 1
								+ (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt;
								// Without the capability, the read above used a fresh default
								// object and this write does nothing, so the counter never grows.
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.potionDEFadapt = _setval;
											// The sync runs after each change so the other side
											// sees the same counter the next roll will use.
											capability.syncPlayerVariables(entity);
										}
						);
					}
				}
			}
			// Same roll-or-count pattern as above, for another effect; it reads and writes the
			// same potionDEFadapt counter.
			if (entity instanceof LivingEntity _livEnt20 && _livEnt20.m_21023_(MobEffects.f_19610_)) {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt >= Mth.m_216271_(RandomSource.m_216327_(), 0, 1200000)) {
					{
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
					if (entity instanceof LivingEntity item)
						if(item.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof WheelItem wheelItem) item.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19610_);
				} else {
					{
						final double _setval = Math.abs(_livEnt20.m_21124_(MobEffects.f_19610_).m_19564_()) + 1
								+ (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt;
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.potionDEFadapt = _setval;
											capability.syncPlayerVariables(entity);
										}
						);
					}
				}
			}
			// Same pattern again. A raise in an earlier block during this call has already been
			// written to the capability, so it counts in this roll.
			if (entity instanceof LivingEntity _livEnt30 && _livEnt30.m_21023_(MobEffects.f_216964_)) {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt >= Mth.m_216271_(RandomSource.m_216327_(), 0, 1200000)) {
					{
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
					if (entity instanceof LivingEntity item)
						if(item.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof WheelItem wheelItem) item.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_216964_);
				} else {
					{
						final double _setval = Math.abs(_livEnt30.m_21124_(MobEffects.f_216964_).m_19564_()) + 1
								+ (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt;
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.potionDEFadapt = _setval;
											capability.syncPlayerVariables(entity);
										}
						);
					}
				}
			}
			// Same roll-or-count pattern on the shared counter for the next effect.
			if (entity instanceof LivingEntity _livEnt40 && _livEnt40.m_21023_(MobEffects.f_19619_)) {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt >= Mth.m_216271_(RandomSource.m_216327_(), 0, 1200000)) {
					{
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
					if (entity instanceof LivingEntity item)
						if(item.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof WheelItem wheelItem) item.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19619_);
				} else {
					{
						// The step is taken from the effect's current amplifier, so stronger
						// effects build resistance faster for every effect.
						final double _setval = Math.abs(_livEnt40.m_21124_(MobEffects.f_19619_).m_19564_()) + 1
								+ (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt;
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.potionDEFadapt = _setval;
											capability.syncPlayerVariables(entity);
										}
						);
					}
				}
			}
			// Same roll-or-count pattern on the shared counter.
			if (entity instanceof LivingEntity _livEnt50 && _livEnt50.m_21023_(MobEffects.f_19612_)) {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt >= Mth.m_216271_(RandomSource.m_216327_(), 0, 1200000)) {
					{
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
					if (entity instanceof LivingEntity item)
						if(item.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof WheelItem wheelItem) item.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19612_);
				} else {
					{
						final double _setval = Math.abs(_livEnt50.m_21124_(MobEffects.f_19612_).m_19564_()) + 1
								+ (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt;
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.potionDEFadapt = _setval;
											capability.syncPlayerVariables(entity);
										}
						);
					}
				}
			}
			// Same roll-or-count pattern on the shared counter.
			if (entity instanceof LivingEntity _livEnt60 && _livEnt60.m_21023_(MobEffects.f_19599_)) {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt >= Mth.m_216271_(RandomSource.m_216327_(), 0, 1200000)) {
					{
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
					if (entity instanceof LivingEntity item)
						if(item.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof WheelItem wheelItem) item.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19599_);
				} else {
					{
						final double _setval = Math.abs(_livEnt60.m_21124_(MobEffects.f_19599_).m_19564_()) + 1
								+ (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt;
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.potionDEFadapt = _setval;
											capability.syncPlayerVariables(entity);
										}
						);
					}
				}
			}
			// Unlike the other blocks, this one always raises the counter first. Each call
			// therefore adds amplifier plus one whether or not the effect is then removed.
			if (entity instanceof LivingEntity _livEnt70 && _livEnt70.m_21023_(MobEffects.f_19604_)) {
				{
					// With a counter of 9 and amplifier 1, the counter becomes 11 before the roll
					// below, and the roll is made against 11.
					final double _setval = Math.abs(_livEnt70.m_21124_(MobEffects.f_19604_).m_19564_()) + 1
							+ (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt;
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.potionDEFadapt = _setval;
										capability.syncPlayerVariables(entity);
									}
					);
				}
				// Re-reads the capability, so the roll uses the value just written, not the value
				// from before this block.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt >= Mth.m_216271_(RandomSource.m_216327_(), 0, 1200000)) {
					{
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
					// This success path plays the sound but writes no "rotate" animation tag,
					// unlike the other blocks.
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19604_);
				}
			}
			// Same roll-or-count pattern. Here the animation tag also requires the wheel item to
			// be a GeoItem.
			if (entity instanceof LivingEntity _livEnt80 && _livEnt80.m_21023_(MobEffects.f_19614_)) {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt >= Mth.m_216271_(RandomSource.m_216327_(), 0, 1200000)) {
					{
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
					// Both type checks must pass; a head-slot WheelItem that is not a GeoItem gets
					// no tag.
					if (entity instanceof LivingEntity item)
					if(item.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof WheelItem wheelItem && wheelItem instanceof  GeoItem) item.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19614_);
				} else {
					{
						final double _setval = Math.abs(_livEnt80.m_21124_(MobEffects.f_19614_).m_19564_()) + 1
								+ (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt;
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.potionDEFadapt = _setval;
											capability.syncPlayerVariables(entity);
										}
						);
					}
				}
			}
			// Same roll-or-count pattern, with the GeoItem condition on the animation tag.
			if (entity instanceof LivingEntity _livEnt90 && _livEnt90.m_21023_(MobEffects.f_19597_)) {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt >= Mth.m_216271_(RandomSource.m_216327_(), 0, 1200000)) {
					{
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
					if (entity instanceof LivingEntity item)
					if(item.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof WheelItem wheelItem && wheelItem instanceof  GeoItem) item.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19597_);
				} else {
					{
						final double _setval = Math.abs(_livEnt90.m_21124_(MobEffects.f_19597_).m_19564_()) + 1
								+ (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt;
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.potionDEFadapt = _setval;
											capability.syncPlayerVariables(entity);
										}
						);
					}
				}
			}
			// Same roll-or-count pattern, with the GeoItem condition on the animation tag.
			if (entity instanceof LivingEntity _livEnt100 && _livEnt100.m_21023_(MobEffects.f_19613_)) {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt >= Mth.m_216271_(RandomSource.m_216327_(), 0, 1200000)) {
					{
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
					if (entity instanceof LivingEntity item)
					if(item.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof WheelItem wheelItem && wheelItem instanceof  GeoItem) item.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19613_);
				} else {
					{
						final double _setval = Math.abs(_livEnt100.m_21124_(MobEffects.f_19613_).m_19564_()) + 1
								+ (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt;
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.potionDEFadapt = _setval;
											capability.syncPlayerVariables(entity);
										}
						);
					}
				}
			}
			// Last effect block, which uses the plain WheelItem check for the animation tag. Its
			// result has no effect on the blocks before it.
			if (entity instanceof LivingEntity _livEnt110 && _livEnt110.m_21023_(MobEffects.f_19615_)) {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt >= Mth.m_216271_(RandomSource.m_216327_(), 0, 1200000)) {
					{
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
					if (entity instanceof LivingEntity item)
						if(item.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof WheelItem wheelItem) item.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19615_);
				} else {
					{
						// As in the other blocks, a failed roll here raises the counter that every
						// effect block shares.
						final double _setval = Math.abs(_livEnt110.m_21124_(MobEffects.f_19615_).m_19564_()) + 1
								+ (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).potionDEFadapt;
								entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.potionDEFadapt = _setval;
											capability.syncPlayerVariables(entity);
										}
						);
					}
				}
			}
		}
	}
}
