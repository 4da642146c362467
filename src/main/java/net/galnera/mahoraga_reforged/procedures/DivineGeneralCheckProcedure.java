/*
 * Grants the eight_handled_sword_divergent_divine_general_sila advancement to a player once every
 * adaptation counter in their player-variables capability has reached its limit. A null entity
 * returns at once, and so does a server player who already has save_me_mahoraga. Otherwise the
 * counters are compared in order, and the first one below its limit ends the check. Only a
 * ServerPlayer can receive the award, so other entities pass through without effect.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Has no fields: all state lives in the entity's capability and in the player's advancement
 * progress, so every call reads the counters again from the start.
 */
public class DivineGeneralCheckProcedure {
	/**
	 * Each counter comes from its own capability lookup. If the capability is absent, a new
	 * default PlayerVariables is used, so the result then rests on that class's default values.
	 * Limits differ: most counters need 120000. genericaxeadapt and sonicboomadapt need 510000.
	 * The hoe, shovel and pickaxe counters, outofworldadapt, onfireadapt and mobprojectileadapt
	 * need 144000. genericswordadapt, mobattnoaggroadapt and witherskulladapt need 720000.
	 */
	public static void execute(Entity entity) {
		// Returning here keeps the capability lookups below from being called on a null reference.
		if (entity == null)
			return;
		// Players who already have the save_me_mahoraga advancement are skipped
		if (entity instanceof ServerPlayer _player
				&& _player.m_9236_() instanceof ServerLevel
				&& _player.m_8960_()
						.m_135996_(_player.f_8924_.m_129889_()
								.m_136041_(new ResourceLocation("mahoraga_reforged:save_me_mahoraga")))
						.m_8193_())
			return;
		// Grant the advancement once every adaptation has reached its threshold
		if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new Variables.PlayerVariables())).fireworkadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).fireballadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).fallingstaladapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).drownadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).playerexplosionadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).falladapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).drownadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).lightningadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).crammingadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).cactusadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).badrespawnadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).arrowadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).anviladapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).indirectmagicadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).inwalladapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).infireadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).hotflooradapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).lavaadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).genericitemadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).genericaxeadapt >= 510000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).generichoeadapt >= 144000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).genericshoveladapt >= 144000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).genericpickadapt >= 144000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).genericswordadapt >= 720000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).freezeadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).flyintowalladapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).thrownadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).thornsadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).sweetberryadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).stingadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).starveadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).stalagmiteadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).sonicboomadapt >= 510000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).outofworldadapt >= 144000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).onfireadapt >= 144000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).mobprojectileadapt >= 144000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).mobattnoaggroadapt >= 720000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).mobattackadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).magicadapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).witherskulladapt >= 720000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).witheradapt >= 120000
				&& (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).tridentadapt >= 120000) {
			// Reached only when every comparison above held. Because of &&, a single counter below
			// its limit, for example falladapt at 119999, stops evaluation and nothing is granted.
			// A non-player entity that passes every threshold still gets nothing here.
			if (entity instanceof ServerPlayer _player) {
				// The advancement is looked up by its id through the server object held in
				// f_8924_, in the same way the save_me_mahoraga check above resolves its id.
				Advancement _adv = _player.f_8924_.m_129889_()
						.m_136041_(new ResourceLocation("mahoraga_reforged:eight_handled_sword_divergent_divine_general_sila"));
				AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
				// Progress that is already finished is left alone. Otherwise each criterion string
				// that _ap yields is awarded in turn, so the whole advancement is filled in by a
				// single call.
				if (!_ap.m_8193_()) {
					for (String criteria : _ap.m_8219_())
						_player.m_8960_().m_135988_(_adv, criteria);
				}
			}
		}
	}
}
