/*
 * Flips one of two per-player adaptation toggles held in the PLAYER_VARIABLES_CAPABILITY data and
 * sends the new state to a player through m_5661_. Both toggles are gated by the same
 * CAN_ADAPT_TO_BLOCK_BREAKING game rule. When that rule check fails, only a notice is sent and
 * nothing changes. Which toggle flips depends on entity.m_6144_(): true selects toggleAdaptUnarmed
 * and false selects toggleAdaptBlocks. Each write goes through ifPresent and is followed by
 * syncPlayerVariables on the same entity.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ToggleAdaptOnKeyReleasedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (world.m_6106_().m_5470_().m_46207_(CustomGameRulesRegister.CAN_ADAPT_TO_BLOCK_BREAKING)) {
			if (entity.m_6144_()) {
				// The current value is read with orElse over a fresh PlayerVariables. An entity
				// without the capability therefore reads that object's default, while the
				// ifPresent write below does nothing for it.
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).toggleAdaptUnarmed) {
					{
						boolean _setval = false;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.toggleAdaptUnarmed = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The message is sent only when m_5776_() is false for the player's level.
					// Non-player entities are toggled without any message.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Unarmed-Damage Adaptation Deactivated"), false);
				} else {
					{
						boolean _setval = true;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.toggleAdaptUnarmed = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Unarmed-Damage Adaptation Activated"), false);
				}
			} else {
				if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).toggleAdaptBlocks) {
					{
						boolean _setval = false;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.toggleAdaptBlocks = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Block-breaking Adaptation Deactivated"), false);
				} else {
					{
						boolean _setval = true;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.toggleAdaptBlocks = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Block-breaking Adaptation Activated"), false);
				}
			}
		} else {
			// Unlike the toggle messages, this notice passes true as the second m_5661_ argument.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Game-rule for this WIP adaptation is currently disabled!"), true);
		}
	}
}
