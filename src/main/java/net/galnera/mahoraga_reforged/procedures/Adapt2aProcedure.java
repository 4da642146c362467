/*
 * Grows per-damage-type adaptation counters, kept in the entity's PLAYER_VARIABLES_CAPABILITY,
 * each time an entity wearing the WHEEL item is hurt, and uses those counters to choose extra
 * effects for the hit. onEntityAttacked receives each LivingHurtEvent and passes the event, the
 * entity's level, the damage source and the entity to execute. execute then runs one independent
 * block for each of four damage type keys. Each block reads its counter, picks a tier from the
 * thresholds 1, 600, 3600, 12000, 48000 and 120000, multiplies the counter by a fixed factor,
 * writes it back with a sync, and marks the crossing into the next tier with a chat message and
 * the wheelturn sound. At 120000 and above, the MAX_ADAPT_LEVEL game rule decides between
 * cancelling the hurt event and applying a capped one-tick f_19606_ effect. The f_268724_ block
 * can also move the entity to the surface or to the world spawn.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class Adapt2aProcedure {
    /**
     * Runs once per LivingHurtEvent, which Forge fires before the damage is applied. That ordering
     * is why cancelling the event inside execute can stop a hit entirely.
     */
    @SubscribeEvent
    public static void onEntityAttacked(LivingHurtEvent event) {
        // execute dereferences the entity on its first line, so a null event or entity must stop
        // here. There is no other filtering, so every hurt entity reaches execute, player or not.
        if (event != null && event.getEntity() != null) {
            // m_9236_ supplies the entity's own level. execute uses it for the game rule lookups
            // and, when it is a Level, for playing sounds.
            execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity());
        }
    }

    /**
     * Takes the generic Event type, so the top-tier cancellation goes through isCancelable and
     * hasResult. The entity may be any LivingEntity. The chat, advancement and connection steps
     * each check for Player or ServerPlayer before they run.
     */
    private static void execute(Event event, LevelAccessor world, DamageSource damagesource, LivingEntity entity) {
        // Everything below needs the WHEEL item either in the HEAD equipment slot or as the stack
        // CuriosUtils.getStack returns for the entity. With neither, the method ends without
        // touching any counter.
        if (entity.m_6844_(EquipmentSlot.HEAD).m_41720_() == ItemRegistry.WHEEL.get()
                || CuriosUtils.getStack(entity).m_41720_() == ItemRegistry.WHEEL.get()) {
            // First of four separate if blocks, one per damage type key. They are not chained with
            // else, so each one is tested on every hit. All four follow the same tier ladder on
            // their own counter; this one uses mobprojectileadapt with a growth factor of 1.085.
            if (damagesource.m_276093_(DamageTypes.f_268534_)) {
                // Tier 0: a counter below 1, including 0 or a negative value, is set straight to 1
                // on this hit. No effect is applied in this tier.
                if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt < 1) {
                    double _setval = 1;
                    // ifPresent writes and syncs only when the entity actually has the capability.
                    // Without it nothing is stored, and every read falls back to a fresh
                    // PlayerVariables, so progress is not kept between hits for such an entity.
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.mobprojectileadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // Non-player entities still have their counter raised above; they just get no
                    // chat message.
                    if (entity instanceof Player _player)
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for mob projectile damage!"), (false));
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt < 600) {
                    // The new value is the old one times 1.085, rounded up to a whole number. For
                    // example, 600 becomes 651. The rounded result is held as a double because the
                    // capability field is a double.
                    double _setval = Math.ceil(1.085 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt);
                    // The ceil above matters here: a counter of 1 becomes ceil(1.085) = 2, while
                    // rounding to nearest would give round(1.085) = 1 and leave it stuck. Writing
                    // and syncPlayerVariables share one lambda, so every stored change is followed
                    // by a sync.
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.mobprojectileadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // The counter is read back after the write, so the message fires only on the
                    // hit whose new value passes 600. For example, 556 grows to ceil(603.26) =
                    // 604, which announces tier 1, and the next hit lands in the following branch.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt > 600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for mob projectile damage!"), (false));
                        // The sound needs a Level, so a LevelAccessor that is not one skips it.
                        // With null as the first argument of m_5594_, no player is left out of
                        // hearing it.
                        if (world instanceof Level _level) {
                            // The position is BlockPos.m_274561_ of the entity's current x, y and
                            // z. Volume and pitch are both 1, and the sound is looked up in
                            // ForgeRegistries.SOUND_EVENTS by the mahoraga_reforged:wheelturn id.
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt < 3600) {
                    // Tier 1 (600 up to 3600): each hit first applies a one-tick f_19606_ instance
                    // with amplifier 0 and both boolean flags false. This happens while the
                    // entity's own hurt event is still running, and the game rule plays no part at
                    // this tier.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                    // From here Math.round replaces Math.ceil. At 600 or more, each step of 8.5
                    // percent adds at least 51, so rounding can no longer stall; 600 becomes
                    // round(651.0) = 651, and 3000 becomes 3255.
                    double _setval = Math.round(1.085 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.mobprojectileadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // Crossing check against 3600. For example, 3500 grows to round(3797.5) =
                    // 3798, which passes 3600, so this hit announces tier 2 and the next hit
                    // enters the 12000 branch.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt > 3600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for mob projectile damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt < 12000) {
                    // Tier 2 (3600 up to 12000): the amplifier is the smaller of 1 and
                    // MAX_ADAPT_LEVEL minus 1. A rule value of 5 or 2 gives 1, while a value of 1
                    // gives 0, the same strength as the previous tier.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    double _setval = Math.round(1.085 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.mobprojectileadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // Same read-after-write crossing test, now against 12000. For example, 11500
                    // grows to round(12477.5) = 12478 and announces tier 3.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt > 12000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for mob projectile damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt < 48000) {
                    // Tier 3 (12000 up to 48000): the cap rises to 2. A MAX_ADAPT_LEVEL of 5 or 3
                    // gives amplifier 2, while 2 gives only 1.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    double _setval = Math.round(1.085 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.mobprojectileadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 45000 grows to round(48825.0) = 48825, which passes 48000 and
                    // announces tier 4.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt > 48000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for mob projectile damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt < 120000) {
                    // Tier 4 (48000 up to 120000): the cap is 3. MAX_ADAPT_LEVEL 5 gives min(3, 4)
                    // = 3, and 4 also gives 3.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    double _setval = Math.round(1.085 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.mobprojectileadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // The hit that takes the counter past 120000 announces full adaptation. For
                    // example, 111000 grows to round(120435.0) = 120435.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt > 120000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for mob projectile damage!"), (false));
                        // The advancement step needs a ServerPlayer, because it reaches the server
                        // through f_8924_ and the player's own advancement progress through
                        // m_8960_.
                        if (entity instanceof ServerPlayer _player) {
                            // Looks up the mahoraga_reforged:cycle_of_rebirth_and_enlightenment
                            // advancement by id. All four damage type blocks grant this same id,
                            // so reaching full adaptation in any one of them is enough.
                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            // Grants run only while the progress is not yet done. Each criterion
                            // name still listed is then granted, which completes the advancement
                            // in one pass. A later crossing in another block finds it done and
                            // skips the grant.
                            if (!_ap.m_8193_()) {
                                for (String criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, criteria);
                            }
                        }
                        // The sound plays after the message and the advancement step, at the
                        // entity's position.
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).mobprojectileadapt >= 120000) {
                    // Top tier (120000 and above): the counter no longer grows, so every later hit
                    // of this type comes here. Only a MAX_ADAPT_LEVEL of exactly 5 blocks the hit.
                    // Any other value, including a larger one such as 6, falls to the else branch
                    // and applies f_19606_ with amplifier min(3, rule - 1) = 3.
                    if (5 == world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) {
                        // LivingHurtEvent can be cancelled, so for the event from onEntityAttacked
                        // this branch is the one that runs and the hurt does not go through. The
                        // hasResult branch only matters for an event that cannot be cancelled.
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                }
            }
            // Second block, keyed to f_268468_ and the onfireadapt counter. It keeps the same
            // tiers and messages, worded for burning damage, but grows by 1.08.
            if (damagesource.m_276093_(DamageTypes.f_268468_)) {
                // As before, a first hit with the counter below 1 only sets it to 1. On the next
                // hit the ceil step turns 1 into ceil(1.08) = 2.
                if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt < 1) {
                    double _setval = 1;
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.onfireadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    if (entity instanceof Player _player)
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for burning damage!"), (false));
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt < 600) {
                    // 1.08 growth rounded up to a whole number. For example, 500 becomes 540.
                    double _setval = Math.ceil(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.onfireadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // Crossing test for tier 1. For example, 556 grows to ceil(600.48) = 601, just
                    // past 600.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt > 600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for burning damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt < 3600) {
                    // Tier 1 for burning matches the mob projectile block: amplifier 0, whatever
                    // the game rule says.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                    // With 1.08 the first step from 600 is 48, so 600 becomes round(648.0) = 648.
                    double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.onfireadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 3400 grows to round(3672.0) = 3672, which passes 3600 and
                    // announces tier 2.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt > 3600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for burning damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt < 12000) {
                    // Cap of 1 on the amplifier, tied to MAX_ADAPT_LEVEL minus 1 as in the other
                    // blocks.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.onfireadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 11200 grows to round(12096.0) = 12096, past 12000.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt > 12000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for burning damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt < 48000) {
                    // Cap of 2 for this tier. A MAX_ADAPT_LEVEL of 2 still limits it to 1.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.onfireadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 44800 becomes round(48384.0) = 48384, which announces tier 4
                    // for burning.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt > 48000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for burning damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt < 120000) {
                    // Cap of 3 for this tier.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.onfireadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 111200 becomes round(120096.0) = 120096, which announces full
                    // adaptation for burning.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt > 120000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for burning damage!"), (false));
                        if (entity instanceof ServerPlayer _player) {
                            // Same advancement id as in the other blocks. The done check below
                            // keeps a second completion from granting anything.
                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).onfireadapt >= 120000) {
                    // Top tier for burning, with the same check for a rule value of exactly 5 as
                    // the mob projectile block.
                    if (5 == world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) {

                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                }
            }
            // Third block, keyed to f_268724_ and outofworldadapt, grows by a factor of 1.2.
            // Besides the usual tiers, its top tier can also move the entity, which none of the
            // other blocks do.
            if (damagesource.m_276093_(DamageTypes.f_268724_)) {
                // Tier 0 as in the other blocks; the start message here is worded for nihilism
                // damage.
                if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt < 1) {
                    double _setval = 1;
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.outofworldadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    if (entity instanceof Player _player)
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for nihilism damage!"), (false));
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt < 600) {
                    // 1.2 growth rounded up. For example, 600 becomes 720 and 12000 becomes 14400.
                    double _setval = Math.ceil(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.outofworldadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 501 grows to ceil(601.2) = 602, which passes 600 and announces
                    // tier 1.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt > 600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for nihilism damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt < 3600) {
                    // With 1.2, each hit adds a fifth, so fewer hits are needed per tier than in
                    // the first two blocks. From 600 the counter goes 720, 864, 1037, 1244, 1493,
                    // 1792, 2150, 2580, 3096 and then 3715, so the tenth hit in this tier
                    // announces tier 2.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                    double _setval = Math.round(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.outofworldadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // Crossing into tier 2 happens on the hit whose stored value passes 3600.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt > 3600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for nihilism damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt < 12000) {
                    // Cap of 1 on the amplifier, as in the other blocks.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    double _setval = Math.round(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.outofworldadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 10500 grows to round(12600.0) = 12600, past 12000.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt > 12000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for nihilism damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt < 48000) {
                    // Cap of 2 for this tier.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    double _setval = Math.round(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.outofworldadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 42000 becomes round(50400.0) = 50400, which announces tier 4.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt > 48000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for nihilism damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt < 120000) {
                    // Cap of 3 for this tier.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    double _setval = Math.round(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.outofworldadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 100500 becomes round(120600.0) = 120600, which announces full
                    // adaptation for nihilism damage.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt > 120000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for nihilism damage!"), (false));
                        if (entity instanceof ServerPlayer _player) {
                            // Same advancement id as the other blocks.
                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outofworldadapt >= 120000) {
                    // Same check for a rule value of exactly 5. The relocation steps below run
                    // afterwards either way, whether the event was cancelled or the effect
                    // applied.
                    if (5 == world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    // The top tier relocates the entity only when it is below y = -65; above that,
                    // the check before is the whole of the handling. The sound plays before the
                    // move, so it sounds at the old position.
                    if (entity.m_20186_() < -65) {
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                        // Samples the MOTION_BLOCKING_NO_LEAVES heightmap at the entity's x and z
                        // cast to int, which truncates toward zero, so x = -3.7 samples column -3.
                        // A height from -63 up to but not including 320 is used as the landing
                        // height; any other value falls through to the spawn move.
                        if (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) entity.m_20185_(), (int) entity.m_20189_()) >= -63 && world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) entity.m_20185_(), (int) entity.m_20189_()) < 320) {
                            // m_6021_ moves the entity to that height while keeping its fractional
                            // x and z, even though the column was picked from their truncated
                            // values.
                            entity.m_6021_(entity.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) entity.m_20185_(), (int) entity.m_20189_()), entity.m_20189_());
                            if (entity instanceof ServerPlayer _ent) {
                                // For a ServerPlayer, the move is also sent through the connection
                                // f_8906_ with the current yaw and pitch. The height is queried
                                // again, which gives the same column because x and z did not
                                // change.
                                _ent.f_8906_.m_9774_(entity.m_20185_(),
                                        world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) entity.m_20185_(), (int) entity.m_20189_()),
                                        entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
                            }
                        } else {
                            // Out-of-range height: only a ServerPlayer on a non-client level is
                            // first sent to the Level.f_46428_ dimension. Any other entity goes
                            // straight to the spawn move.
                            if (entity instanceof ServerPlayer _player && !entity.m_9236_().m_5776_()) {
                                ResourceKey<Level> destinationType = Level.f_46428_;
                                // When the player is already in the destination dimension, or the
                                // server has no level for the key, no packets are sent and the
                                // dimension stays the same, but the spawn move below still runs.
                                ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
                                // The switch keeps the player's current x, y, z, yaw and pitch in
                                // the new level. The position is then replaced by the spawn move
                                // that follows.
                                if (nextLevel != null && _player.m_9236_().m_46472_() != destinationType) {
                                    // A ClientboundGameEventPacket of type f_132157_ with value 0
                                    // is sent before m_8999_ moves the player into nextLevel.
                                    _player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
                                    _player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(),
                                            _player.m_146908_(), _player.m_146909_());
                                    // After the move, the player's abilities and one
                                    // ClientboundUpdateMobEffectPacket per active effect are sent,
                                    // so the client holds them for the new level.
                                    _player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
                                    for (MobEffectInstance effect : _player.m_21220_())
                                        _player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), effect));
                                    // The sequence ends with a level event packet at
                                    // BlockPos.f_121853_. Like the packets before it, it is sent
                                    // only when the dimension actually changed.
                                    _player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
                                }
                            }
                            // Spawn coordinates come from the level data of world, the level
                            // passed to execute, not from nextLevel.
                            entity.m_6021_(world.m_6106_().m_6789_(), world.m_6106_().m_6527_(), world.m_6106_().m_6526_());
                            if (entity instanceof ServerPlayer _ent) {
                                // Repeats the spawn move for a ServerPlayer's connection, keeping
                                // the current yaw and pitch.
                                _ent.f_8906_.m_9774_(world.m_6106_().m_6789_(), world.m_6106_().m_6527_(), world.m_6106_().m_6526_(), entity.m_146908_(), entity.m_146909_());
                            }
                        }
                    }
                }
            }
            // Fourth block, keyed to f_286973_ and outsideborderadapt. It uses the 1.2 factor and
            // the same tiers as the nihilism block but has no relocation at the top.
            if (damagesource.m_276093_(DamageTypes.f_286973_)) {
                if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt < 1) {
                    double _setval = 1;
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.outsideborderadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // Unlike the other three start messages, this one is sent only when the
                    // player's level is not client side.
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for border damage!"), (false));
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt < 600) {
                    // 1.2 growth rounded up. For example, 48000 becomes 57600.
                    double _setval = Math.ceil(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.outsideborderadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 550 grows to ceil(660.0) = 660, which passes 600 and announces
                    // tier 1 for border damage.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt > 600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for border damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt < 3600) {
                    // Amplifier 0 in tier 1, as in every block.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                    double _setval = Math.round(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.outsideborderadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 3100 grows to round(3720.0) = 3720, past 3600.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt > 3600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for border damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt < 12000) {
                    // Cap of 1 on the amplifier, following MAX_ADAPT_LEVEL minus 1.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    double _setval = Math.round(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.outsideborderadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 10200 grows to round(12240.0) = 12240, which announces tier 3.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt > 12000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for border damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt < 48000) {
                    // Cap of 2 for this tier.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    double _setval = Math.round(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.outsideborderadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 40500 grows to round(48600.0) = 48600, past 48000.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt > 48000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for border damage!"), (false));
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt < 120000) {
                    // Cap of 3 for this tier.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    double _setval = Math.round(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.outsideborderadapt = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                    // For example, 100200 grows to round(120240.0) = 120240, which announces full
                    // adaptation for border damage.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt > 120000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for border damage!"), (false));
                        if (entity instanceof ServerPlayer _player) {
                            // Same advancement id. If another block already completed it, the done
                            // check skips the grant.
                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).outsideborderadapt >= 120000) {
                    // Top tier for border damage: the hurt event is cancelled when MAX_ADAPT_LEVEL
                    // is exactly 5, and otherwise the capped f_19606_ effect is applied. Nothing
                    // else in execute runs after this block.
                    if (5 == world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) {

                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                }
            }
        }
    }
}
