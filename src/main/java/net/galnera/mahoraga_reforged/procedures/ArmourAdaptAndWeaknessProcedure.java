/*
 * Reacts to each LivingHurtEvent with two independent rules built around the mod's wheel item.
 * First, a target wearing the wheel on its head or in its curios slot may drop it when struck by a
 * netherite sword with enough Smite. Second, an attacker wearing the wheel builds a counter,
 * armouradaptSPEC, held in its PLAYER_VARIABLES_CAPABILITY and synced after every write, by adding
 * the target's armour value on each hit against a target with 16 or more armour. Crossing 400,
 * 1800 and 4050 unlocks queued extra hits scaled from the target's armour. The same counter
 * decides which amplifier of the target's effect is removed or answered with extra damage.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.MahoragaReforged;
import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.item.WheelItem;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

@Mod.EventBusSubscriber
public class ArmourAdaptAndWeaknessProcedure {
	/**
	 * Passes the hurt entity's level, the entity, the attacking entity taken from the damage
	 * source and the incoming amount; the attacker is null for damage with no entity behind it,
	 * and execute then returns at its first check.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event.getEntity().m_9236_(), event.getEntity(), event.getSource().m_7639_(), event.getAmount());
		}
	}

	/**
	 * amount is the damage the event reports; every bonus hit below is either capped by it or a
	 * fraction of it, so a weak blow never triggers a larger follow-up.
	 */
	private static void execute(LevelAccessor world, Entity entity, Entity sourceentity, double amount) {
		// Both target and attacker must be living; a null attacker also fails instanceof, so
		// nothing below needs its own null checks.
		if (!(entity instanceof LivingEntity living) || !(sourceentity instanceof LivingEntity source))
			return;
		// The hit target may lose its wheel, dropping it as an item, to an attacker's netherite
		// sword with Smite 3 or more
		if ((living.m_6844_(EquipmentSlot.HEAD).m_41720_() == ItemRegistry.WHEEL.get()
				|| CuriosUtils.getStack(living).m_41720_() == ItemRegistry.WHEEL.get())
				&& 3 <= source.m_21205_().getEnchantmentLevel(Enchantments.f_44978_)
				&& EnchantmentHelper.m_44843_(Enchantments.f_44978_, source.m_21205_()) != 0
				&& Items.f_42393_ == source.m_21205_().m_41720_()) {
			// Mth.m_216271_ picks an integer from 1 up to the upper bound inclusive, so the drop
			// chance is 1 in (15 minus the Smite level): Smite 3 gives 1 in 12, Smite 5 gives 1 in
			// 10.
			if (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, (15 - ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(Enchantments.f_44978_))))) {
				// The wheel is taken from where it is worn: the curios slot when the head holds
				// something else, else the head, which for players is index 3 of f_35975_ and for
				// other mobs their HEAD slot.
				if (living.m_6844_(EquipmentSlot.HEAD).m_41720_() != ItemRegistry.WHEEL.get()) {
					// The outer check guaranteed a wheel on the head or in curios, so reaching
					// this branch means the curios slot holds it, and that stack is shrunk by one.
					CuriosUtils.getStack(living).m_41774_(1);
				} else if (entity instanceof Player _player) {
					_player.m_150109_().f_35975_.set(3, (new ItemStack(Blocks.f_50016_)));
					_player.m_150109_().m_6596_();
				} else if (entity instanceof LivingEntity _ent) {
					_ent.m_8061_(EquipmentSlot.HEAD, (new ItemStack(Blocks.f_50016_)));
				}
				// The dropped wheel is a new one-item stack spawned at the target's position, and
				// only when the level is a ServerLevel.
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new ItemStack(ItemRegistry.WHEEL.get()));
					entityToSpawn.m_32010_(123);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
		// Everything from here needs the attacker, not the target, to wear the wheel on its head
		// or in curios; it runs even when the drop above fired on the same hit.
		if (ItemRegistry.WHEEL.get() == source.m_6844_(EquipmentSlot.HEAD).m_41720_()
				|| ItemRegistry.WHEEL.get() == CuriosUtils.getStack(source).m_41720_()) {
			// Adaptation progress grows by the target's armour value
			if ((entity instanceof LivingEntity livingEntity ? livingEntity.m_21230_() : 0) >= 16) {
				// Reads use orElse with a fresh PlayerVariables, so an attacker without the
				// capability reads as a default instance, while the ifPresent writes do nothing
				// for it. The first qualifying hit only sets the counter to 1 and announces the
				// start; no armour is added yet.
				if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()))).armouradaptSPEC < 1) {
					{
						double _setval = 1;
						sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.armouradaptSPEC = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for armour defence! The process seems to work differently (and slower) to most others..."), (false));
				} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()))).armouradaptSPEC < 400) {
					{
						// Adds the target's armour value to the counter and rounds it, e.g. armour
						// 20 takes 385 to 405. The tiers form an else-if chain, so a hit acts only
						// on the tier the counter was in before that hit.
						double _setval = (double) (Math.round((double) ((entity instanceof LivingEntity livingEntity ? livingEntity.m_21230_() : 0) + ((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).armouradaptSPEC))));
						sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.armouradaptSPEC = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					// The counter is reread after the write, so the very hit that crosses 400
					// fires the message, the "rotate" animation tag and the wheelturn sound, once.
					// Only the head slot is read for the tag; a wheel worn in curios gets the
					// sound without it.
					if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()))).armouradaptSPEC >= 400) {
						if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained against armour defence!"), (false));
						Item item = (sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_();
						if (item instanceof WheelItem) {
							((sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						{
							// On the server the sound is broadcast from the attacker's block
							// position with no excluded player; on a client it plays locally at
							// the attacker's exact coordinates.
							if (world instanceof Level level) {
								if (!level.m_5776_()) {
									level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
								} else {
									level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
								}
							}
						}
					}
				} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()))).armouradaptSPEC < 1800) {
					{
						// From 400 to below 1800 each hit also hands a second hit to
						// queueServerWork with 10, for the smaller of the original amount and
						// armour/20; armour 30 gives 1.5 unless the original amount was lower.
						// Armour is read when the lambda runs, not now. The new DamageSource
						// carries no entity, so when that hit raises this event again the handler
						// stops at the living-attacker check and cannot chain.
						MahoragaReforged.queueServerWork(10, () -> {
							entity.m_6469_(
									new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)),
									(float) Math.min(amount, (entity instanceof LivingEntity livingEntity ? livingEntity.m_21230_() : 0) / 20.0));
						});
					}
					{
						// The counter rises only after the bonus is queued, so a hit that pushes
						// it past 1800 still gets the armour/20 rate.
						double _setval = (double) (Math.round((double) ((entity instanceof LivingEntity livingEntity ? livingEntity.m_21230_() : 0) + ((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).armouradaptSPEC))));
						sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.armouradaptSPEC = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					// Crossing 1800 repeats the announcement, animation tag and sound with the
					// level 2 message.
					if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()))).armouradaptSPEC >= 1800) {
						if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained against armour defence!"), (false));
						Item item = (sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_();
						if (item instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							((sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						{
							if (world instanceof Level level) {
								if (!level.m_5776_()) {
									level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
								} else {
									level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
								}
							}
						}
					}
				} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()))).armouradaptSPEC < 4050) {
					{
						// From 1800 to below 4050 the queued hit grows to armour/14: armour 28
						// gives up to 2.
						MahoragaReforged.queueServerWork(10, () -> {
							entity.m_6469_(
									new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)),
									(float) Math.min(amount, (entity instanceof LivingEntity livingEntity ? livingEntity.m_21230_() : 0) / 14.0));
						});
					}
					{
						// E.g. armour 16 takes 4040 to 4056, which crosses the final threshold on
						// this hit.
						double _setval = (double) (Math.round((double) ((entity instanceof LivingEntity livingEntity ? livingEntity.m_21230_() : 0) + ((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).armouradaptSPEC))));
						sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.armouradaptSPEC = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()))).armouradaptSPEC >= 4050) {
						if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Maximum adaptation gained against armour defence!"), (false));
						Item item = (sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_();
						if (item instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							((sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						{
							if (world instanceof Level level) {
								if (!level.m_5776_()) {
									level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
								} else {
									level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
								}
							}
						}
					}
				} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()))).armouradaptSPEC >= 4050) {
					{
						// At 4050 or above the counter keeps growing with no upper limit and the
						// bonus rises to armour/8, so armour 24 gives up to 3; the write comes
						// before the queued hit here, but the bonus does not depend on the
						// counter.
						double _setval = (double) (Math.round((double) ((entity instanceof LivingEntity livingEntity ? livingEntity.m_21230_() : 0) + ((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new Variables.PlayerVariables())).armouradaptSPEC))));
						sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.armouradaptSPEC = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					{
						MahoragaReforged.queueServerWork(10, () -> {
							entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)),
									(float) Math.min(amount, (entity instanceof LivingEntity livingEntity ? livingEntity.m_21230_() : 0) / 8.0));
						});
					}
				}
			}
			// Higher adaptation levels strip or pierce stronger levels of the target's effect
			if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()))).armouradaptSPEC >= 400
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19606_) : false)) {
				// This block runs after the counter update, so a hit that just pushed the counter
				// to 400 can already strip the effect; it also sits outside the armour check, so
				// targets under 16 armour are affected too. Amplifier 0 is removed outright at 400
				// or more.
				if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19606_) ? _livEnt.m_21124_(MobEffects.f_19606_).m_19564_() : 0) <= 0) {
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19606_);
					Item item = (sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_();
					if (item instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
						((sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					{
						if (world instanceof Level level) {
							if (!level.m_5776_()) {
								level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else {
					// Each deeper branch is reached only when the amplifier exceeds the previous
					// branch's limit, so one branch acts per hit; 800 or more removes amplifier 1.
					if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())))
							.armouradaptSPEC >= 800) {
						if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19606_) ? _livEnt.m_21124_(MobEffects.f_19606_).m_19564_()
								: 0) <= 1) {
							if (entity instanceof LivingEntity _entity)
								_entity.m_21195_(MobEffects.f_19606_);
							Item item = (sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_();
							if (item instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
								((sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
							}
							{
								if (world instanceof Level level) {
									if (!level.m_5776_()) {
										level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
									} else {
										level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
							}
						} else {
							if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())))
									.armouradaptSPEC >= 1600) {
								// Amplifier 2 is never removed; with 1600 or more a queued extra
								// hit of a quarter of the original amount is dealt instead, 8
								// becoming 2, and the tag and sound fire inside the lambda with
								// that hit. Below a branch's threshold nothing happens for that
								// amplifier: amplifier 2 at 1000 gets neither removal nor bonus.
								if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19606_)
										? _livEnt.m_21124_(MobEffects.f_19606_).m_19564_()
										: 0) <= 2) {
									{
										MahoragaReforged.queueServerWork(10, () -> {
											entity.m_6469_(
													new DamageSource(
															world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)),
													(float) (amount / 4));
											Item item = (sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_();
											if (item instanceof WheelItem) {
												((sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
											}
											{
												if (world instanceof Level level) {
													if (!level.m_5776_()) {
														level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
													} else {
														level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
													}
												}
											}
										});
									}
								} else {
									if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())))
											.armouradaptSPEC >= 2400) {
										// Amplifier 3 needs 2400 or more and draws half the
										// original amount.
										if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19606_)
												? _livEnt.m_21124_(MobEffects.f_19606_).m_19564_()
												: 0) <= 3) {
											{
												MahoragaReforged.queueServerWork(10, () -> {
													entity.m_6469_(
															new DamageSource(
																	world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)),
															(float) (amount / 2));
													Item item = (sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD)
															: ItemStack.f_41583_).m_41720_();
													if (item instanceof WheelItem) {
														((sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD)
																: ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
													}
													{
														if (world instanceof Level level) {
															if (!level.m_5776_()) {
																level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
															} else {
																level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
															}
														}
													}
												});
											}
										} else {
											if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())))
													.armouradaptSPEC >= 4050) {
												// Amplifier 4 needs 4050 or more and repeats the
												// full original amount; amplifiers above 4 get no
												// response at any counter value.
												if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19606_)
														? _livEnt.m_21124_(MobEffects.f_19606_).m_19564_()
														: 0) <= 4) {
													{
														MahoragaReforged.queueServerWork(10, () -> {
															entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
																	.m_246971_(DamageTypes.f_286979_)), (float) (amount));
															Item item = (sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD)
																	: ItemStack.f_41583_).m_41720_();
															if (item instanceof WheelItem) {
																((sourceentity instanceof LivingEntity player ? player.m_6844_(EquipmentSlot.HEAD)
																		: ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
															}
															{
																if (world instanceof Level level) {
																	if (!level.m_5776_()) {
																		level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
																	} else {
																		level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
																	}
																}
															}
														});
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
			} else {
				// Reached when the counter is under 400 or the target lacks the effect; only a
				// target that has it can show the hint, on a 1 in 10 roll, with the action-bar
				// flag true, unlike the chat messages above that pass false.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19606_) : false)) {
					if (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, 10)) {
						if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Sophisticated Defensive Magic detected! Physical armour adaptation required..."), (true));
					}
				}
			}
		}
	}
}
