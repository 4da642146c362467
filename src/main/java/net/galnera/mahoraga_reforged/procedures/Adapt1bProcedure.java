/*
 * Counts how often each of seven damage types hurts an entity that wears ItemRegistry.WHEEL,
 * either in its head slot or in the stack CuriosUtils.getStack returns, and turns each count into
 * an adaptation tier. onEntityAttacked forwards every LivingHurtEvent to execute. execute runs
 * seven independent blocks, one per DamageTypes key, and each block owns one counter field of the
 * Variables.PlayerVariables capability. A counter starts at 1 and is multiplied by a fixed factor
 * on each hit. Its value before the hit picks the reaction: a one-tick MobEffects.f_19606_
 * instance capped by the MAX_ADAPT_LEVEL game rule, text and a sound at each threshold, an
 * advancement at the last one, and cancellation at the top when that rule is 5.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The annotation lets Forge's event bus find the static handler below without manual registration.
 * The class keeps no fields, so every value it reacts to is read from the entity's capability on
 * each call.
 */
@Mod.EventBusSubscriber
public class Adapt1bProcedure {
    /**
     * Runs once for each LivingHurtEvent posted for any living entity, not only players. The wheel
     * test inside execute decides whether anything happens at all.
     */
    @SubscribeEvent
    public static void onEntityAttacked(LivingHurtEvent event) {
        // The event is passed on so the top tiers can cancel it. The level comes from the hurt
        // entity rather than from the damage source, so sounds and game-rule reads use the
        // victim's level.
        execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity());
    }

    /**
     * Walks one hurt through the seven damage-type ladders. Every tier decision reads a counter
     * through getCapability(...).orElse(new Variables.PlayerVariables()), so an entity without the
     * capability is judged on a fresh instance's field, while every write goes through ifPresent
     * and is dropped for such an entity. The capability is fetched again for each condition, so a
     * check placed after a write sees the new value. The event may be null; only the top tiers use
     * it, and they test for that first.
     */
    private static void execute(Event event, LevelAccessor world, DamageSource damagesource, LivingEntity entity) {
        // Either slot satisfies the test, and an entity with the wheel in both places is still
        // processed once. With the wheel in neither slot, the method returns without touching any
        // counter.
        if (entity.m_6844_(EquipmentSlot.HEAD).m_41720_() == ItemRegistry.WHEEL.get() || CuriosUtils.getStack(entity).m_41720_() == ItemRegistry.WHEEL.get()) {
            // The seven type checks are separate if statements rather than one else-if chain, so a
            // source matching more than one key advances every matching counter during the same
            // hurt. Inside each type the tiers form an else-if ladder, so at most one tier runs
            // per hit.
            if (damagesource.m_276093_(DamageTypes.f_268671_)) {
                // First tier. A counter below 1, which covers zero and negative values, is set to
                // 1 and no effect is applied, so the first hit of a type is never reduced by this
                // code.
                if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt < 1) {
                    {
                        // The value is held in a local that the lambda below captures, since a
                        // Java lambda may only use effectively final locals.
                        double _setval = 1;
                        // The write and then syncPlayerVariables with the entity run, in that
                        // order, only when the capability exists. Without it nothing is stored,
                        // and the next hit is judged on a fresh instance again.
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.falladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // Non-player entities still advance their counter but receive no text, since
                    // only a Player takes the message call here.
                    if (entity instanceof Player _player)
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for fall damage!"), false);
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt < 600) {
                    {
                        // Math.ceil returns a whole number, so the counter, though a double,
                        // always holds integers after a step. Worked at 1.04: 500 becomes 520, and
                        // 580 becomes 604, which crosses 600 on this hit.
                        double _setval = Math.ceil(1.04 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt);
                        // The value is written back before the threshold test below. That test
                        // fetches the capability afresh, so it compares the grown value, not the
                        // one this branch was chosen on.
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.falladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // The test is strictly greater than 600 and sits only in the branch that held
                    // a value under 600 before the hit. The text and sound therefore fire only on
                    // the single hit that crosses; the following hit is handled by the next tier.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt > 600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for fall damage!"), false);
                        // The sound call needs a Level, while execute holds only a LevelAccessor,
                        // so any other accessor type skips it. It uses the wheelturn id in the
                        // mod's namespace and the entity's coordinates converted to a block
                        // position. Every threshold in this method ends with this same call.
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt < 3600) {
                    // Tier from 600 up to 3600. A MobEffects.f_19606_ instance lasting 1 tick,
                    // with amplifier 0 and both flags false, is applied before the counter grows,
                    // so the amplifier reflects the tier the entity held when the hit arrived.
                    // This tier ignores the game rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                    {
                        // From here on the counter grows by Math.round instead of Math.ceil.
                        // Rounding alone would stall small values: round(1.04 × 1) is 1. At 600 or
                        // more a 4% step adds at least 24, so growth continues. Worked: 600
                        // becomes 624, and 3500 becomes 3640, which crosses 3600.
                        double _setval = Math.round(1.04 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.falladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // The crossing rule is the same as in the tier below, now at 3600. Every later
                    // tier keeps this text-and-sound pair and changes only the number in the
                    // message.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt > 3600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for fall damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt < 12000) {
                    // The amplifier is the smaller of 1 and MAX_ADAPT_LEVEL minus 1. Worked: a
                    // rule of 5 gives min(1, 4) = 1, a rule of 1 gives min(1, 0) = 0 (the same as
                    // the tier below), and a rule of 0 gives -1.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.04: 11600 becomes 12064, which crosses 12000 and triggers
                        // the text below on this hit.
                        double _setval = Math.round(1.04 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.falladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // Reached only by the hit that lifts the counter from under 12000 to over it,
                    // since the branch itself requires a starting value below 12000.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt > 12000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for fall damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt < 48000) {
                    // The cap rises to 2. Worked: a rule of 5 gives min(2, 4) = 2, while a rule of
                    // 2 gives min(2, 1) = 1. A low rule therefore flattens the upper tiers onto
                    // the same amplifier.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.04: 46200 becomes 48048 and crosses 48000.
                        double _setval = Math.round(1.04 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.falladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // The fourth threshold follows the same single-crossing rule, with the message
                    // naming level 4.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt > 48000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for fall damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt < 120000) {
                    // Last counting tier, with the cap at 3. A rule of 5 gives min(3, 4) = 3 and a
                    // rule of 4 gives min(3, 3) = 3, while a rule of 3 stops at 2.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.04: 116000 becomes 120640 and crosses 120000. This is the
                        // last write to the counter, because the top tier below only reacts and
                        // never multiplies again.
                        double _setval = Math.round(1.04 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.falladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // Unlike the lower thresholds, the crossing hit also grants an advancement to
                    // a ServerPlayer, and this happens before the sound call.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt > 120000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for fall damage!"), false);
                        // The advancement is looked up by the id
                        // mahoraga_reforged:cycle_of_rebirth_and_enlightenment, and the player's
                        // progress comes through m_8960_. All seven ladders use the same id, so
                        // whichever damage type crosses first reaches it.
                        if (entity instanceof ServerPlayer _player) {
                            Advancement _adv = _player.f_8924_.m_129889_()
                                    .m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            // The progress is guarded by its m_8193_ check. When that check fails,
                            // every string returned by m_8219_ is passed to m_135988_ for this
                            // advancement, one criterion at a time.
                            if (!_ap.m_8193_()) {
                                for (String criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).falladapt >= 120000) {
                    // At the highest adaptation level the damage is negated entirely
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        // The rule must equal exactly 5; a larger value, like any other, takes the
                        // effect branch instead. The parameter is typed as the generic Event, so
                        // cancelability is asked at run time rather than assumed.
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            // Reached only for an event that cannot be canceled but carries a
                            // result. A LivingHurtEvent from onEntityAttacked takes the cancel
                            // branch above, because that event type is cancelable.
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        // Below rule 5 the top tier keeps applying the capped effect on every hit,
                        // with the same cap of 3 as the tier before it: a rule of 4 yields 3 and a
                        // rule of 2 yields 1. The counter is not touched here, so it stays at its
                        // crossing value.
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    }
                }
            }
            // Second ladder. It has the same tiers and thresholds as the first but its own
            // counter, fallingblockadapt, and a growth factor of 1.2, the largest of the seven, so
            // it climbs fastest.
            if (damagesource.m_276093_(DamageTypes.f_268659_)) {
                // Starting value 1 again. The first hit of this type only starts the count and
                // applies no effect.
                if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt < 1) {
                    {
                        double _setval = 1;
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingblockadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity instanceof Player _player)
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for debris damage!"), false);
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt < 600) {
                    {
                        // Worked at 1.2 with ceil: 1 becomes 2, 2 becomes 3 (2.4 rounded up), 8
                        // becomes 10, 18 becomes 22, and 501 becomes 602 (601.2 rounded up), which
                        // passes 600 on this hit.
                        double _setval = Math.ceil(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingblockadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // Strict comparison again, so only the hit that leaves the under-600 branch
                    // with a larger value announces the first level.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt > 600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for debris damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt < 3600) {
                    // Amplifier 0 while the counter is under 3600. At 1.2 the counter goes from
                    // 600 past 3600 in about ten hits, against roughly forty-six at the first
                    // ladder's 1.04.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                    {
                        // Worked at 1.2 with rounding: 3100 becomes 3720 and crosses 3600.
                        double _setval = Math.round(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingblockadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt > 3600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for debris damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt < 12000) {
                    // The amplifier is capped by the rule as in the first ladder. The cap depends
                    // only on the game rule and the tier, never on which damage type is handled.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.2: 10100 becomes 12120 and crosses 12000.
                        double _setval = Math.round(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingblockadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt > 12000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for debris damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt < 48000) {
                    // The cap is min(2, rule - 1), matching the same tier of every other ladder.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.2: 40100 becomes 48120 and crosses 48000.
                        double _setval = Math.round(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingblockadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt > 48000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for debris damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt < 120000) {
                    // Last counting tier for this counter, with the cap at 3.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.2: 100100 becomes 120120. That is the crossing hit which
                        // also reaches the advancement code below.
                        double _setval = Math.round(1.2 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingblockadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt > 120000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for debris damage!"), false);
                        // Same advancement id and the same progress check as in the first ladder,
                        // so all full adaptations feed one advancement.
                        if (entity instanceof ServerPlayer _player) {
                            Advancement _adv = _player.f_8924_.m_129889_()
                                    .m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingblockadapt >= 120000) {
                    // Top tier for fallingblockadapt. The same exact-5 rule test decides between
                    // canceling the hurt and applying the capped effect.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        // The effect is applied anew on each top-tier hit, since the 1-tick
                        // instance does not carry over between hurts.
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    }
                }
            }
            // Third ladder, on fallingstaladapt, with a factor of 1.08.
            if (damagesource.m_276093_(DamageTypes.f_268513_)) {
                // The first hit of this type sets the counter to 1 and sends the start text; no
                // effect or sound is involved.
                if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt < 1) {
                    {
                        double _setval = 1;
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingstaladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity instanceof Player _player)
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for stalactite damage!"), false);
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt < 600) {
                    {
                        // Worked at 1.08 with ceil: below 13 each hit adds exactly 1 (12 becomes
                        // 13), 13 becomes 15, and 556 becomes 601 (600.48 rounded up), crossing
                        // 600.
                        double _setval = Math.ceil(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingstaladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt > 600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for stalactite damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt < 3600) {
                    // Fixed amplifier 0 for the 600-to-3600 range, applied before the growth
                    // below.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                    {
                        // Worked at 1.08: 3400 becomes 3672 and crosses 3600.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingstaladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt > 3600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for stalactite damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt < 12000) {
                    // Cap of 1 under the rule, as in the matching tier of the other ladders.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.08: 11200 becomes 12096 and crosses 12000.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingstaladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt > 12000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for stalactite damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt < 48000) {
                    // Cap of 2 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.08: 44500 becomes 48060 and crosses 48000.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingstaladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt > 48000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for stalactite damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt < 120000) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.08: 111200 becomes 120096, the crossing hit for full
                        // adaptation.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingstaladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt > 120000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for stalactite damage!"), false);
                        // Advancement grant on full adaptation, with the same id and check as the
                        // other ladders.
                        if (entity instanceof ServerPlayer _player) {
                            Advancement _adv = _player.f_8924_.m_129889_()
                                    .m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fallingstaladapt >= 120000) {
                    // Exact-5 test for the stalactite top tier; any other rule value keeps
                    // applying the effect instead of canceling.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    }
                }
            }
            // Fourth ladder, on fireballadapt, at 1.08 like the third. With the same hit history,
            // both counters therefore hold the same value.
            if (damagesource.m_276093_(DamageTypes.f_268684_)) {
                // The start branch mirrors the other ladders: the counter is set to 1, then the
                // text goes to players only.
                if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt < 1) {
                    {
                        double _setval = 1;
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity instanceof Player _player)
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for fireball damage!"), false);
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt < 600) {
                    {
                        // Worked at 1.08: 590 becomes 638, which crosses 600 on this hit.
                        double _setval = Math.ceil(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // Announces level 1 only on the crossing hit, as in every ladder.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt > 600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for fireball damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt < 3600) {
                    // From 600 on every fireball hit applies the effect before the counter grows;
                    // the tier just passed applied none.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                    {
                        // Worked at 1.08: 3350 becomes 3618 and crosses 3600.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt > 3600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for fireball damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt < 12000) {
                    // Cap of 1 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.08: 11150 becomes 12042 and crosses 12000.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt > 12000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for fireball damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt < 48000) {
                    // Cap of 2 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.08: 44450 becomes 48006 and crosses 48000.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt > 48000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for fireball damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt < 120000) {
                    // Cap of 3 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.08: 111150 becomes 120042, crossing into full adaptation.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt > 120000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for fireball damage!"), false);
                        // The advancement step runs only for a ServerPlayer; a plain Player still
                        // gets the text above.
                        if (entity instanceof ServerPlayer _player) {
                            Advancement _adv = _player.f_8924_.m_129889_()
                                    .m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireballadapt >= 120000) {
                    // Fireball top tier: with the rule at 5 the hurt is canceled, otherwise the
                    // capped effect is applied.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    }
                }
            }
            // Fifth ladder, on fireworkadapt, also at 1.08.
            if (damagesource.m_276093_(DamageTypes.f_268428_)) {
                if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt < 1) {
                    {
                        double _setval = 1;
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireworkadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity instanceof Player _player)
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for firework damage!"), false);
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt < 600) {
                    {
                        // Worked with ceil: 1 becomes 2, 5 becomes 6 (5.4 rounded up), and 560
                        // becomes 605 (604.8 rounded up), crossing 600.
                        double _setval = Math.ceil(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireworkadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // Level-1 text and sound on the single crossing hit.
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt > 600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for firework damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt < 3600) {
                    // The tier just passed gave no effect; from this tier on every firework hit
                    // applies one before the counter grows.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                    {
                        // Worked at 1.08: 3340 becomes 3607 (3607.2 rounded) and crosses 3600.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireworkadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt > 3600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for firework damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt < 12000) {
                    // Cap of 1 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.08: 11120 becomes 12010 (12009.6 rounded) and crosses 12000.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireworkadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt > 12000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for firework damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt < 48000) {
                    // Cap of 2 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.08: 44480 becomes 48038 (48038.4 rounded) and crosses 48000.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireworkadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt > 48000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for firework damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt < 120000) {
                    // Cap of 3 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.08: 111130 becomes 120020 (120020.4 rounded), crossing into
                        // full adaptation.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireworkadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt > 120000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for firework damage!"), false);
                        // The same advancement is reached again by this ladder, guarded by its
                        // progress check.
                        if (entity instanceof ServerPlayer _player) {
                            Advancement _adv = _player.f_8924_.m_129889_()
                                    .m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).fireworkadapt >= 120000) {
                    // Firework top tier, using the same exact-5 cancel test as the others.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    }
                }
            }
            // Sixth ladder, on flyintowalladapt, with a factor of 1.1.
            if (damagesource.m_276093_(DamageTypes.f_268576_)) {
                // The start branch is as in every ladder: the first hit only sets the counter to
                // 1.
                if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt < 1) {
                    {
                        double _setval = 1;
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.flyintowalladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity instanceof Player _player)
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for velocity damage!"), false);
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt < 600) {
                    {
                        // Worked at 1.1 with ceil: 1 becomes 2, 9 becomes 10 (9.9 rounded up), and
                        // 547 becomes 602 (601.7 rounded up), crossing 600.
                        double _setval = Math.ceil(1.1 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.flyintowalladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt > 600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for velocity damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt < 3600) {
                    // Amplifier 0 in the 600-to-3600 range, regardless of the game rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                    {
                        // Worked at 1.1: 3300 becomes 3630 and crosses 3600.
                        double _setval = Math.round(1.1 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.flyintowalladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt > 3600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for velocity damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt < 12000) {
                    // Cap of 1 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.1: 11000 becomes 12100 and crosses 12000.
                        double _setval = Math.round(1.1 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.flyintowalladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt > 12000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for velocity damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt < 48000) {
                    // Cap of 2 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.1: 43700 becomes 48070 and crosses 48000.
                        double _setval = Math.round(1.1 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.flyintowalladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt > 48000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for velocity damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt < 120000) {
                    // Cap of 3 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.1: 109200 becomes 120120, crossing into full adaptation.
                        double _setval = Math.round(1.1 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.flyintowalladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt > 120000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for velocity damage!"), false);
                        // Advancement grant for a ServerPlayer, the same as in every other ladder.
                        if (entity instanceof ServerPlayer _player) {
                            Advancement _adv = _player.f_8924_.m_129889_()
                                    .m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).flyintowalladapt >= 120000) {
                    // Top tier for flyintowalladapt. Exactly 5 cancels the hurt; other rule values
                    // apply the capped effect.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    }
                }
            }
            // Seventh ladder, on freezeadapt at 1.08. Unlike the others, its top tier also acts on
            // the blocks around the entity.
            if (damagesource.m_276093_(DamageTypes.f_268444_)) {
                // Start branch: the counter is set to 1 and the text is sent, with no effect.
                if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt < 1) {
                    {
                        double _setval = 1;
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.freezeadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity instanceof Player _player)
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for freeze damage!"), false);
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt < 600) {
                    {
                        // Worked at 1.08 with ceil: 1 becomes 2 and 556 becomes 601, the same path
                        // as the other 1.08 ladders.
                        double _setval = Math.ceil(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.freezeadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt > 600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for freeze damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt < 3600) {
                    // Fixed amplifier 0 for the 600-to-3600 range.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                    {
                        // Worked at 1.08: 3334 becomes 3601 (3600.72 rounded), just over 3600.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.freezeadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt > 3600) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for freeze damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt < 12000) {
                    // Cap of 1 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.08: 11112 becomes 12001 (12000.96 rounded), just over 12000.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.freezeadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt > 12000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for freeze damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt < 48000) {
                    // Cap of 2 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.08: 44445 becomes 48001 (48000.6 rounded), just over 48000.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.freezeadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt > 48000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for freeze damage!"), false);
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt < 120000) {
                    // Cap of 3 under the rule.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    {
                        // Worked at 1.08: 111112 becomes 120001 (120000.96 rounded), crossing into
                        // full adaptation.
                        double _setval = Math.round(1.08 * entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.freezeadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt > 120000) {
                        if (entity instanceof Player _player)
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for freeze damage!"), false);
                        // Advancement grant for a ServerPlayer on the freeze crossing hit.
                        if (entity instanceof ServerPlayer _player) {
                            Advancement _adv = _player.f_8924_.m_129889_()
                                    .m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()).freezeadapt >= 120000) {
                    // Break the matching blocks directly adjacent to the entity on every side
                    for (Direction directioniterator : Direction.values()) {
                        // Each of the six Direction values adds its three per-axis values from
                        // m_122429_, m_122430_ and m_122431_ to the entity's exact coordinates,
                        // and the result is converted to a block position. So the six neighbours
                        // of the block holding the entity's position are tested against
                        // Blocks.f_152499_.
                        if (Blocks.f_152499_ == world.m_8055_(BlockPos.m_274561_(directioniterator.m_122429_() + entity.m_20185_(), entity.m_20186_() + directioniterator.m_122430_(),
                                directioniterator.m_122431_() + entity.m_20189_())).m_60734_()) {
                            // The same position expression is computed again for the m_46961_
                            // call, with false as its second argument. This runs on every top-tier
                            // freeze hit, before the game-rule test and whatever its outcome.
                            world.m_46961_(BlockPos.m_274561_(directioniterator.m_122429_() + entity.m_20185_(), entity.m_20186_() + directioniterator.m_122430_(),
                                    directioniterator.m_122431_() + entity.m_20189_()), false);
                        }
                    }
                    // The block step above happens whether the hurt is then canceled or only
                    // softened by the effect.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        // As in the other ladders, below rule 5 the effect is applied on each hit
                        // with amplifier min(3, rule - 1), and the counter stays where it is.
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                    }
                }
            }
        }
    }
}
