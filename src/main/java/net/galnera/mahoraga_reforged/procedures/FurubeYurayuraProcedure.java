/*
 * Acts only when the given entity is a LivingEntity whose HEAD slot, read through m_6844_ and
 * m_41720_, holds the very item registered as ItemRegistry.WHEEL. For a ServerPlayer it then looks
 * up the advancement "mahoraga_reforged:save_me_mahoraga" and, if that progress is not yet done,
 * passes each criterion string from m_8219_ to m_135988_. After that it writes the same value,
 * 1200000, into a long run of adaptation fields on the entity's PLAYER_VARIABLES_CAPABILITY,
 * calling syncPlayerVariables after each write. The advancement step runs before the capability
 * writes, and the class keeps no state of its own between calls.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

/**
 * Holds only a static entry point, so callers need no instance and nothing carries over from one
 * call to the next.
 */
public class FurubeYurayuraProcedure {
	/**
	 * Accepts any Entity and returns nothing; all effects land on the player's advancement
	 * progress or on the capability. A null or non-living entity fails the check two lines down,
	 * so the method returns with no effect.
	 */
	public static void execute(Entity entity) {
		// Fetched before any type check, so it is resolved even when the entity does not qualify.
		// The comparison below is by reference, which holds because the registry supplies one
		// shared Item object per registered item.
		var wheel = ItemRegistry.WHEEL.get();
		// Gate for everything below: instanceof is false for null and for non-living entities, and
		// the pattern binds _entity for the slot read. The value read from the HEAD slot must be
		// the same object as wheel, so any other item in that slot fails the == test and nothing
		// happens.
		if (entity instanceof LivingEntity _entity && wheel == _entity.m_6844_(EquipmentSlot.HEAD).m_41720_()) {
			// advancement
			if (entity instanceof ServerPlayer _player) {
				// Only ServerPlayer instances reach this lookup. Other LivingEntity types that
				// pass the gate skip the advancement step but still get every capability write
				// below. The lookup takes the fixed id through the f_8924_ chain and yields the
				// Advancement used next.
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:save_me_mahoraga"));
				// Reads this player's progress record for _adv through m_8960_. The loop uses the
				// same m_8960_ object, so the criteria it changes belong only to this player.
				AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
				// When m_8193_ reports true the loop is skipped, so repeated calls leave an
				// advancement whose progress is already done untouched.
				if (!_ap.m_8193_()) {
					// Walks the criterion names returned by _ap and hands each one, together with
					// _adv, to m_135988_. For example, with two names listed, m_135988_ is called
					// twice, once per name.
					for (String criteria : _ap.m_8219_())
						_player.m_8960_().m_135988_(_adv, criteria);
				}
			}
			// adaptation
			{
				// Each block declares its own _setval inside its own braces, so the name can be
				// reused. The lambda may capture it because it is effectively final.
				double _setval = 1200000;
				// getCapability returns a LazyOptional. When the entity carries no
				// PLAYER_VARIABLES_CAPABILITY, ifPresent runs nothing and this field is left as it
				// was, without error. The null argument asks for the capability without naming a
				// side.
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					// This is a plain assignment, not an increment, so the field is 1200000
					// afterwards whatever it held before. Calling execute twice therefore leaves
					// the fields the same as calling it once.
					capability.anviladapt = _setval;
					// Runs inside the lambda right after this block's single write, so it is
					// called once per field. Each later block calls it again after its own write,
					// so only the final call sees every field at its new value.
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.arrowadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.badrespawnadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.cactusadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.crammingadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dragonbreathadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.drownadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dryoutadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.explosionadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.falladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.fallingblockadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.fallingstaladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.fireballadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.fireworkadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.flyintowalladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.freezeadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					// The generic tool fields follow the same pattern as the blocks above. No
					// block reads another block's field, so reordering blocks changes only the
					// order of the writes and sync calls.
					capability.genericswordadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.genericpickadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.genericshoveladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.generichoeadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.genericaxeadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.genericitemadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.genericadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.generickilladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.hotflooradapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.infireadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.inwalladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.indirectmagicadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.lavaadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.lightningadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					// A new adaptation field needs a whole block here, with both the assignment
					// and the sync call. A field written without its own call relies on a later
					// block's syncPlayerVariables call.
					capability.magicadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.mobattackadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.mobattnoaggroadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.mobprojectileadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.onfireadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.outofworldadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.outsideborderadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerattackadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerexplosionadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.sonicboomadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.stalagmiteadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.starveadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.stingadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.sweetberryadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.thornsadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.thrownadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.tridentadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.unattributedfireballadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witheradapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witherskulladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					// The fields with the SPEC suffix, and the mixed-case potion and enchant
					// fields below, get the same value and the same sync call as the rest. The
					// procedure draws no distinction between them.
					capability.shieldadaptSPEC = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.armouradaptSPEC = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.potionDEFadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.potionOFFENCEadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.enchantAdaptSPEC = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.handassaultadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					// Written in the same way as every other field, even though its name follows a
					// different pattern.
					capability.newadaptblock = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1200000;
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					// This is the last write. When the following syncPlayerVariables call runs,
					// every field set above already holds 1200000, provided the capability was
					// present throughout.
					capability.newdarkadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
