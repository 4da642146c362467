/*
 * On respawn, a player whose potionOFFENCEadapt variable equals exactly 8888 gets one Wheel back,
 * and on the server the eight_handles advancement is then completed. The annotation registers the
 * class on the Forge event bus, and the respawn handler only forwards the respawned entity to the
 * private execute method, which does all the checks.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber
public class NextCycleProcedure {
	@SubscribeEvent
	public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
		execute(event.getEntity());
	}

	@SuppressWarnings("resource")
	private static void execute(Entity entity) {
		if (entity == null)
			return;
		// When the entity lacks the capability, orElse compares against a freshly built
		// PlayerVariables instead of failing, so such entities only pass if that default holds
		// 8888.
		if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).potionOFFENCEadapt == 8888) {
			if (entity instanceof Player _player) {
				// The stack is built fresh and its count set to 1, so exactly one Wheel is handed
				// over each qualifying respawn.
				ItemStack _setstack = new ItemStack(ItemRegistry.WHEEL.get()).copy();
				_setstack.setCount(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// Only a respawn that gives the Wheel back counts. Awarding each remaining criterion
			// marks the advancement done, and once done it is skipped.
			if (entity instanceof ServerPlayer _player) {
				Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_reforged:eight_handles"));
				AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
				if (!_ap.isDone()) {
					for (String _criterion : _ap.getRemainingCriteria())
						_player.getAdvancements().award(_adv, _criterion);
				}
			}
		}
	}
}
