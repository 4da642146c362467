package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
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
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class Adapt1cProcedure {

    /**
     * Called once per LivingHurtEvent for any living entity, players or not; filtering by worn
     * item and damage type is left entirely to execute. The value of event.getEntity().m_9236_()
     * becomes the world argument, so the game rules read and the sound calls made below use
     * whatever the hurt entity's m_9236_() returns.
     */
    @SubscribeEvent
    public static void onEntityAttacked(LivingHurtEvent event) {
        // The event is handed over as a plain Event because execute needs it only for setCanceled
        // or setResult in the top tiers; the damage source and entity are read from it once here
        // and passed separately.
        execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity());
    }

    /**
     * Reads and writes nine separate counters on the entity's Variables.PlayerVariables
     * capability, one per DamageTypes key tested below. The type tests are separate if statements,
     * not an else-if chain, so a source matching more than one key advances every matching counter
     * in one call. Within a block at most one tier runs per call, chosen from the counter's value
     * before the update, so a counter moves at most one step per hurt event. Every access repeats
     * getCapability(...).orElse(new Variables.PlayerVariables()); without the capability the read
     * sees a fresh object while ifPresent writes nothing, so such an entity never keeps progress.
     */
    private static void execute(Event event, LevelAccessor world, DamageSource damagesource, LivingEntity entity) {
        // Check if the entity is wearing the WHEEL item in head slot or has it in curios
        boolean hasWheel = entity.m_6844_(EquipmentSlot.HEAD).m_41720_() == ItemRegistry.WHEEL.get()
                || CuriosUtils.getStack(entity).m_41720_() == ItemRegistry.WHEEL.get();

        // All damage types except magic only adapt while the wheel is worn
        if (hasWheel) {
            // Block for DamageTypes.f_268433_ with counter genericadapt and factor 1.06. Its tier
            // ladder is the one all nine blocks share: below 1, below 600, below 3600, below
            // 12000, below 48000, below 120000, then 120000 and above. The factor, the counter
            // field, the message wording and a few extra gates are what change between blocks, so
            // a change to a threshold has to be made in every copy, both in the tier test and in
            // the matching crossing check.
            if (damagesource.m_276093_(DamageTypes.f_268433_)) {
                // Handle normal damage
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).genericadapt < 1) {
                    // A counter below 1, which covers a zero or negative starting value, is set
                    // straight to 1 instead of multiplied, because the ceiling of any factor times
                    // 0 is still 0 and the counter would never leave zero. This hit sends only the
                    // initiation message: no effect, no sound and no threshold check happen on it.
                    double newValue = 1;
                    // newValue is an effectively final local because the ifPresent lambda may only
                    // capture such variables; every write in the file follows the same two-step
                    // pattern of computing the value first and storing it inside the lambda.
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.genericadapt = newValue;
                                // syncPlayerVariables runs inside the lambda, after the field is
                                // assigned, so it is only called when the capability is present
                                // and always sees the value just written.
                                capability.syncPlayerVariables(entity);
                            });
                    // The pattern match limits the message to Player instances; any other entity
                    // that reaches this block still goes through the same counter logic but is
                    // sent no text.
                    if (entity instanceof Player _player) {
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for normal damage!"), (false));
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).genericadapt < 600) {
                    // Growth step: multiply by 1.06 and round up to a whole number, so 1 becomes
                    // 2. Math.ceil returns a double already. Example: 500 becomes
                    // ceil(530.0) = 530.
                    double newValue = Math.ceil(1.06 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).genericadapt);
                    // The new value is not compared with 600 before it is stored, so a counter can
                    // jump past the threshold in one step: with factor 1.06, 566 gives
                    // ceil(599.96) = 600 and 567 gives ceil(601.02) = 602.
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.genericadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    // The check re-reads the capability after the write and uses strictly greater
                    // than, so the Adaptation 1 message and sound come from the hit that moves the
                    // counter from below 600 to above it, as 567 to 602 does. A counter that lands
                    // exactly on 600, as 566 does, gets nothing here, and its next hit is handled
                    // by the 3600 tier, whose own check looks only for values above 3600.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).genericadapt > 600) {
                        // Message and sound both sit inside the crossing check, so each runs once
                        // per threshold, on the crossing hit, and not again while the counter
                        // stays in the next tier.
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for normal damage!"), (false));
                        }
                        // The Level pattern is needed because the parameter is typed as
                        // LevelAccessor. The call passes null first and a BlockPos built by
                        // BlockPos.m_274561_ from entity.m_20185_(), m_20186_() and m_20189_() at
                        // the time of the hit; the sound event is looked up by its
                        // ResourceLocation in ForgeRegistries.SOUND_EVENTS on every call rather
                        // than kept in a field.
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).genericadapt < 3600) {
                    // From this tier on, each step first passes a MobEffectInstance to
                    // entity.m_7292_ and only then grows the counter, so the amplifier belongs to
                    // the tier the counter was in before this hit. The constructor arguments are
                    // the effect, a duration of 1 tick, the amplifier (fixed at 0 here whatever
                    // MAX_ADAPT_LEVEL is) and false for both the ambient and visible flags.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    // From 600 up the update uses Math.round instead of Math.ceil: 0.06 × 600 is
                    // already 36, so rounding to the nearest whole number can no longer leave the
                    // counter where it was. Math.round returns a long, which widens to the double
                    // newValue; 600 becomes round(636.0) = 636.
                    double newValue = Math.round(1.06 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).genericadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.genericadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    // For instance, 3500 becomes round(3710.0) = 3710, above 3600, so this hit
                    // sends the Adaptation 2 message and the sound.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).genericadapt > 3600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for normal damage!"), (false));
                        }
                        // The sound call depends only on the world being a Level, not on the
                        // entity being a Player, so a non-player entity that crosses a threshold
                        // still triggers it at its own position.
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).genericadapt < 12000) {
                    // The amplifier is Math.min(1, MAX_ADAPT_LEVEL - 1), read from the world's
                    // game rules on each hit, so a rule change takes effect on the next hit: a
                    // rule of 5 or 2 gives 1 and a rule of 1 gives 0. The later tiers follow the
                    // same shape with caps 2 and 3, so the rule bounds the highest amplifier any
                    // counter reaches.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    // Getting from 3600 past 12000 at 1.06 takes about twenty-one hits, since
                    // ln(12000 / 3600) / ln(1.06) is about 20.7.
                    double newValue = Math.round(1.06 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).genericadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.genericadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    // As a worked case, 11500 becomes round(12190.0) = 12190, above 12000, so the
                    // Adaptation 3 message and the sound follow on this same hit.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).genericadapt > 12000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for normal damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).genericadapt < 48000) {
                    // The cap rises to Math.min(2, rule - 1): a rule of 5 or 3 gives amplifier 2,
                    // while a rule of 2 keeps it at 1, so a counter past 12000 only shows a higher
                    // effect level when the rule allows it.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    double newValue = Math.round(1.06 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).genericadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.genericadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    // 46000 becomes round(48760.0) = 48760 here, which passes 48000 and fires the
                    // Adaptation 4 message.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).genericadapt > 48000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for normal damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).genericadapt < 120000) {
                    // Last growing tier, with amplifier Math.min(3, rule - 1), which is 3 for a
                    // rule of 5 or 4. From 48000 the counter needs about sixteen more hits to pass
                    // 120000, as ln(2.5) / ln(1.06) is about 15.7.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    double newValue = Math.round(1.06 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).genericadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.genericadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    // Only the hit that crosses 120000 runs the message, the advancement step and
                    // the sound; 115000 becoming round(121900.0) = 121900 is one such hit. From
                    // then on the counter is handled by the final branch and no longer changes.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).genericadapt > 120000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for normal damage!"), (false));
                        }
                        // The advancement step needs the ServerPlayer type for its f_8924_ and
                        // m_8960_ members, so a plain Player gets the message above but skips this
                        // part.
                        if (entity instanceof ServerPlayer _player) {
                            // The advancement is fetched by its ResourceLocation on every crossing
                            // hit. The same key appears in all nine blocks, so renaming that
                            // advancement means changing each copy.
                            Advancement advancement = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress ap = _player.m_8960_().m_135996_(advancement);
                            // The loop runs only when ap.m_8193_() is false; it then passes every
                            // string from ap.m_8219_() together with the advancement to
                            // m_8960_().m_135988_, one call per string.
                            if (!ap.m_8193_()) {
                                for (String criteria : ap.m_8219_())
                                    _player.m_8960_().m_135988_(advancement, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).genericadapt >= 120000) {
                    // Counters at 120000 or more no longer grow. With MAX_ADAPT_LEVEL exactly 5
                    // the hurt event is cancelled, which in Forge stops this hit's damage; with
                    // any other rule value the entity instead gets the effect with amplifier
                    // Math.min(3, rule - 1), for example 3 for a rule of 4 and 1 for a rule of 2.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        // LivingHurtEvent is cancelable, so with the event passed from
                        // onEntityAttacked this branch is the one taken; the hasResult fallback
                        // and the null checks only come into play if execute is reached with some
                        // other Event.
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        // Nothing is written in this branch, so hits at the top send no further
                        // messages, sounds or advancement calls; only the effect repeats.
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }

            // Handle god damage
            if (damagesource.m_276093_(DamageTypes.f_286979_)) {
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).generickilladapt < 1) {
                    // As in every block, the first hit of this type only seeds the counter at 1
                    // and announces it; growth starts on the second hit.
                    double newValue = 1;
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.generickilladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if (entity instanceof Player _player) {
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for god damage!"), (false));
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).generickilladapt < 600) {
                    // Rounded growth from 1 runs 2, 3, 5, 8, 13, 21, 34, 54, 86, 138, 221, 354,
                    // 566, 906, so fourteen hits after the seeding hit carry the counter past 600,
                    // the last one jumping from 566 straight to 906.
                    double newValue = Math.round(1.6 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).generickilladapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.generickilladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    // Continuing the trace, 566 to 906 is the hit that fires Adaptation 1 and the
                    // sound; with steps this large each threshold is overshot by a wide margin.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).generickilladapt > 600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for god damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).generickilladapt < 3600) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    // From 906 this tier takes three hits: round(1449.6) = 1450, then 2320, then
                    // round(3712.0) = 3712, which passes 3600.
                    double newValue = Math.round(1.6 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).generickilladapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.generickilladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    // The 3712 from that trace is the value that triggers the Adaptation 2
                    // message.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).generickilladapt > 3600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for god damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).generickilladapt < 12000) {
                    // The trace continues 3712 → 5939 → 9502 → 15203, the third hit passing 12000;
                    // each of those hits first applies the effect with amplifier Math.min(1, rule
                    // - 1).
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    double newValue = Math.round(1.6 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).generickilladapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.generickilladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).generickilladapt > 12000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for god damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).generickilladapt < 48000) {
                    // Then 15203 → 24325 → 38920 → 62272, again three hits, the last passing 48000
                    // and firing Adaptation 4.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    double newValue = Math.round(1.6 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).generickilladapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.generickilladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).generickilladapt > 48000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for god damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).generickilladapt < 120000) {
                    // Finally 62272 → 99635 → 159416, where the second hit crosses 120000.
                    // Counting the seeding hit, a fresh generickilladapt reaches the top after 1 +
                    // 14 + 3 + 3 + 3 + 2 = 26 hits of this type.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    double newValue = Math.round(1.6 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).generickilladapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.generickilladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).generickilladapt > 120000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for god damage!"), (false));
                        }
                        // Every block points at the same cycle_of_rebirth_and_enlightenment key,
                        // so this loop can run once for each counter that crosses 120000, gated
                        // each time by ap.m_8193_().
                        if (entity instanceof ServerPlayer _player) {
                            Advancement advancement = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress ap = _player.m_8960_().m_135996_(advancement);
                            if (!ap.m_8193_()) {
                                for (String criteria : ap.m_8219_())
                                    _player.m_8960_().m_135988_(advancement, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).generickilladapt >= 120000) {
                    // Same top-tier rule as in the genericadapt block: with the rule at 5 this
                    // branch only cancels and applies no effect, otherwise it only applies the
                    // effect.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }

            // Handle magma block damage
            if (damagesource.m_276093_(DamageTypes.f_268434_)) {
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).hotflooradapt < 1) {
                    // Seed value 1; with factor 1.2 the next hit already gives ceil(1.2) = 2.
                    double newValue = 1;
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.hotflooradapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    // The message wording in this block says magmal throughout, while the field it
                    // reports on is hotflooradapt.
                    if (entity instanceof Player _player) {
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for magmal damage!"), (false));
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).hotflooradapt < 600) {
                    // The factor here is 1.2. Example: 1000 becomes ceil(1200.0) = 1200.
                    double newValue = Math.ceil(1.2 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).hotflooradapt);
                    // Below 600 the ceiling adds one per hit while 0.2 × value is at most 1, so 1,
                    // 2, 3 and 4 each go up by one; after that steps grow, 7 becoming ceil(8.4) =
                    // 9 and 523 becoming ceil(627.6) = 628.
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.hotflooradapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    // 523 → 628 is a crossing hit: 628 is above 600, so Adaptation 1 and the sound
                    // fire.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).hotflooradapt > 600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for magmal damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).hotflooradapt < 3600) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    // 3001 becomes round(3601.2) = 3601 here, just above 3600, so the check below
                    // fires Adaptation 2.
                    double newValue = Math.round(1.2 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).hotflooradapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.hotflooradapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).hotflooradapt > 3600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for magmal damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).hotflooradapt < 12000) {
                    // At 1.2 this tier lasts about seven hits, since ln(12000 / 3600) / ln(1.2) is
                    // about 6.6.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    double newValue = Math.round(1.2 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).hotflooradapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.hotflooradapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).hotflooradapt > 12000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for magmal damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).hotflooradapt < 48000) {
                    // 12000 to 48000 takes about eight hits at 1.2, as ln 4 / ln 1.2 is about 7.6.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    double newValue = Math.round(1.2 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).hotflooradapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.hotflooradapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).hotflooradapt > 48000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for magmal damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).hotflooradapt < 120000) {
                    // 48000 to 120000 takes about five, ln 2.5 / ln 1.2 being about 5.0; the hit
                    // that passes 120000 is the one that reaches the message, advancement and
                    // sound below.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    double newValue = Math.round(1.2 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).hotflooradapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.hotflooradapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).hotflooradapt > 120000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for magmal damage!"), (false));
                        }
                        // As in the other blocks, a Player that is not a ServerPlayer receives the
                        // full-adaptation message but never reaches the advancement lookup.
                        if (entity instanceof ServerPlayer _player) {
                            Advancement advancement = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress ap = _player.m_8960_().m_135996_(advancement);
                            if (!ap.m_8193_()) {
                                for (String criteria : ap.m_8219_())
                                    _player.m_8960_().m_135988_(advancement, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).hotflooradapt >= 120000) {
                    // At the top the same MAX_ADAPT_LEVEL test decides between cancelling the
                    // event and applying the capped effect; a rule of 6 or more is not 5, so it
                    // leads to the effect with amplifier Math.min(3, 5) = 3.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }

            // Handle fire damage
            if (damagesource.m_276093_(DamageTypes.f_268631_)) {
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).infireadapt < 1) {
                    double newValue = 1;
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.infireadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if (entity instanceof Player _player) {
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for flame damage!"), (false));
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).infireadapt < 600) {
                    // The factor here is 1.08. Example: 500 becomes ceil(540.0) = 540.
                    double newValue = Math.ceil(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).infireadapt);
                    // The ceiling adds one per hit up to 12, since 12 × 1.08 = 12.96 rounds up to
                    // 13, while 13 × 1.08 = 14.04 rounds up to 15, the first step of two.
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.infireadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    // Near the end of this tier, 560 becomes ceil(604.8) = 605, above 600, so that
                    // hit sends Adaptation 1.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).infireadapt > 600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for flame damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).infireadapt < 3600) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    // 3400 becomes round(3672.0) = 3672, above 3600, which fires Adaptation 2 on
                    // the check below.
                    double newValue = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).infireadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.infireadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).infireadapt > 3600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for flame damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).infireadapt < 12000) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    // At 1.08 this tier takes about sixteen hits, ln(12000 / 3600) / ln(1.08)
                    // being about 15.6.
                    double newValue = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).infireadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.infireadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).infireadapt > 12000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for flame damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).infireadapt < 48000) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    // 45000 becomes round(48600.0) = 48600, above 48000, so Adaptation 4 follows
                    // on that hit.
                    double newValue = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).infireadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.infireadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).infireadapt > 48000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for flame damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).infireadapt < 120000) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    // About twelve hits carry the counter from 48000 past 120000 at 1.08, as ln
                    // 2.5 / ln 1.08 is about 11.9.
                    double newValue = Math.round(1.08 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).infireadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.infireadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).infireadapt > 120000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for flame damage!"), (false));
                        }
                        if (entity instanceof ServerPlayer _player) {
                            Advancement advancement = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress ap = _player.m_8960_().m_135996_(advancement);
                            if (!ap.m_8193_()) {
                                for (String criteria : ap.m_8219_())
                                    _player.m_8960_().m_135988_(advancement, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).infireadapt >= 120000) {
                    // This f_19607_ instance has a 600-tick duration and amplifier 0 and is
                    // applied before the MAX_ADAPT_LEVEL test, so the entity gets it on every hit
                    // of this type at the top, whether the event is then cancelled or the f_19606_
                    // effect is applied.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 600, 0, (false), (false)));
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }

            // Handle indirect magic damage
            if (damagesource.m_276093_(DamageTypes.f_268530_)) {
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).indirectmagicadapt < 1) {
                    double newValue = 1;
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.indirectmagicadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if (entity instanceof Player _player) {
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for indirect-magic damage!"), (false));
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).indirectmagicadapt < 600) {
                    // The factor here is 1.1. Example: 500 becomes ceil(550.0) = 550.
                    double newValue = Math.ceil(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).indirectmagicadapt);
                    // The ceiling adds one per hit while 0.1 × value stays at or below 1: 9
                    // becomes ceil(9.9) = 10, but 11 becomes ceil(12.1) = 13.
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.indirectmagicadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    // 548 becomes ceil(602.8) = 603, above 600, so a hit from 548 fires Adaptation
                    // 1.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).indirectmagicadapt > 600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for indirect-magic damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).indirectmagicadapt < 3600) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    // 3300 becomes round(3630.0) = 3630, above 3600, which the check below reports
                    // as Adaptation 2.
                    double newValue = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).indirectmagicadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.indirectmagicadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).indirectmagicadapt > 3600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for indirect-magic damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).indirectmagicadapt < 12000) {
                    // Roughly thirteen hits at 1.1 take the counter from 3600 past 12000, as
                    // ln(12000 / 3600) / ln(1.1) is about 12.6.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    double newValue = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).indirectmagicadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.indirectmagicadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).indirectmagicadapt > 12000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for indirect-magic damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).indirectmagicadapt < 48000) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    // From 12000 past 48000 takes about fifteen hits, as ln 4 / ln 1.1 is about
                    // 14.5.
                    double newValue = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).indirectmagicadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.indirectmagicadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).indirectmagicadapt > 48000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for indirect-magic damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).indirectmagicadapt < 120000) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    // About ten more pass 120000, since ln 2.5 / ln 1.1 is about 9.6.
                    double newValue = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).indirectmagicadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.indirectmagicadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).indirectmagicadapt > 120000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for indirect-magic damage!"), (false));
                        }
                        if (entity instanceof ServerPlayer _player) {
                            Advancement advancement = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress ap = _player.m_8960_().m_135996_(advancement);
                            if (!ap.m_8193_()) {
                                for (String criteria : ap.m_8219_())
                                    _player.m_8960_().m_135988_(advancement, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).indirectmagicadapt >= 120000) {
                    // The rule is read again on each hit, so changing MAX_ADAPT_LEVEL to or from 5
                    // switches a maxed counter between cancelling and the effect on its very next
                    // hit.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }

            // Handle suffocation damage
            if (damagesource.m_276093_(DamageTypes.f_268612_)) {
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).inwalladapt < 1) {
                    // Seeding hit; counted from here the values read 1, then ceil(1.1) = 2, then
                    // ceil(2.2) = 3 on the first three hits of this type.
                    double newValue = 1;
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.inwalladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if (entity instanceof Player _player) {
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for suffocation damage!"), (false));
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).inwalladapt < 600) {
                    // 545 becomes ceil(599.5) = 600 and 546 becomes ceil(600.6) = 601; only the
                    // second is above 600 and fires Adaptation 1 below.
                    double newValue = Math.ceil(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).inwalladapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.inwalladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).inwalladapt > 600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for suffocation damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).inwalladapt < 3600) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    // Because the effect is applied before the counter grows, the hit that takes
                    // 3500 to round(3850.0) = 3850 still gives this tier's amplifier-0 effect, and
                    // Adaptation 2 is announced on that same hit.
                    double newValue = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).inwalladapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.inwalladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).inwalladapt > 3600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for suffocation damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).inwalladapt < 12000) {
                    // With the effect applied first, the first hit after crossing 3600 is the
                    // first to get the Math.min(1, rule - 1) amplifier, not the crossing hit
                    // itself.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    double newValue = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).inwalladapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.inwalladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).inwalladapt > 12000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for suffocation damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).inwalladapt < 48000) {
                    // 44000 becomes round(48400.0) = 48400, above 48000, so that hit fires
                    // Adaptation 4.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    double newValue = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).inwalladapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.inwalladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).inwalladapt > 48000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for suffocation damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).inwalladapt < 120000) {
                    // 110000 becomes round(121000.0) = 121000, which passes 120000 and runs the
                    // full-adaptation branch below.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    double newValue = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).inwalladapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.inwalladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).inwalladapt > 120000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for suffocation damage!"), (false));
                        }
                        if (entity instanceof ServerPlayer _player) {
                            Advancement advancement = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress ap = _player.m_8960_().m_135996_(advancement);
                            if (!ap.m_8193_()) {
                                for (String criteria : ap.m_8219_())
                                    _player.m_8960_().m_135988_(advancement, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).inwalladapt >= 120000) {
                    // Same top-tier rule: with the rule at 5 the event is cancelled and no effect
                    // is passed, otherwise only the effect with amplifier Math.min(3, rule - 1).
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }

            // Handle lava damage
            if (damagesource.m_276093_(DamageTypes.f_268546_)) {
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lavaadapt < 1) {
                    double newValue = 1;
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.lavaadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if (entity instanceof Player _player) {
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for lava damage!"), (false));
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lavaadapt < 600) {
                    // The factor here is 1.05, the smallest in this file along with magic.
                    // Example: 500 becomes ceil(525.0) = 525.
                    double newValue = Math.ceil(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lavaadapt);
                    // The ceiling adds one per hit through 19, which gives ceil(19.95) = 20, and
                    // 21 becomes ceil(22.05) = 23; with the smallest factor among the wheel-gated
                    // blocks, this counter takes the most hits of them to reach 600.
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.lavaadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lavaadapt > 600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for lava damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lavaadapt < 3600) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    // 3500 becomes round(3675.0) = 3675, above 3600, so Adaptation 2 fires on that
                    // hit.
                    double newValue = Math.round(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lavaadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.lavaadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lavaadapt > 3600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for lava damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lavaadapt < 12000) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    // At 1.05 this tier lasts about twenty-five hits, ln(12000 / 3600) / ln(1.05)
                    // being about 24.7.
                    double newValue = Math.round(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lavaadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.lavaadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lavaadapt > 12000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for lava damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lavaadapt < 48000) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    // 12000 to 48000 takes about twenty-eight hits, as ln 4 / ln 1.05 is about
                    // 28.4.
                    double newValue = Math.round(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lavaadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.lavaadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lavaadapt > 48000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for lava damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lavaadapt < 120000) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    // Another nineteen or so pass 120000, as ln 2.5 / ln 1.05 is about 18.8.
                    double newValue = Math.round(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lavaadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.lavaadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lavaadapt > 120000) {
                        // Here the message also requires _player.m_9236_().m_5776_() to be false,
                        // while the advancement and sound steps after it have no such condition,
                        // so the three can differ in whether they run.
                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for lava damage!"), (false));
                        }
                        // Only the ServerPlayer type decides the advancement step; the m_5776_
                        // test on the message above does not reach it.
                        if (entity instanceof ServerPlayer _player) {
                            Advancement advancement = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress ap = _player.m_8960_().m_135996_(advancement);
                            if (!ap.m_8193_()) {
                                for (String criteria : ap.m_8219_())
                                    _player.m_8960_().m_135988_(advancement, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lavaadapt >= 120000) {
                    // MAX_ADAPT_LEVEL is read twice on the path where it is not 5, once for the
                    // comparison and once for the amplifier, both from the same world game rules.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }

            // Handle lightning damage
            if (damagesource.m_276093_(DamageTypes.f_268450_)) {
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lightningadapt < 1) {
                    double newValue = 1;
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.lightningadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if (entity instanceof Player _player) {
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for lightning damage!"), (false));
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lightningadapt < 600) {
                    // The factor here is 1.09. Example: 500 becomes ceil(545.0) = 545.
                    double newValue = Math.ceil(1.09 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lightningadapt);
                    // 11 becomes ceil(11.99) = 12, still a step of one, while 12 becomes
                    // ceil(13.08) = 14. Near the top of this tier, 551 becomes ceil(600.59) = 601
                    // and crosses 600.
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.lightningadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lightningadapt > 600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for lightning damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lightningadapt < 3600) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    // 3302 becomes round(3599.18) = 3599, still not above 3600, so no message; the
                    // next hit, from 3599 in this same tier, gives round(3922.91) = 3923 and fires
                    // Adaptation 2.
                    double newValue = Math.round(1.09 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lightningadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.lightningadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lightningadapt > 3600) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for lightning damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lightningadapt < 12000) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    // 11100 becomes round(12099.0) = 12099, above 12000, which the check below
                    // reports as Adaptation 3.
                    double newValue = Math.round(1.09 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lightningadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.lightningadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lightningadapt > 12000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for lightning damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lightningadapt < 48000) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    // From 12000 past 48000 takes about sixteen hits at 1.09, as ln 4 / ln 1.09 is
                    // about 16.1.
                    double newValue = Math.round(1.09 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lightningadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.lightningadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lightningadapt > 48000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for lightning damage!"), (false));
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lightningadapt < 120000) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    // About eleven more hits pass 120000, as ln 2.5 / ln 1.09 is about 10.6.
                    double newValue = Math.round(1.09 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lightningadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent((Variables.PlayerVariables capability) -> {
                                capability.lightningadapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new Variables.PlayerVariables())).lightningadapt > 120000) {
                        if (entity instanceof Player _player) {
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for lightning damage!"), (false));
                        }
                        if (entity instanceof ServerPlayer _player) {
                            Advancement advancement = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress ap = _player.m_8960_().m_135996_(advancement);
                            if (!ap.m_8193_()) {
                                for (String criteria : ap.m_8219_())
                                    _player.m_8960_().m_135988_(advancement, criteria);
                            }
                        }
                        if (world instanceof Level _level) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        }
                    }
                } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).lightningadapt >= 120000) {
                    // Cancelling at rule 5 is the only way this file acts on the event itself;
                    // every other tier leaves the hurt event as it is.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }
        }

        // Handle magic damage
        if (damagesource.m_276093_(DamageTypes.f_268515_)) {
            if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new Variables.PlayerVariables())).magicadapt < 1) {
                // With no item check here, any entity that has the capability starts this counter
                // on its first hit of this type.
                double newValue = 1;
                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .ifPresent((Variables.PlayerVariables capability) -> {
                            capability.magicadapt = newValue;
                            capability.syncPlayerVariables(entity);
                        });
                if (entity instanceof Player _player) {
                    _player.m_5661_(Component.m_237113_("Adaptation initiated for magic damage!"), (false));
                }
            } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new Variables.PlayerVariables())).magicadapt < 600) {
                // The factor here is 1.05. Example: 500 becomes ceil(525.0) = 525.
                double newValue = Math.ceil(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).magicadapt);
                // 571 becomes ceil(599.55) = 600 and 572 becomes ceil(600.6) = 601; only 601 is
                // above 600 and fires the message below.
                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .ifPresent((Variables.PlayerVariables capability) -> {
                            capability.magicadapt = newValue;
                            capability.syncPlayerVariables(entity);
                        });
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).magicadapt > 600) {
                    if (entity instanceof Player _player) {
                        _player.m_5661_(Component.m_237113_("Adaptation 1 gained for magic damage!"), (false));
                    }
                    if (world instanceof Level _level) {
                        _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                SoundSource.PLAYERS, 1, 1);
                    }
                }
            } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new Variables.PlayerVariables())).magicadapt < 3600) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                // 3440 becomes round(3612.0) = 3612, above 3600, so that hit reaches the
                // Adaptation 2 branch.
                double newValue = Math.round(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).magicadapt);
                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .ifPresent((Variables.PlayerVariables capability) -> {
                            capability.magicadapt = newValue;
                            capability.syncPlayerVariables(entity);
                        });
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).magicadapt > 3600) {
                    // This chat call is gated on !_player.m_9236_().m_5776_(), as are the
                    // Adaptation 4 and full messages, while Adaptation 1 and 3 in this block are
                    // not.
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                        _player.m_5661_(Component.m_237113_("Adaptation 2 gained for magic damage!"), (false));
                    }
                    if (world instanceof Level _level) {
                        // When _level.m_5776_() is false the sound goes through m_5594_ with a
                        // null first argument and a BlockPos; when it is true, m_7785_ is used
                        // instead with the raw double coordinates and a trailing false. Only this
                        // crossing and the full-adaptation crossing split like this; the other
                        // crossings always call m_5594_.
                        if (!_level.m_5776_()) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        } else {
                            _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1, false);
                        }
                    }
                }
            } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new Variables.PlayerVariables())).magicadapt < 12000) {
                // magicadapt and lavaadapt share factor 1.05, the ceiling-then-rounding split and
                // the thresholds, so from equal counts they cross every threshold on the same hit.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                double newValue = Math.round(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).magicadapt);
                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .ifPresent((Variables.PlayerVariables capability) -> {
                            capability.magicadapt = newValue;
                            capability.syncPlayerVariables(entity);
                        });
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).magicadapt > 12000) {
                    if (entity instanceof Player _player) {
                        _player.m_5661_(Component.m_237113_("Adaptation 3 gained for magic damage!"), (false));
                    }
                    if (world instanceof Level _level) {
                        _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                SoundSource.PLAYERS, 1, 1);
                    }
                }
            } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new Variables.PlayerVariables())).magicadapt < 48000) {
                // 46000 becomes round(48300.0) = 48300, above 48000, firing Adaptation 4.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                double newValue = Math.round(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).magicadapt);
                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .ifPresent((Variables.PlayerVariables capability) -> {
                            capability.magicadapt = newValue;
                            capability.syncPlayerVariables(entity);
                        });
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).magicadapt > 48000) {
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                        _player.m_5661_(Component.m_237113_("Adaptation 4 gained for magic damage!"), (false));
                    }
                    if (world instanceof Level _level) {
                        _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                SoundSource.PLAYERS, 1, 1);
                    }
                }
            } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new Variables.PlayerVariables())).magicadapt < 120000) {
                // 115000 becomes round(120750.0) = 120750, which crosses 120000 and runs the
                // message, advancement and sound below.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                double newValue = Math.round(1.05 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).magicadapt);
                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .ifPresent((Variables.PlayerVariables capability) -> {
                            capability.magicadapt = newValue;
                            capability.syncPlayerVariables(entity);
                        });
                if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new Variables.PlayerVariables())).magicadapt > 120000) {
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                        _player.m_5661_(Component.m_237113_("Full adaptation gained for magic damage!"), (false));
                    }
                    if (entity instanceof ServerPlayer _player) {
                        Advancement advancement = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                        AdvancementProgress ap = _player.m_8960_().m_135996_(advancement);
                        // The m_8193_() test lets a later crossing, in this or any other block,
                        // leave the advancement alone once that call returns true.
                        if (!ap.m_8193_()) {
                            for (String criteria : ap.m_8219_())
                                _player.m_8960_().m_135988_(advancement, criteria);
                        }
                    }
                    // Same m_5776_ split as the Adaptation 2 sound above.
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1);
                        } else {
                            _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")),
                                    SoundSource.PLAYERS, 1, 1, false);
                        }
                    }
                }
            } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new Variables.PlayerVariables())).magicadapt >= 120000) {
                // Because this block ignores the worn item, a magicadapt of 120000 or more with
                // MAX_ADAPT_LEVEL at 5 cancels every hurt event of this type for that entity, with
                // or without the wheel.
                if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                    if (event != null && event.isCancelable()) {
                        event.setCanceled(true);
                    } else if (event != null && event.hasResult()) {
                        event.setResult(Event.Result.DENY);
                    }
                } else {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                }
            }
        }
    }
}
