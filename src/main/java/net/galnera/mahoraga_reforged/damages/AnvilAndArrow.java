/*
 * Counts, per entity, how often it has been hurt by each of two damage types (the ones its
 * messages call anvil and arrow) and turns each count into rising protection. Each hit reads a
 * counter from the PlayerVariables capability and grows it by 8%, rounded up. The value held
 * before the hit picks a tier, and the tier sets the amplifier of a one-tick MobEffects.f_19606_
 * effect. Crossing a tier boundary sends a chat message and plays the wheelturn sound. At the top
 * tier the counter stops growing, and when the MAX_ADAPT_LEVEL rule is 5 the incoming event is
 * cancelled or denied; each counter write is followed by syncPlayerVariables.
 */
package net.galnera.mahoraga_reforged.damages;

import net.galnera.mahoraga_reforged.capabilities.Variables.PlayerVariables;
import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.galnera.mahoraga_reforged.utils.ModUtils;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

import static net.galnera.mahoraga_reforged.capabilities.Variables.PLAYER_VARIABLES_CAPABILITY;

/**
 * Has no fields; all of the work happens in the constructor, so each new instance handles one
 * damage hit and is not needed afterwards.
 */
public class AnvilAndArrow {
	/**
	 * event may be null and is only used at the top tier when the rule is 5. The two damage-type
	 * blocks are separate ifs, so a source matching both types updates both counters.
	 */
	public AnvilAndArrow(Event event,LevelAccessor world, DamageSource damage, LivingEntity entity) {//Anvil-Arrow damage Start
		double anvil_adapt;
		double arrow_adapt;
		// The else-if ladder tests the counter as it was before this hit, so each hit falls into
		// exactly one tier: below 1 starts the counter, and 600, 3600, 12000, 48000 and 120000
		// bound the tiers above it.
		if(damage.m_276093_(DamageTypes.f_268526_)) {
			// Next counter value, taken from the value before any write on this hit. For example
			// 1 gives ceil(1.08) = 2 and 600 gives ceil(648.0) = 648.
			anvil_adapt=Math.ceil(1.08*(entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt);
			// Reads use orElse(new PlayerVariables()) while writes use ifPresent, so an entity
			// without the capability is read from a fresh default object and its counter is never
			// stored or advanced.
			if((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt<1) {
				entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(adapt -> { //adapt is the capability
					// Sets 1 instead of scaling, because 1.08 times zero stays zero; from 1 the
					// ceiling makes every later step grow by at least one.
					adapt.anviladapt = 1;
					adapt.syncPlayerVariables(entity);
				});
				// Only Player instances get chat messages; other entities still advance the
				// counter silently.
				if (entity instanceof Player _player)
					_player.m_5661_(Component.m_237113_("Adaptation initiated for anvil damage!"), (false));
			}
			else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt<600) {
				// No effect is applied in this first tier; protection starts only on hits taken
				// after the counter has passed 600.
				entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(adapt -> { //adapt is the capability
					adapt.anviladapt = anvil_adapt;
					adapt.syncPlayerVariables(entity);
				});
				// The test is strictly greater. For example 567 becomes ceil(612.36) = 613 and the
				// message fires, while a counter that becomes exactly 600 moves into the next tier
				// on its next hit with no message or sound.
				if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt>600) {
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation 1 gained for anvil damage!"), (false));
					if (world instanceof Level _level) {
						// Passing null as the player to m_5594_ means no player is left out of
						// hearing the sound at the entity's block position.
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					}
				}
			}
			else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt<3600) {
				// The effect lasts one tick, so it covers only the hit being handled. Its
				// amplifier comes from the old tier, so the hit that crosses a boundary still gets
				// the lower level.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
				entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(adapt -> { //adapt is the capability
					adapt.anviladapt = anvil_adapt;
					adapt.syncPlayerVariables(entity);
				});
				// For example 3400 becomes ceil(3672.0) = 3672, which passes 3600 and announces
				// level 2.
				if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt>3600) {
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation 2 gained for anvil damage!"), (false));
					if (world instanceof Level _level) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					}
				}
			}
			else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt<12000) {
				// Amplifier is min(tier, MAX_ADAPT_LEVEL - 1). For example, with the rule at 3
				// this gives min(1, 2) = 1, and the next tier gives min(2, 2) = 2.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,Math.min(1,world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), (false), (false)));
				entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(adapt -> {
					// Recomputed from the stored value rather than using anvil_adapt. Nothing has
					// written the counter since anvil_adapt was set, so both give the same number.
					adapt.anviladapt = Math.ceil(1.08*(entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt);
					adapt.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt>12000) {
					// Only this anvil tier also requires the player's level m_5776_() to be false
					// before sending the message; the sound below has no such check.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 3 gained for anvil damage!"), (false));
					if (world instanceof Level _level) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					}
				}
			}
			else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt<48000) {
				// Amplifier is min(2, rule - 1): 2 with the rule at 5, 1 with the rule at 2.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,Math.min(2,world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), (false), (false)));
				entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(adapt -> { //adapt is the capability
					adapt.anviladapt = Math.ceil(1.08*(entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt);
					adapt.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt>48000) {
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation 4 gained for anvil damage!"), (false));
					if (world instanceof Level _level) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					}
				}
			}
			else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt<120000) {
				// For example 112000 becomes ceil(120960.0) = 120960, which passes 120000 and
				// grants full adaptation.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,Math.min(3,world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), (false), (false)));
				entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(adapt -> { //adapt is the capability
					adapt.anviladapt = anvil_adapt;
					adapt.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt>120000) {
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Full adaptation gained for anvil damage!"), (false));
					if (entity instanceof ServerPlayer _player) {
						// Looks up the advancement by id through the player's server, which is why
						// only ServerPlayer takes this path.
						Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						// When m_8193_() is already true nothing is awarded; otherwise each
						// criterion string from m_8219_() is awarded in turn.
						if (!_ap.m_8193_()) {
							for (String criteria : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, criteria);
						}
					}
					if (world instanceof Level _level) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					}
				}
			}
			else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).anviladapt>=120000) {
				// Past 120000 the counter is never written again, so this branch runs on every
				// later hit. Only a rule value of 5 blocks the hit: cancelling wins over denying,
				// a null event or one that is neither does nothing, and no effect is applied.
				if(5==world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)){
					if (event != null && event.isCancelable()) {
						event.setCanceled(true);
					} else if (event != null && event.hasResult()) {
						event.setResult(Event.Result.DENY);
					}
				} else {
					// Any other rule value lets the hit through with amplifier min(3, rule - 1),
					// for example 3 for rule 4 and 2 for rule 3.
					entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3,world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), (false), (false)));
				}
			}
		}//Anvil End-Arrow Start
		// The same counter scheme runs on arrowadapt with the same thresholds; it differs in how
		// one sound is played and in the top tier.
		if(damage.m_276093_(DamageTypes.f_268739_)){
			// Computed once from the value before the hit; every write below stores this same
			// number.
			arrow_adapt=Math.ceil(1.08*(entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt);
			if((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt<1) {
				entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(adapt -> { //adapt is the capability
					adapt.arrowadapt = 1;
					adapt.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player)
					_player.m_5661_(Component.m_237113_("Adaptation initiated for arrow damage!"), (false));
			}
			else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt<600) {
				entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(adapt -> { //adapt is the capability
					adapt.arrowadapt = arrow_adapt;
					adapt.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt>600) {
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation 1 gained for arrow damage!"), (false));
					if (world instanceof Level _level) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					}
				}
			}
			else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt<3600) {
				// Same one-tick effect at amplifier 0 as the anvil's second tier.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
				entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(adapt -> { //adapt is the capability
					adapt.arrowadapt = arrow_adapt;
					adapt.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt>3600) {
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation 2 gained for arrow damage!"), (false));
					if (world instanceof Level _level) {
						// In this tier m_5776_() picks the route: when false, m_5594_ with a null
						// player as in the other tiers; when true, m_7785_ at the entity's exact
						// coordinates.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
						}
					}
				}
			}
			else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt<12000) {
				// Amplifier is min(1, rule - 1), which gives 1 for any rule value of 2 or more.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,Math.min(1,world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), (false), (false)));
				entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(adapt -> { //adapt is the capability
					adapt.arrowadapt = arrow_adapt;
					adapt.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt>12000) {
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation 3 gained for arrow damage!"), (false));
					if (world instanceof Level _level) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					}
				}
			} else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt<48000) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,Math.min(2,world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), (false), (false)));
				entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(adapt -> { //adapt is the capability
					adapt.arrowadapt = arrow_adapt;
					adapt.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt>48000) {
					if (entity instanceof Player _player)
						_player.m_5661_(Component.m_237113_("Adaptation 4 gained for arrow damage!"), (false));
					if (world instanceof Level _level) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
					}
				}
			} else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt<120000) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3,world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), (false), (false)));
				entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(adapt -> { //adapt is the capability
					adapt.arrowadapt = arrow_adapt;
					adapt.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt>120000) {
					// As in the anvil's 12000 tier, this message also requires the player's level
					// m_5776_() to be false.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Full adaptation gained for arrow damage!"), (false));
					if (entity instanceof ServerPlayer _player) {
						Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (!_ap.m_8193_()) {
							for (String criteria : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, criteria);
						}
					}
					// Plays through the LevelAccessor directly instead of after a Level check as
					// the other tiers do.
					world.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
				}
			} else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt>=120000
					&& world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)==5) {
				// Unlike the anvil branch, rule 5 here also applies the effect and the attribute
				// modifier after cancelling or denying the event.
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				} else if (event != null && event.hasResult()) {
					event.setResult(Event.Result.DENY);
				}
				// Short knockback resistance boost, removed again two ticks later
				entity.m_21051_(Attributes.f_22278_).m_22118_(new AttributeModifier(ModUtils.adaptation_uuid, "mahoraga_adaptation", 1, AttributeModifier.Operation.ADDITION));
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3,world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), (false), (false)));
				// The server comes from the entity's own level, not from the world argument.
				MinecraftServer server = entity.m_9236_().m_7654_();
				// The task runs at the server's current tick count m_129921_() plus 2, and it
				// removes the modifier by adaptation_uuid, the same UUID used when adding it.
				server.m_6937_(new TickTask(entity.m_9236_().m_7654_().m_129921_() + 2, () -> {
					entity.m_21051_(Attributes.f_22278_).m_22120_(ModUtils.adaptation_uuid);
				}));
			} else if ((entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).arrowadapt>=120000) {
				// Under any other MAX_ADAPT_LEVEL the hit goes through with the capped effect, as
				// for the anvil.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3,world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), (false), (false)));
			}
		}
	}
}
