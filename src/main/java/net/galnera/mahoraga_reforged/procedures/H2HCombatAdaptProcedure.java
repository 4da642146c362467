/*
 * Reacts to each LivingHurtEvent by passing the hurt entity, the damage source's m_7639_ entity
 * and the amount to execute. If the target wears no WHEEL item (neither in its head slot nor in
 * the CuriosUtils stack) but the attacker does, the attacker's unarmed hits build adaptation. That
 * adaptation is two delimited per-entity-type string lists plus a handassaultadapt counter, and
 * the counter's tier sets extra damage against listed types. If the target wears the wheel, it
 * instead sums the hurt amounts in accumulatedDamageAdapt and pays them out once the total reaches
 * 60. All state lives in Variables.PLAYER_VARIABLES_CAPABILITY, and every capability write goes
 * through ifPresent followed by syncPlayerVariables.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.MahoragaReforged;
import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.item.WheelItem;
import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

@Mod.EventBusSubscriber
public class H2HCombatAdaptProcedure {
	/**
	 * Checks the event and its entity for null before reading them. A null from m_7639_, a hit
	 * with no entity behind it, needs no guard here because the instanceof test in execute is
	 * false for null.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event.getEntity().m_9236_(), event.getEntity(), event.getSource().m_7639_(), event.getAmount());
		}
	}

	/**
	 * world is the hurt entity's level, entity is the one being hurt, sourceentity is the m_7639_
	 * entity of the damage source, and amount is the event amount widened to double. The method
	 * returns nothing. Its effects are capability writes, chat lines, sounds, item tags, extra
	 * hurt calls, health changes and queued work.
	 */
	private static void execute(LevelAccessor world, Entity entity, Entity sourceentity, double amount) {
		// Both sides must be LivingEntity for anything to happen. Inside this block, every later
		// "instanceof LivingEntity ? ... : ItemStack.f_41583_" or "-1.0" ternary therefore takes
		// its first branch, so the fallbacks never feed the formulas below.
		if (entity instanceof LivingEntity && sourceentity instanceof LivingEntity) {
			// The target counts as a wheel wearer if WHEEL is its head-slot item or the
			// CuriosUtils stack's item. The attacker branch runs only when neither holds.
			// Otherwise control jumps to the else at the bottom, whatever the attacker wears.
			if (((((entity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
					.m_41720_() != ItemRegistry.WHEEL.get()
					&& (CuriosUtils.getStack((LivingEntity) entity)).m_41720_() != ItemRegistry.WHEEL.get()))) {
				// The attacker needs the wheel in the same two places. If it has neither, this hit
				// on a non-wearer does nothing at all, because this if has no else.
				if (((((sourceentity instanceof LivingEntity _entGetArmor)
						? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
						: ItemStack.f_41583_).m_41720_() == ItemRegistry.WHEEL.get()
						|| (CuriosUtils.getStack((LivingEntity) sourceentity)).m_41720_() == ItemRegistry.WHEEL.get()))) {
					// checkGamemode compares a game mode with GameType.CREATIVE. A ServerPlayer is
					// read directly. A Player on a level whose m_5776_ is true is looked up by
					// profile id through the Minecraft client, and a missing entry gives false.
					// Any other entity gives false. Here it tests the target.
					if ((((new Object() {
						public boolean checkGamemode(Entity ent) {
							if (ent instanceof ServerPlayer _plr) {
								return _plr.f_8941_.m_9290_() == GameType.CREATIVE;
							} else if (ent.m_9236_().m_5776_() && ent instanceof Player _plr) {
								// The lookup is done twice. The first call's null test keeps the
								// second from dereferencing a missing entry.
								return Minecraft.m_91087_().m_91403_().m_104949_(_plr.m_36316_().getId()) != null
										&& Minecraft.m_91087_().m_91403_().m_104949_(_plr.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
							}
							return false;
						}
					}.checkGamemode(entity))))) {
						// With the attacker's generickilladapt at 120000 or more, a creative
						// target is switched to GameType.SURVIVAL through m_143403_. Only a
						// ServerPlayer target is handled, so a target matched only on the client
						// branch keeps its mode.
						if ((sourceentity
								.getCapability(
										Variables.PLAYER_VARIABLES_CAPABILITY,
										null)
								.orElse(new Variables.PlayerVariables())).generickilladapt >= 120000) {
							{
								Entity _ent = entity;
								if (_ent instanceof ServerPlayer _serverPlayer)
									_serverPlayer.m_143403_(GameType.SURVIVAL);
							}
						}
						// Values below 1 pass, including 0 and negatives. If the attacker lacks
						// the capability, orElse supplies a fresh PlayerVariables and its default
						// value is what gets compared. While the value stays below 1, each hit on
						// a creative target sends the chat line and queues one more delayed hit.
						if ((sourceentity
								.getCapability(
										Variables.PLAYER_VARIABLES_CAPABILITY,
										null)
								.orElse(new Variables.PlayerVariables())).generickilladapt < 1) {
							// Only a Player attacker gets the line, and only while its level's
							// m_5776_ is false. Every chat line in this method uses the same
							// guard.
							if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(
										"Indirect Adaptation Initiated: Extrapolating deific natures from sample taken..."),
										false);
							// The queued hit on the wheel-wearing attacker fires after a delay of
							// 250 as counted by queueServerWork, and starts its generickilladapt.
							// The lambda keeps the attacker and world captured at this call.
							MahoragaReforged.queueServerWork(250, () -> {
								// The damage source is built from only a DamageTypes.f_286979_
								// entry, looked up in the Registries.f_268580_ registry of
								// world.m_9598_(), with no entity passed. The amount is -0.01F.
								sourceentity.m_6469_(
										new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
												.m_246971_(DamageTypes.f_286979_)),
										-0.01F);
							});
						}
					}
					// This gamerule check runs on every hit of a wheel wearer on a non-wearer,
					// whether or not the creative block above did anything. With
					// CAN_ADAPT_UNARMED_DAMAGE off, no list, counter or tier bonus changes.
					if (world.m_6106_().m_5470_().m_46207_(CustomGameRulesRegister.CAN_ADAPT_UNARMED_DAMAGE)) {
						// Unarmed hits only: the offhand must hold a shield or nothing
						if (((((sourceentity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21206_()
								: ItemStack.f_41583_).m_41720_() instanceof ShieldItem)
								|| Blocks.f_50016_.m_5456_() == ((LivingEntity) sourceentity).m_21206_().m_41720_())) {
							// After the offhand test, five checks in a row reject the hit if the
							// m_21205_ item is a BowItem, PickaxeItem, HoeItem, AxeItem or
							// SwordItem. Any item outside those five classes and their subclasses
							// counts as unarmed here.
							if (!(((sourceentity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21205_() : ItemStack.f_41583_)
									.m_41720_() instanceof BowItem)) {
								if (!(((sourceentity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21205_() : ItemStack.f_41583_)
										.m_41720_() instanceof PickaxeItem)) {
									if (!(((sourceentity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21205_() : ItemStack.f_41583_)
											.m_41720_() instanceof HoeItem)) {
										if (!(((sourceentity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21205_() : ItemStack.f_41583_)
												.m_41720_() instanceof AxeItem)) {
											if (!(((sourceentity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21205_() : ItemStack.f_41583_)
													.m_41720_() instanceof SwordItem)) {
												// List entries are the target's
												// ForgeRegistries.ENTITY_TYPES key wrapped in "_|_"
												// on both sides. That way, a search for
												// _|_minecraft:pig_|_ cannot match inside
												// _|_minecraft:piglin_|_. A type not yet in
												// assaultadaptedlist may be added to it. A type
												// already there goes to the else, which may promote
												// it into AdvancedAssaultAdaptlist.
												if ((!(((sourceentity
														.getCapability(
																Variables.PLAYER_VARIABLES_CAPABILITY,
																null)
														.orElse(new Variables.PlayerVariables())).assaultadaptedlist)
														.contains("_|_"
																+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString()
																+ "_|_")))) {
													// The left side is ceil(8 × (m_21233_ − m_21223_) /
													// m_21233_), with m_21233_ floored at 0.001 so the
													// division never hits zero. For example, 20 and 5
													// give ceil(8 × 15 / 20) = 6, so a roll from
													// Mth.m_216271_ with bounds 1 and 10 must be 6 or
													// under. When the two values are equal the left side
													// is 0, below the lower bound 1, so the type is not
													// added.
													if (Math.ceil(8 * ((Math.max(((entity instanceof LivingEntity _livEnt) ? _livEnt.m_21233_() : -1.0), 0.001)
															- ((entity instanceof LivingEntity _livEnt) ? _livEnt.m_21223_() : -1.0f))
															/ Math.max(((entity instanceof LivingEntity _livEnt) ? _livEnt.m_21233_() : -1.0), 0.001)))
															>= (Mth.m_216271_(RandomSource.m_216327_(), 1, 10))) {
														{
															// The new list is the old string with the wrapped
															// key appended, so keys pile up in hit order and no
															// separator list is kept. If the capability is
															// absent, the string is built from a default object
															// and then dropped, since ifPresent does nothing.
															final String _value = ((sourceentity
																	.getCapability(
																			Variables.PLAYER_VARIABLES_CAPABILITY,
																			null)
																	.orElse(new Variables.PlayerVariables())).assaultadaptedlist)
																	+ "_|_" + (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString() + "_|_";
															// syncPlayerVariables runs right after each field
															// write. Each write in this method is followed this
															// way, one field at a time.
															sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																capability.assaultadaptedlist = _value;
																capability.syncPlayerVariables(sourceentity);
															});
														}
														// Only the attacker is told. The target's display
														// name from m_5446_ is put into the line.
														if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(
																	Component.m_237113_("Your unarmed attacks have adapted to the general properties of a \""
																			+ entity.m_5446_().getString() + "\""),
																	false);
														// Plays mahoraga_reforged:wheelturn under
														// SoundSource.PLAYERS at the attacker. When m_5776_
														// is false, it uses m_5594_ with a null first
														// argument and a BlockPos from m_20185_, m_20186_
														// and m_20189_. Otherwise it uses m_7785_ at those
														// exact coordinates. The same pair recurs at most
														// tier crossings below.
														if (world instanceof Level _level) {
															if (!_level.m_5776_()) {
																_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f);
															} else {
																_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f, false);
															}
														}
														// The head-slot item must be a WheelItem that is
														// also a GeoItem. A wheel worn only through
														// CuriosUtils gets no tag. The write stores the
														// string rotate under geckoAnim in the head stack's
														// m_41784_ tag.
														if (((((sourceentity instanceof LivingEntity _entGetArmor)
																? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
																: ItemStack.f_41583_)
																.m_41720_() instanceof WheelItem _toCheck && _toCheck instanceof GeoItem))) {
															if (sourceentity instanceof LivingEntity _entity)
																_entity.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
														}
													}
												} else {
													// Only types already in assaultadaptedlist reach
													// here. The promotion list matters later, because
													// the tiers from 600 upward check
													// AdvancedAssaultAdaptlist first for their
													// health-scaled bonus.
													if ((!(((sourceentity
															.getCapability(
																	Variables.PLAYER_VARIABLES_CAPABILITY,
																	null)
															.orElse(new Variables.PlayerVariables())).AdvancedAssaultAdaptlist)
															.contains("_|_"
																	+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString()
																	+ "_|_")))) {
														// The promotion chance is much lower than the first
														// entry's. The left side is ceil(10 × ratio) against
														// a roll with bounds 1 and 80. For example, m_21233_
														// 20 and m_21223_ 2 give ceil(10 × 18 / 20) = 9, so
														// at most 9 roll values out of the 1 to 80 range
														// pass. The left side reaches 10 only at m_21223_ 0
														// or below.
														if (Math.ceil(10 * ((Math.max(((entity instanceof LivingEntity _livEnt) ? _livEnt.m_21233_() : -1.0), 0.001)
																- ((entity instanceof LivingEntity _livEnt) ? _livEnt.m_21223_() : -1.0f))
																/ Math.max(((entity instanceof LivingEntity _livEnt) ? _livEnt.m_21233_() : -1.0), 0.001)))
																>= (Mth.m_216271_(RandomSource.m_216327_(), 1, 80))) {
															{
																// Same append as for the basic list, with the same
																// wrapped key, so a promoted type then appears in
																// both strings.
																final String _value = ((sourceentity
																		.getCapability(
																				Variables.PLAYER_VARIABLES_CAPABILITY,
																				null)
																		.orElse(new Variables.PlayerVariables())).AdvancedAssaultAdaptlist)
																		+ "_|_" + (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString() + "_|_";
																sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																	capability.AdvancedAssaultAdaptlist = _value;
																	capability.syncPlayerVariables(sourceentity);
																});
															}
															// The chat line names the target through m_5446_,
															// like the basic-list line.
															if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
																_player.m_5661_(Component
																		.m_237113_("Your unarmed attacks have adapted to ALL properties of a \""
																				+ entity.m_5446_().getString() + "\" and can adjust to their health..."),
																		false);
															if (world instanceof Level _level) {
																if (!_level.m_5776_()) {
																	_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
																			ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																			SoundSource.PLAYERS, 1, 1f);
																} else {
																	_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
																			ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																			SoundSource.PLAYERS, 1, 1f, false);
																}
															}
															// Same head-slot WheelItem and GeoItem test and
															// rotate tag as in the basic-list branch.
															if (((((sourceentity instanceof LivingEntity _entGetArmor)
																	? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
																	: ItemStack.f_41583_)
																	.m_41720_() instanceof WheelItem _toCheck && _toCheck instanceof GeoItem))) {
																if (sourceentity instanceof LivingEntity _entity)
																	_entity.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
															}
														}
													}
												}
												// The counter grows on every qualifying unarmed hit,
												// whether or not a list entry was added above. The
												// else-if ladder picks one tier from the value read
												// before this hit: below 1, 15, 100, 300, 600, 1000,
												// 1500, 2100, 2988, and finally 2988 or more.
												if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables())).handassaultadapt < 1)) {
													{
														// The first counted hit sets the counter to exactly
														// 1. It adds no roll and deals no bonus.
														final double _value = 1;
														sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.handassaultadapt = _value;
															capability.syncPlayerVariables(sourceentity);
														});
													}
													if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
														_player.m_5661_(Component.m_237113_(
																"Your unarmed attacks have begun to adapt their nature with every hit. Mob specific adaptations will be necessary for further effectiveness..."),
																false);
												} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables())).handassaultadapt < 15)) {
													{
														// Each tier from here on adds a roll from
														// Mth.m_216271_ with bounds 1 and 2 to the current
														// value. For example, 14 plus 2 gives 16.
														final double _value = (Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
																+ (sourceentity
																		.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																		.orElse(new Variables.PlayerVariables())).handassaultadapt);
														sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.handassaultadapt = _value;
															capability.syncPlayerVariables(sourceentity);
														});
													}
													// The re-read after the write sees the new value
													// when the capability exists. So the message fires
													// once, on the hit that crosses 15; for example 14
													// plus 2 gives 16 and fires it. Later hits fall into
													// the next tier, which has its own threshold.
													if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).handassaultadapt >= 15)) {
														if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Component.m_237113_(
																	"Unarmed hits have slightly adapted to be more powerful against adapted opponents..."),
																	false);
														// This tier's sound has no m_5776_ branch. It uses
														// m_5594_ whenever world is a Level, and no head tag
														// is written.
														if (world instanceof Level _level)
															_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																	SoundSource.PLAYERS, 1, 1f);
													}
												} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables())).handassaultadapt < 100)) {
													// Below 100, the bonus needs both the target type in
													// assaultadaptedlist and toggleAdaptUnarmed. The
													// bonus is computed before the counter moves, so it
													// uses this tier's rate even on the hit that crosses
													// 100.
													if (((sourceentity
															.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).assaultadaptedlist)
															.contains("_|_"
																	+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString()
																	+ "_|_")
															&& (sourceentity
																	.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new Variables.PlayerVariables())).toggleAdaptUnarmed) {
														// An extra hurt call of 3 using
														// DamageTypes.f_268464_, on top of the hit that
														// raised this event. The source carries no entity,
														// so if this call raises its own LivingHurtEvent,
														// m_7639_ gives null there and execute stops at its
														// first check.
														entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
																.m_246971_(DamageTypes.f_268464_)), 3);
													}
													{
														// The increment is read again from the capability
														// rather than from the value used for the tier
														// choice. Both reads see the same stored number,
														// since nothing in between writes handassaultadapt.
														final double _value = (Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
																+ (sourceentity
																		.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																		.orElse(new Variables.PlayerVariables())).handassaultadapt);
														sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.handassaultadapt = _value;
															capability.syncPlayerVariables(sourceentity);
														});
													}
													// Crossing 100 sends the Adaptation II line, plays
													// the wheelturn pair and tags the head item. A
													// Curios-worn wheel gets no tag.
													if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).handassaultadapt >= 100)) {
														if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Component.m_237113_(
																	"Unarmed hits have gained Adaptation II and are more powerful against adapted opponents..."),
																	false);
														if (world instanceof Level _level) {
															if (!_level.m_5776_()) {
																_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f);
															} else {
																_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f, false);
															}
														}
														if (((((sourceentity instanceof LivingEntity _entGetArmor)
																? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
																: ItemStack.f_41583_)
																.m_41720_() instanceof WheelItem _toCheck && _toCheck instanceof GeoItem))) {
															if (sourceentity instanceof LivingEntity _entity)
																_entity.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
														}
													}
												} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables())).handassaultadapt < 300)) {
													// Below 300, toggleAdaptUnarmed is tested first,
													// then assaultadaptedlist. The bonus rises to 5 with
													// the same f_268464_ type, and
													// AdvancedAssaultAdaptlist is not consulted yet.
													if ((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).toggleAdaptUnarmed) {
														if (((sourceentity
																.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new Variables.PlayerVariables())).assaultadaptedlist)
																.contains("_|_"
																		+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString()
																		+ "_|_")) {
															// Flat 5, whatever the target's m_21223_ or
															// m_21233_.
															entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
																	.m_246971_(DamageTypes.f_268464_)), 5);
														}
													}
													{
														final double _value = (Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
																+ (sourceentity
																		.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																		.orElse(new Variables.PlayerVariables())).handassaultadapt);
														sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.handassaultadapt = _value;
															capability.syncPlayerVariables(sourceentity);
														});
													}
													// Crossing 300 gives the Adaptation III signal. For
													// example, 299 plus 2 gives 301 and fires it once.
													if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).handassaultadapt >= 300)) {
														if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Component.m_237113_(
																	"Unarmed hits have gained Adaptation III and are even more powerful against adapted opponents..."),
																	false);
														if (world instanceof Level _level) {
															if (!_level.m_5776_()) {
																_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f);
															} else {
																_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f, false);
															}
														}
														if (((((sourceentity instanceof LivingEntity _entGetArmor)
																? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
																: ItemStack.f_41583_)
																.m_41720_() instanceof WheelItem _toCheck && _toCheck instanceof GeoItem))) {
															if (sourceentity instanceof LivingEntity _entity)
																_entity.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
														}
													}
												} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables())).handassaultadapt < 600)) {
													// Below 600, the bonus becomes 6 and the damage type
													// switches to DamageTypes.f_268515_, which the tiers
													// up to 2100 keep.
													if ((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).toggleAdaptUnarmed) {
														if (((sourceentity
																.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new Variables.PlayerVariables())).assaultadaptedlist)
																.contains("_|_"
																		+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString()
																		+ "_|_")) {
															entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
																	.m_246971_(DamageTypes.f_268515_)), 6);
														}
													}
													{
														final double _value = (Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
																+ (sourceentity
																		.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																		.orElse(new Variables.PlayerVariables())).handassaultadapt);
														sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.handassaultadapt = _value;
															capability.syncPlayerVariables(sourceentity);
														});
													}
													// Crossing 600 gives the Adaptation IV signal. The
													// 600 tier then starts favouring
													// AdvancedAssaultAdaptlist.
													if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).handassaultadapt >= 600)) {
														if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Component.m_237113_(
																	"Unarmed hits have gained Adaptation IV and can adjust damage to match an opponent's current health if they are fully adapted!"),
																	false);
														if (world instanceof Level _level) {
															if (!_level.m_5776_()) {
																_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f);
															} else {
																_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f, false);
															}
														}
														if (((((sourceentity instanceof LivingEntity _entGetArmor)
																? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
																: ItemStack.f_41583_)
																.m_41720_() instanceof WheelItem _toCheck && _toCheck instanceof GeoItem))) {
															if (sourceentity instanceof LivingEntity _entity)
																_entity.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
														}
													}
												} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables())).handassaultadapt < 1000)) {
													// From here on, a type in AdvancedAssaultAdaptlist
													// gets a bonus scaled by the target's values. A type
													// only in assaultadaptedlist gets the flat base, and
													// a type in neither list gets nothing extra.
													if ((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).toggleAdaptUnarmed) {
														if (((sourceentity
																.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new Variables.PlayerVariables())).AdvancedAssaultAdaptlist)
																.contains("_|_"
																		+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString()
																		+ "_|_")) {
															// floor(7 + m_21223_ × 0.1). For example, m_21223_
															// 40 gives floor(11) = 11, and 35 gives floor(10.5)
															// = 10. The value is read before this extra hurt
															// call applies.
															entity.m_6469_(
																	new DamageSource(
																			world.m_9598_().m_175515_(Registries.f_268580_)
																					.m_246971_(DamageTypes.f_268515_)),
																	(float) Math.floor(7 + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1.0f) * 0.1));
														} else {
															// Flat 7 for a type that is only in the basic list.
															if (((sourceentity
																	.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new Variables.PlayerVariables())).assaultadaptedlist).contains("_|_"
																			+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString() + "_|_")) {
																entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
																		.m_246971_(DamageTypes.f_268515_)), 7);
															}
														}
													}
													{
														final double _value = (Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
																+ (sourceentity
																		.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																		.orElse(new Variables.PlayerVariables())).handassaultadapt);
														sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.handassaultadapt = _value;
															capability.syncPlayerVariables(sourceentity);
														});
													}
													// Crossing 1000 gives the Adaptation V signal, with
													// the full sound pair and the head tag.
													if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).handassaultadapt >= 1000)) {
														if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Component
																	.m_237113_("Unarmed hits have gained Adaptation V and deals even more damage..."), false);
														if (world instanceof Level _level) {
															if (!_level.m_5776_()) {
																_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f);
															} else {
																_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f, false);
															}
														}
														if (((((sourceentity instanceof LivingEntity _entGetArmor)
																? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
																: ItemStack.f_41583_)
																.m_41720_() instanceof WheelItem _toCheck && _toCheck instanceof GeoItem))) {
															if (sourceentity instanceof LivingEntity _entity)
																_entity.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
														}
													}
												} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables())).handassaultadapt < 1500)) {
													if ((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).toggleAdaptUnarmed) {
														// Below 1500, the scaled bonus becomes floor(10 +
														// m_21223_ × 0.1). For example, m_21223_ 40 gives
														// 14, and the flat fallback for the basic list is
														// 10.
														if (((sourceentity
																.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new Variables.PlayerVariables())).AdvancedAssaultAdaptlist)
																.contains("_|_"
																		+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString()
																		+ "_|_")) {
															entity.m_6469_(
																	new DamageSource(
																			world.m_9598_().m_175515_(Registries.f_268580_)
																					.m_246971_(DamageTypes.f_268515_)),
																	(float) Math.floor(10 + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1.0f) * 0.1));
														} else {
															if (((sourceentity
																	.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new Variables.PlayerVariables())).assaultadaptedlist).contains("_|_"
																			+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString() + "_|_")) {
																entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
																		.m_246971_(DamageTypes.f_268515_)), 10);
															}
														}
													}
													{
														final double _value = (Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
																+ (sourceentity
																		.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																		.orElse(new Variables.PlayerVariables())).handassaultadapt);
														sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.handassaultadapt = _value;
															capability.syncPlayerVariables(sourceentity);
														});
													}
													// Crossing 1500 gives the Adaptation VI signal.
													if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).handassaultadapt >= 1500)) {
														if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Component.m_237113_(
																	"Unarmed hits have gained Adaptation VI and can now adapt to both current and maximum health..."),
																	false);
														if (world instanceof Level _level) {
															if (!_level.m_5776_()) {
																_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f);
															} else {
																_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f, false);
															}
														}
														if (((((sourceentity instanceof LivingEntity _entGetArmor)
																? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
																: ItemStack.f_41583_)
																.m_41720_() instanceof WheelItem _toCheck && _toCheck instanceof GeoItem))) {
															if (sourceentity instanceof LivingEntity _entity)
																_entity.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
														}
													}
												} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables())).handassaultadapt < 2100)) {
													if ((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).toggleAdaptUnarmed) {
														// Below 2100, m_21233_ joins the formula: floor(11 +
														// m_21233_ × 0.05 + m_21223_ × 0.1). For example,
														// 100 and 60 give 11 + 5 + 6 = 22, and the flat
														// fallback is 11.
														if (((sourceentity
																.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new Variables.PlayerVariables())).AdvancedAssaultAdaptlist)
																.contains("_|_"
																		+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString()
																		+ "_|_")) {
															entity.m_6469_(
																	new DamageSource(
																			world.m_9598_().m_175515_(Registries.f_268580_)
																					.m_246971_(DamageTypes.f_268515_)),
																	(float) Math.floor(11 + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0f) * 0.05 + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1.0f) * 0.1));
														} else {
															if (((sourceentity
																	.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new Variables.PlayerVariables())).assaultadaptedlist).contains("_|_"
																			+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString() + "_|_")) {
																entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
																		.m_246971_(DamageTypes.f_268515_)), 11);
															}
														}
													}
													{
														final double _value = (Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
																+ (sourceentity
																		.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																		.orElse(new Variables.PlayerVariables())).handassaultadapt);
														sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.handassaultadapt = _value;
															capability.syncPlayerVariables(sourceentity);
														});
													}
													// Crossing 2100 gives the Adaptation VII signal.
													if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).handassaultadapt >= 2100)) {
														if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Component.m_237113_(
																	"Unarmed hits have gained Adaptation VII, surely the final stage of adaptation, and can now pierce most forms of armour!"),
																	false);
														if (world instanceof Level _level) {
															if (!_level.m_5776_()) {
																_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f);
															} else {
																_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f, false);
															}
														}
														if (((((sourceentity instanceof LivingEntity _entGetArmor)
																? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
																: ItemStack.f_41583_)
																.m_41720_() instanceof WheelItem _toCheck && _toCheck instanceof GeoItem))) {
															if (sourceentity instanceof LivingEntity _entity)
																_entity.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
														}
													}
												} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables())).handassaultadapt < 2988)) {
													if ((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).toggleAdaptUnarmed) {
														// Below 2988, the type switches to
														// DamageTypes.f_286979_ and the formula becomes
														// floor(12 + m_21233_ × 0.1 + m_21223_ × 0.1). For
														// example, 100 and 60 give 12 + 10 + 6 = 28, and the
														// flat fallback is 12.
														if (((sourceentity
																.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new Variables.PlayerVariables())).AdvancedAssaultAdaptlist)
																.contains("_|_"
																		+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString()
																		+ "_|_")) {
															entity.m_6469_(
																	new DamageSource(
																			world.m_9598_().m_175515_(Registries.f_268580_)
																					.m_246971_(DamageTypes.f_286979_)),
																	(float) Math.floor(12 + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0f) * 0.1 + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1.0f) * 0.1));
														} else {
															if (((sourceentity
																	.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new Variables.PlayerVariables())).assaultadaptedlist).contains("_|_"
																			+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString() + "_|_")) {
																entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
																		.m_246971_(DamageTypes.f_286979_)), 12);
															}
														}
													}
													{
														final double _value = (Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
																+ (sourceentity
																		.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																		.orElse(new Variables.PlayerVariables())).handassaultadapt);
														sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.handassaultadapt = _value;
															capability.syncPlayerVariables(sourceentity);
														});
													}
													// Crossing 2988 fires the final signal. It plays
													// ui.toast.challenge_complete (a ResourceLocation
													// with no namespace uses minecraft), then the
													// wheelturn pair. It then tags the head item and
													// works on the advancement.
													if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).handassaultadapt >= 2988)) {
														if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Component.m_237113_(
																	"Behold! The true final offensive adaptation of the 8-Handled Wheel: Unarmed Adaptation VIII: The ability to directly reduce any strikeable entity's health in a manner no longer describable as damage, but rather as directly affecting reality itself!!!"),
																	false);
														if (world instanceof Level _level) {
															if (!_level.m_5776_()) {
																_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ui.toast.challenge_complete")),
																		SoundSource.PLAYERS, 1, 1f);
															} else {
																_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ui.toast.challenge_complete")),
																		SoundSource.PLAYERS, 1, 1f, false);
															}
														}
														if (world instanceof Level _level) {
															if (!_level.m_5776_()) {
																_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f);
															} else {
																_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
																		SoundSource.PLAYERS, 1, 1f, false);
															}
														}
														if (((((sourceentity instanceof LivingEntity _entGetArmor)
																? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
																: ItemStack.f_41583_)
																.m_41720_() instanceof WheelItem _toCheck && _toCheck instanceof GeoItem))) {
															if (sourceentity instanceof LivingEntity _entity)
																_entity.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
														}
														// For a ServerPlayer attacker, the
														// mahoraga_reforged:heian_karate advancement is
														// looked up and its progress read. While m_8193_ is
														// false, m_135988_ runs for each criterion name from
														// m_8219_.
														if (sourceentity instanceof ServerPlayer _player) {
															Advancement _adv = _player.f_8924_.m_129889_()
																	.m_136041_(new ResourceLocation("mahoraga_reforged:heian_karate"));
															AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
															if (!_ap.m_8193_()) {
																for (String criteria : _ap.m_8219_())
																	_player.m_8960_().m_135988_(_adv, criteria);
															}
														}
													}
												} else if (((sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new Variables.PlayerVariables())).handassaultadapt >= 2988)) {
													// The top tier is reached once the counter is 2988
													// or more, and it makes no hurt call. Instead,
													// m_21153_ is handed a value computed from m_21223_.
													// For an advanced-list type this is m_21223_ −
													// floor(13 + 0.15 × m_21233_ + 0.15 × m_21223_); for
													// example, 100 and 60 give 60 − floor(37) = 23.
													if ((sourceentity
															.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new Variables.PlayerVariables())).toggleAdaptUnarmed) {
														if (((sourceentity
																.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new Variables.PlayerVariables())).AdvancedAssaultAdaptlist).contains("_|_"
																		+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString() + "_|_")) {
															if (entity instanceof LivingEntity _entity)
																_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1.0f)
																		- Math.floor(13 + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0f) * 0.15 + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1.0f) * 0.15)));
														} else {
															// A type only in the basic list gets m_21223_ − 13
															// passed to m_21153_. For example, 20 becomes 7.
															if (((sourceentity
																	.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new Variables.PlayerVariables())).assaultadaptedlist).contains("_|_"
																			+ (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString() + "_|_")
																	&& entity instanceof LivingEntity _entity)
																_entity.m_21153_(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1.0f) - 13));
														}
													}
													{
														// Every top-tier hit writes exactly 3000, so the
														// counter stops growing and stays in this tier.
														final double _value = 3000;
														sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.handassaultadapt = _value;
															capability.syncPlayerVariables(sourceentity);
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
				// Here the target wears the wheel. Its accumulatedDamageAdapt is checked before
				// this hit's amount is added. So if 55 plus a 10 hit stores 65, the reset lands on
				// the next hit, and that next hit's amount is not added.
				if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).accumulatedDamageAdapt >= 60)) {
					{
						// The reset goes to 0, discarding any excess above 60. For example, a
						// stored 65 is cleared, not cut to 5.
						final double _value = 0;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.accumulatedDamageAdapt = _value;
							capability.syncPlayerVariables(entity);
						});
					}
					// The effect is MobEffects.f_19605_ with duration 46 and amplifier 4, not
					// ambient and with particles shown, applied only when the target's m_5776_ is
					// false.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 46, 4, false, true));
					// This side accepts any WheelItem in the head slot, without the GeoItem test
					// used for attackers. A wheel worn only through CuriosUtils gets no tag.
					if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
							.m_41720_() instanceof WheelItem)) {
						if (entity instanceof LivingEntity _entity)
							_entity.m_6844_(EquipmentSlot.HEAD).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					// The wheelturn pair plays at the target's position rather than the
					// attacker's.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
									1f);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1,
									1f, false);
						}
					}
				} else if (entity instanceof LivingEntity _livEntity ? _livEntity.m_21254_() : false) {

				} else {
					// Reached when the stored total is below 60 and the target's m_21254_ is
					// false; when m_21254_ is true the branch above adds nothing. Zero and
					// negative amounts are skipped. For example, 25 stored plus a 12 hit makes 37.
					if ((amount > 0)) {
						{
							// The sum is built from the capability value, or from a default object
							// when the capability is missing. In that case ifPresent drops the
							// write.
							final double _value = (amount
									+ (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).accumulatedDamageAdapt);
							entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.accumulatedDamageAdapt = _value;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				}
				// This check runs after the accumulation step on every hit to a wheel wearer,
				// using the same creative test, now applied to the attacker. If the attacker is
				// creative, a Player target gets a chat line and a delayed hit on the target is
				// queued. Unlike the attacker-side version, there is no generickilladapt condition
				// and the delay is 100 instead of 250.
				if ((((new Object() {
					public boolean checkGamemode(Entity ent) {
						if (ent instanceof ServerPlayer _plr) {
							return _plr.f_8941_.m_9290_() == GameType.CREATIVE;
						} else if (ent.m_9236_().m_5776_() && ent instanceof Player _plr) {
							return Minecraft.m_91087_().m_91403_().m_104949_(_plr.m_36316_().getId()) != null
									&& Minecraft.m_91087_().m_91403_().m_104949_(_plr.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
						}
						return false;
					}
				}.checkGamemode(sourceentity))))) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Indirect Adaptation Initiated: Extrapolating deific natures from assault..."), false);
					// The lambda keeps the target and world captured at this call. It hits the
					// target with the same entity-less f_286979_ source and -0.01F amount as the
					// attacker-side queue.
					MahoragaReforged.queueServerWork(100, () -> {
						entity.m_6469_(
								new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
										.m_246971_(DamageTypes.f_286979_)),
								-0.01F);
					});
				}
			}
		}
	}
}
