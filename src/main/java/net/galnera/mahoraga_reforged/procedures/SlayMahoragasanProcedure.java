/*
 * When a player right-clicks a living entity, the ALLOW_ENLIGHTMENT game rule is on, the clicker
 * holds a Wheel in the main hand or Curios slot, and the target wears one on its head or in
 * Curios, the target's head slot is set to a fresh Wheel. The clicker's Wheel is then consumed.
 * The clicker gets a brief Darkness effect, and on the server the forbidden_ritual advancement is
 * completed by awarding each remaining criterion.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SlayMahoragasanProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// The interact event can fire once per hand. Only the call whose hand matches the player's
		// used-item hand goes on, so both calls of one click do not run.
		if (event.getHand() != event.getEntity().getUsedItemHand())
			return;
		execute(event.getLevel(), event.getTarget(), event.getEntity());
	}

	private static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (entity instanceof LivingEntity && sourceentity instanceof LivingEntity) {
			if (world.getLevelData().getGameRules().getBoolean(CustomGameRulesRegister.ALLOW_ENLIGHTMENT) && (((ItemRegistry.WHEEL.get() == ((sourceentity instanceof LivingEntity _entGetEquip
					? _entGetEquip.getItemBySlot(EquipmentSlot.MAINHAND)
					: ItemStack.EMPTY)).getItem())
					|| (ItemRegistry.WHEEL.get() == CuriosUtils.getStack(((LivingEntity) sourceentity)).getItem()))
					&& ((ItemRegistry.WHEEL.get() == ((entity instanceof LivingEntity _entGetEquip ? _entGetEquip.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getItem())
							|| (CuriosUtils.getStack(((LivingEntity) entity)).getItem() == ItemRegistry.WHEEL.get())))) {
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(ItemRegistry.WHEEL.get());
					// For a player, armour index 3 is the head slot, and setChanged marks the
					// inventory as changed. Whatever the target wore there is replaced, even when
					// its Wheel sat only in Curios.
					_player.getInventory().armor.set(3, _setstack);
					_player.getInventory().setChanged();
				} else if (entity instanceof LivingEntity _entity) {
					ItemStack _setstack = new ItemStack(ItemRegistry.WHEEL.get());
					_entity.setItemSlot(EquipmentSlot.HEAD, _setstack);
				}
				if (((ItemRegistry.WHEEL.get() == ((entity instanceof LivingEntity _entGetEquip ? _entGetEquip.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getItem())
						|| (CuriosUtils.getStack(((LivingEntity) entity)).getItem() == ItemRegistry.WHEEL.get()))) {
					{
						// The clicker's Wheel is used up: the one in the main hand, else the one in
						// the Curios slot.
						ItemStack _ist = (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY);
						// If the main hand holds something other than the Wheel, the Curios stack
						// is shrunk instead.
						if (_ist.getItem() != ItemRegistry.WHEEL.get())
							_ist = CuriosUtils.getStack((LivingEntity) sourceentity);
						_ist.shrink(1);
					}
					// Darkness lasts 60 ticks at amplifier 0, with the ambient and visible flags
					// off. It is added only on the server side.
					if (sourceentity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0, (false), (false)));
					if (sourceentity instanceof ServerPlayer _player) {
						// Every remaining criterion is awarded, and an advancement already done is
						// skipped.
						Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation(("mahoraga_reforged:forbidden_ritual")));
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							for (String _criterion : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, _criterion);
						}
					}
				}
			}
		}
	}
}
