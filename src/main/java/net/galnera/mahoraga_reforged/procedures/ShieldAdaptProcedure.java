/*
 * When an entity blocks a hit with a shield and the attacker wears the Wheel on its head or in its
 * Curios slot, the attacker's shieldadaptSPEC counter moves through tiers that punish the
 * blocker's shields harder and harder. The first tracked block sets the counter to 1, and later
 * blocks count it up through 20, 70 and 200. Crossing each threshold sends a chat message, tags a
 * head-worn Wheel with the rotate animation and plays the wheelturn sound. From 20 on, each block
 * also puts a player blocker's shields on cooldown. At 200 or more the counter stops, the shields
 * also take durability damage and the block itself is cancelled.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.item.WheelItem;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

@Mod.EventBusSubscriber

public class ShieldAdaptProcedure {
	@SubscribeEvent
	public static void whenEntityBlocksWithShield(ShieldBlockEvent event) {
		if (event == null || event.getEntity() == null)
			return;
		// The damage source's entity is the attacker. It is null for sourceless damage, and
		// execute then returns at once.
		execute(event, event.getEntity().level(), event.getEntity(), event.getDamageSource().getEntity());
	}

	private static void execute(Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof LivingEntity && entity instanceof LivingEntity) {
			// The attacker qualifies with a Wheel either in its head armour slot or as the stack
			// CuriosUtils returns for it. Any other attacker leaves the counter untouched.
			if ((((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getItem() == ItemRegistry.WHEEL.get()
					|| CuriosUtils.getStack(((LivingEntity) sourceentity)).getItem() == ItemRegistry.WHEEL.get())) {
				// Usar una variable espec√≠fica para shield-blocking
				if (sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).shieldadaptSPEC < 1) {
					// A counter below 1 is set straight to 1 rather than incremented. This tier
					// only announces the start and adds no cooldown.
					double _setval = 1;
					// ifPresent writes only when the capability exists, and syncPlayerVariables is
					// called after every write. Without the capability the orElse reads keep
					// seeing a default, so nothing accumulates.
					sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
						cap.shieldadaptSPEC = _setval;
						cap.syncPlayerVariables(sourceentity);
					});
					if (sourceentity instanceof Player) {
						// The message is sent only when not on the client side, so a client-side
						// firing produces no chat line.
						if (!(sourceentity instanceof Player _plrCldCheck1 && _plrCldCheck1.level().isClientSide) && sourceentity instanceof Player _player) {
							_player.displayClientMessage(Component.literal("Atemporal adaptation initiated for shield-blocking!"), false);
						}
					}
				} else if (sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).shieldadaptSPEC < 20) {
					// For example, a counter of 19 becomes 20 here, and the re-read just below
					// then triggers the first adaptation message. A counter of 5 simply becomes 6.
					double _setval = sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).shieldadaptSPEC + 1;
					sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
						cap.shieldadaptSPEC = _setval;
						cap.syncPlayerVariables(sourceentity);
					});
					// The value is read again after the write so that only the block that reaches
					// the threshold announces it.
					if (sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).shieldadaptSPEC >= 20) {
						if (sourceentity instanceof Player) {
							if (!(sourceentity instanceof Player _plrCldCheck2 && _plrCldCheck2.level().isClientSide) && sourceentity instanceof Player _player) {
								_player.displayClientMessage(Component.literal("Adaptation 1 gained for shield-blocking!"), false);
							}
						}
						Item _ishc;
						ItemStack _retval;
						// Only a head-slot stack whose item is both a WheelItem and a GeoItem gets
						// the rotate tag. A Wheel worn only through Curios is not tagged, though
						// the sound below still plays.
						if ((_ishc = (_retval = (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getItem()) instanceof WheelItem
								&& _ishc instanceof GeoItem) {
							_retval = (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY);
						    _retval.getOrCreateTag().putString("geckoAnim", "rotate");
						}
						// On the server, playSound with a null player is heard by nearby players
						// at the attacker's block position. On the client it is played locally
						// only.
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.playLocalSound(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).shieldadaptSPEC < 70) {
					double _setval = sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).shieldadaptSPEC + 1;
					sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
						cap.shieldadaptSPEC = _setval;
						cap.syncPlayerVariables(sourceentity);
					});
					// Between 20 and 69, each block puts a player blocker's shield on cooldown for
					// 8 ticks in the main hand and 16 in the offhand. Non-player blockers get no
					// cooldown.
					if ((((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)).getItem() instanceof ShieldItem) && entity instanceof Player _player) {
						ItemCooldowns _cooldowns = _player.getCooldowns();
						_cooldowns.addCooldown(((LivingEntity) entity).getMainHandItem().getItem(), 8);
					}
					if ((((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY)).getItem() instanceof ShieldItem) && entity instanceof Player _player) {
						ItemCooldowns _cooldowns = _player.getCooldowns();
						_cooldowns.addCooldown(((LivingEntity) entity).getOffhandItem().getItem(), 16);
					}
					// For example, a block that moves the counter from 69 to 70 sends the second
					// adaptation message, tags the Wheel and plays the sound.
					if (sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).shieldadaptSPEC >= 70) {
						if (sourceentity instanceof Player) {
							if (!(sourceentity instanceof Player _plrCldCheck3 && _plrCldCheck3.level().isClientSide) && sourceentity instanceof Player _player) {
								_player.displayClientMessage(Component.literal("Adaptation 2 gained for shield-blocking!"), false);
							}
						}
						Item _ishCur;
						ItemStack _retvalCur;
						if ((_ishCur = (_retvalCur = (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getItem())
								instanceof WheelItem && _ishCur instanceof GeoItem) {
							_retvalCur = (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY);
						    _retvalCur.getOrCreateTag().putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.playLocalSound(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).shieldadaptSPEC < 200) {
					double _setval = sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).shieldadaptSPEC + 1;
					sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
						cap.shieldadaptSPEC = _setval;
						cap.syncPlayerVariables(sourceentity);
					});
					// Between 70 and 199, the cooldowns grow to 60 ticks for an offhand shield and
					// 30 for a main-hand shield, again only for player blockers.
					if ((((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY)).getItem() instanceof ShieldItem) && entity instanceof Player _player) {
						ItemCooldowns _cooldowns = _player.getCooldowns();
						_cooldowns.addCooldown((((LivingEntity) entity).getOffhandItem()).getItem(), 60);
					}
					if ((((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)).getItem() instanceof ShieldItem) && entity instanceof Player _player) {
						ItemCooldowns _cooldowns = _player.getCooldowns();
						_cooldowns.addCooldown((((LivingEntity) entity).getMainHandItem()).getItem(), 30);
					}
					// The block that lifts the counter from 199 to 200 announces full adaptation.
					// Later blocks fall through to the last branch instead.
					if (sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).shieldadaptSPEC >= 200) {
						if (sourceentity instanceof Player) {
							if (!(sourceentity instanceof Player _plrCldCheck4 && _plrCldCheck4.level().isClientSide) && sourceentity instanceof Player _player) {
								_player.displayClientMessage(Component.literal("Full adaptation gained for shield-blocking!"), false);
							}
						}
						Item _ishCur;
						ItemStack _retvalCur;
						if ((_ishCur = (_retvalCur = (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getItem())
								instanceof WheelItem && _ishCur instanceof GeoItem) {
							_retvalCur = (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY);
							_retvalCur.getOrCreateTag().putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.playLocalSound(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (sourceentity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).shieldadaptSPEC >= 200) {

					// From 200 on the counter no longer rises, and every block is punished at the
					// same level. An offhand shield gets a 1200-tick cooldown if the blocker is a
					// player, and takes 100 durability damage whoever holds it.
					if ((((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY)).getItem() instanceof ShieldItem)) {
						if (entity instanceof Player _player) {
							ItemCooldowns _cooldowns = _player.getCooldowns();
							_cooldowns.addCooldown((((Player) entity).getOffhandItem()).getItem(), 1200);
						}
						{
							ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY);
							// hurt reports whether the damage used up the shield's durability. In
							// that case the stack is shrunk away and its damage value reset.
							if (_ist.hurt(100, RandomSource.create(), null)) {
								_ist.shrink(1);
								_ist.setDamageValue(0);
							}
						}
					}
					// A main-hand shield gets a 600-tick cooldown for player blockers and 50
					// durability damage for any blocker.
					if ((((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)).getItem() instanceof ShieldItem) && entity instanceof Player _player) {
						ItemCooldowns _cooldowns = _player.getCooldowns();
						_cooldowns.addCooldown((((LivingEntity) entity).getMainHandItem()).getItem(), 600);
					}
					if ((((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)).getItem() instanceof ShieldItem)) {
						{
							ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY);
							if (_ist.hurt(50, RandomSource.create(), null)) {
								_ist.shrink(1);
								_ist.setDamageValue(0);
							}
						}
					}
					// ShieldBlockEvent is cancelable, so cancelling it stops the shield from
					// blocking this hit. The DENY branch only covers events that carry a result
					// instead.
					if ((event != null && event.isCancelable())) {
						event.setCanceled(true);
					} else if ((event != null && event.hasResult())) {
						event.setResult(Event.Result.DENY);
					}
				}
			}
		}
	}
}
