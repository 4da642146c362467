/*
 * Reacts to living entities being hurt. When the victim wears the WHEEL item and the damage source
 * is one of three DamageTypes keys, it advances or acts on one adaptation counter, chosen by what
 * the attacker holds. onEntityAttacked only unpacks the LivingHurtEvent and hands the victim's
 * level, the source, the victim, the attacker and the amount to execute, which holds every rule.
 * The counters live in the victim's Variables capability and are kept between hits, so the tier a
 * hit lands in depends on every earlier hit of the same kind. From the second growth tier on, a
 * one-tick f_19606_ effect is given first and the counter is multiplied after it; passing the next
 * threshold sends a message, writes a rotate animation key to the head stack and plays the
 * wheelturn sound. Past the last threshold, a MAX_ADAPT_LEVEL game rule of 5 cancels the hurt
 * event, and mob damage also builds a list of immune entity types.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.item.WheelItem;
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
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

@Mod.EventBusSubscriber
public class AdaptentitilessProcedure {
    /**
     * Runs for every LivingHurtEvent on the bus. The attacker passed on is the damage source's
     * m_7639_ entity. If that entity is not a LivingEntity, execute treats it as holding the
     * f_41583_ stack, so its tests fall through to the last held-item cases.
     */
    @SubscribeEvent
    public static void onEntityAttacked(LivingHurtEvent event) {
        // Both guards run before any capability read, so an event without a victim leaves every
        // counter as it was.
        if (event != null && event.getEntity() != null) {
            // The level handed on is the victim's own m_9236_ level, and execute reads game rules
            // and plays sounds through it. The amount matters only for the immunity roll in the
            // top mob tier.
            execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity(), event.getSource().m_7639_(), event.getAmount());
        }
    }

    /**
     * Handles at most one damage category per hit. Counters are re-read through the capability
     * each time instead of cached, so a value written earlier in this call is what later checks
     * see. All counters are stored as whole numbers because every update passes through
     * Math.round, or Math.ceil in a counter's first tier so that a counter at 1 grows.
     */
    private static void execute(Event event, LevelAccessor world, DamageSource damagesource, Entity entity, Entity sourceentity, double amount) {
        // Scratch holder shared by every branch that writes the rotate animation key. Each use
        // assigns it just before the write, so no value carries from one branch to another.
        ItemStack _setstack;
        // Both parts must hold. First, the victim wears the WHEEL either in the head slot or as
        // the stack CuriosUtils.getStack returns. Second, the damage source is one of the three
        // listed DamageTypes keys. Any other hit ends here without reading or writing a counter,
        // so entities without the wheel and all other damage kinds never adapt.
        if (entity instanceof LivingEntity living && ((((living.m_6844_(EquipmentSlot.HEAD)).m_41720_() == ItemRegistry.WHEEL.get()) || (CuriosUtils.getStack(living)).m_41720_() == ItemRegistry.WHEEL.get())
                && (damagesource.m_276093_(DamageTypes.f_268464_) || damagesource.m_276093_(DamageTypes.f_268566_) || damagesource.m_276093_(DamageTypes.f_268511_)))) {
            // The held-item tests run in a fixed order: sword, pickaxe, shovel, hoe, axe, then the
            // f_50016_ item, then anything else. Only the first match runs, so one hit touches one
            // counter. The test uses the attacker's m_21205_ stack and compares item classes with
            // instanceof, so subclasses of SwordItem also count as swords.
            if (((sourceentity instanceof LivingEntity _ent) ? _ent.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof SwordItem) {
                // A sword counter below 1 has not been started yet. It is set to exactly 1 rather
                // than multiplied, so the next hit starts the ceil tier from a known value:
                // ceil(1.025 × 1) = 2.
                if ((
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt < 1) {
                    // The value is copied into a final local because the ifPresent lambda below
                    // can only capture effectively final variables. Every counter write in this
                    // method follows the same pattern.
                    final double newValue = Double.valueOf(1);
                    // The write happens only when the capability is present. For an entity without
                    // it, later reads in this call get a fresh PlayerVariables from orElse, so
                    // nothing set here is kept or seen.
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.genericswordadapt = newValue;
                        // syncPlayerVariables runs in the same block right after the assignment,
                        // so the value synced is the one just stored.
                        capability.syncPlayerVariables(entity);
                    });
                    // The starting hit only stores 1 and sends this message. It gives no effect
                    // and plays no animation or sound. The message goes only to a Player, and only
                    // when m_5776_ on their level is false.
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for sword damage! The process seems substantially slower than other adaptations..."), false);
                    }
                } else if ((
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt < 3600) {
                    // This tier applies no effect. Each hit multiplies by 1.025 and rounds up.
                    // Example: 3550 becomes ceil(3638.75) = 3639, which exceeds 3600 and
                    // announces Adaptation 1 on this same hit.
                    final double newValue = Math.ceil(1.025*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt);
                    // This is the only write in the sword ceil tier. Re-reading the capability for
                    // the threshold test right after it makes the test see the grown value, as the
                    // method's javadoc describes.
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.genericswordadapt = newValue;
                        capability.syncPlayerVariables(entity);
                    });
                    // The comparison is strict. A counter that lands exactly on 3600 announces
                    // nothing on this hit, then moves into the next tier on the following hit
                    // without a message.
                    if ((
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt > 3600) {
                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for sword damage!"), false);
                        // Only the head slot is checked for the animation key. A wheel worn only
                        // through CuriosUtils still advances counters but never gets the rotate
                        // key written. The head stack's item must be both a WheelItem and a
                        // GeoItem.
                        if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                            // _setstack reads the head slot a second time instead of reusing the
                            // pattern variable. The tag write below goes to whatever stack that
                            // call returns.
                            _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                            // m_41784_ supplies the stack's tag, and m_128359_ stores the string
                            // rotate under geckoAnim. Nothing in this handler clears the key, so
                            // later thresholds write the same value again.
                            _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        // Playing a sound needs a Level, not only a LevelAccessor. When m_5776_ is
                        // false the sound goes through m_5594_ with a null player at the victim's
                        // block position; otherwise m_7785_ plays it at the victim's exact
                        // coordinates.
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                // BlockPos.m_274561_ turns the victim's three double coordinates
                                // into a block position. The wheelturn sound event is looked up by
                                // id each time a threshold is crossed, with volume and pitch both
                                // 1 under SoundSource.PLAYERS.
                                _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                            } else {
                                // This call runs only when m_5776_ reports true for the level. It
                                // takes raw coordinates instead of a block position and a trailing
                                // false flag.
                                _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                            }
                        }
                    }
                } else if ((
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt < 36000) {
                    // Tier two for swords covers 3600 up to 36000. The effect is given before the
                    // counter grows, so it follows the tier the counter was in when the hit
                    // arrived. The hit that crosses into this tier therefore got no effect, and
                    // the first amplifier-0 effect comes on the next hit. This amplifier ignores
                    // MAX_ADAPT_LEVEL.
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                        // The effect instance is f_19606_ with duration 1, amplifier 0 and both
                        // boolean flags false. It lasts one tick, so each qualifying hit has to
                        // supply it again.
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                    }
                    // From this tier on, Math.round replaces Math.ceil. Above 3600 the 2.5% step
                    // is at least 90, so rounding can't stall growth. Example: 3639 × 1.025 =
                    // 3729.975, which rounds to 3730. Going from 3600 to 36000 is a factor of 10,
                    // which takes roughly 94 hits.
                    final double newValue = Math.round(1.025*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.genericswordadapt = newValue;
                        capability.syncPlayerVariables(entity);
                    });
                    // Strictly above 36000 announces Adaptation 2. Example: 35200 × 1.025 = 36080.
                    // On that one hit the victim got the amplifier-0 effect of tier two and also
                    // crossed into tier three.
                    if ((
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt > 36000) {
                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for sword damage!"), false);
                        // This is the same head-slot-only rotate write as in tier one. It runs
                        // once per crossing, because the next hit already falls into the following
                        // tier.
                        if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                            _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                            _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        // The sound branch matches the one at the first threshold, so every sword
                        // threshold sounds the same whatever the level.
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                            } else {
                                _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                            }
                        }
                    }
                } else if ((
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt < 108000) {
                    // Tier three covers 36000 up to 108000. The amplifier is Math.min(1,
                    // MAX_ADAPT_LEVEL − 1), so the rule can lower it but can't raise it above 1.
                    // Example: rule 1 gives min(1, 0) = 0, and rule 4 gives min(1, 3) = 1.
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                        // The MAX_ADAPT_LEVEL rule is read from the level on every hit, so
                        // changing the rule affects the very next hit without resetting any
                        // counter.
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                    }
                    // Example: 36080 × 1.025 = 36982, already a whole number. From 36000 to 108000
                    // is a factor of 3, about 45 hits at 2.5% each.
                    final double newValue = Math.round(1.025*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.genericswordadapt = newValue;
                        capability.syncPlayerVariables(entity);
                    });
                    // Strictly above 108000 announces Adaptation 3. Example: 105600 × 1.025 =
                    // 108240, which crosses on the same hit that got the tier-three effect.
                    if ((
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt > 108000) {
                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for sword damage!"), false);
                        if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                            _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                            _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                            } else {
                                _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                            }
                        }
                    }
                } else if ((
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt < 324000) {
                    // Tier four covers 108000 up to 324000, with the amplifier capped at 2.
                    // Example: rule 5 gives min(2, 4) = 2, and rule 2 gives min(2, 1) = 1. A low
                    // rule therefore gives tiers three and four the same amplifier.
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                    }
                    // This is another factor of 3 between bounds, again about 45 hits. Example:
                    // 108240 × 1.025 = 110946.
                    final double newValue = Math.round(1.025*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.genericswordadapt = newValue;
                        capability.syncPlayerVariables(entity);
                    });
                    // Strictly above 324000 announces Adaptation 4. The following hit starts tier
                    // five, which uses the highest amplifier cap.
                    if ((
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt > 324000) {
                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for sword damage!"), false);
                        if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                            _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                            _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                            } else {
                                _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                            }
                        }
                    }
                } else if ((
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt < 720000) {
                    // Tier five covers 324000 up to 720000. Its amplifier, Math.min(3, rule − 1),
                    // uses the same cap as the state past full adaptation. Example: rule 4 gives
                    // min(3, 3) = 3, and rule 3 gives 2.
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                    }
                    // 720000 / 324000 is about 2.22, so this tier lasts about 33 hits at 2.5%.
                    final double newValue = Math.round(1.025*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt);
                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.genericswordadapt = newValue;
                        capability.syncPlayerVariables(entity);
                    });
                    // Crossing 720000 is the full sword step. Besides the message, animation and
                    // sound, it also reaches the shared advancement. Every full step except the
                    // mob one targets that advancement.
                    if ((
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt > 720000) {
                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for sword damage!"), false);
                        // Advancement progress is only reached through a ServerPlayer, so other
                        // living victims skip this block but still get the animation and sound
                        // below.
                        if (entity instanceof ServerPlayer _player) {
                            // The advancement is looked up by its id on each call, through the
                            // player's f_8924_ server and its m_129889_ store.
                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            // If m_8193_ reports the progress as done, nothing happens. Otherwise
                            // each criterion name from m_8219_ is passed to m_135988_, so one full
                            // adaptation in any category covers every criterion at once, and later
                            // categories find it done.
                            if (!_ap.m_8193_()) {
                                for (String criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, criteria);
                            }
                        }
                        // The rotate key is written only after the advancement handling, but both
                        // happen within the same hit.
                        if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                            _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                            _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        // The full step uses the same sound and SoundSource.PLAYERS as the lower
                        // thresholds.
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                            } else {
                                _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                            }
                        }
                    }
                } else if ((
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericswordadapt >= 720000) {
                    // Past full adaptation the sword counter is no longer multiplied, so it stays
                    // where it is. With MAX_ADAPT_LEVEL exactly 5, the hurt event is cancelled.
                    // Any other value, higher or lower, lets the hit through and only gives the
                    // effect.
                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            // Cancelling LivingHurtEvent stops this damage from being applied. In
                            // this case the effect path is skipped too, so at rule 5 the victim
                            // gets no effect on these hits.
                            event.setCanceled(true);
                        } else {
                            // Fall back to denying the result when the event can't be cancelled
                            if (event != null && event.hasResult()) {
                                // setResult runs only when hasResult is true. When neither cancel
                                // nor result is available, the hit proceeds unchanged and no
                                // effect is given.
                                event.setResult(Event.Result.DENY);
                            }
                        }
                    } else {
                        // For rules other than 5 the damage still lands, and the amplifier is
                        // min(3, rule − 1). Rule 6 or higher still caps at 3, rule 4 gives 3, and
                        // rule 2 gives 1.
                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                        }
                    }
                }
            } else {
                // The pickaxe branch is tried only when the held item is not a SwordItem. It has
                // the same six-step shape as the sword branch, but it multiplies by 1.068 and uses
                // thresholds 1200, 6000, 18000, 60000 and 144000. The shovel and hoe branches
                // reuse these numbers.
                if (((sourceentity instanceof LivingEntity _ent) ? _ent.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof PickaxeItem) {
                    if ((
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt < 1) {
                        // The starting value is 1, as for swords. The next hit gives ceil(1.068 ×
                        // 1) = 2.
                        final double newValue = Double.valueOf(1);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.genericpickadapt = newValue;
                            capability.syncPlayerVariables(entity);
                        });
                        // Like every category's starting hit, this one sends only a message: no
                        // effect, animation or sound.
                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                            _player.m_5661_(Component.m_237113_("Adaptation initiated for pickaxe damage! The process is slightly slower than normal..."), false);
                        }
                    } else if ((
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt < 1200) {
                        // Example: 1150 × 1.068 = 1228.2, rounded up to 1229, which crosses 1200 on
                        // this hit.
                        final double newValue = Math.ceil(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt);
                        // This ceil tier gives no effect. From 1, each hit adds at least one:
                        // ceil(1.068) = 2 and ceil(2.136) = 3. Steps stay at one until 6.8% of the
                        // value exceeds one, around 15, after which they grow with the value.
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.genericpickadapt = newValue;
                            capability.syncPlayerVariables(entity);
                        });
                        // Strictly above 1200 announces Adaptation 1 for pickaxes. It uses the
                        // same animation and sound as the sword thresholds.
                        if ((
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt > 1200) {
                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                _player.m_5661_(Component.m_237113_("Adaptation 1 gained for pickaxe damage!"), false);
                            }
                            // The rotate key again goes only to the head slot stack, even when the
                            // wheel check passed through CuriosUtils.
                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                            }
                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                }
                            }
                        }
                    } else if ((
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt < 6000) {
                        // Tier two for pickaxes covers 1200 up to 6000 with a fixed amplifier of
                        // 0. The span is a factor of 5, about 25 hits at 6.8% each.
                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                        }
                        // Example: 1229 × 1.068 = 1312.572, which rounds to 1313.
                        final double newValue = Math.round(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.genericpickadapt = newValue;
                            capability.syncPlayerVariables(entity);
                        });
                        // Strictly above 6000 announces Adaptation 2, and the next hit moves into
                        // the amplifier-capped tiers.
                        if ((
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt > 6000) {
                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                _player.m_5661_(Component.m_237113_("Adaptation 2 gained for pickaxe damage!"), false);
                            }
                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                            }
                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                }
                            }
                        }
                    } else if ((
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt < 18000) {
                        // Tier three covers 6000 up to 18000, with the amplifier at min(1, rule −
                        // 1). A factor of 3 at 6.8% takes about 17 hits.
                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                        }
                        // Example: 6050 × 1.068 = 6461.4, which rounds to 6461.
                        final double newValue = Math.round(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.genericpickadapt = newValue;
                            capability.syncPlayerVariables(entity);
                        });
                        // Strictly above 18000 announces Adaptation 3 for pickaxes.
                        if ((
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt > 18000) {
                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                _player.m_5661_(Component.m_237113_("Adaptation 3 gained for pickaxe damage!"), false);
                            }
                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                            }
                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                }
                            }
                        }
                    } else if ((
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt < 60000) {
                        // Tier four covers 18000 up to 60000, with the amplifier at min(2, rule −
                        // 1). Example: rule 3 gives 2, and rule 1 gives 0. The span of about 3.33
                        // takes about 19 hits.
                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                        }
                        // Example: 57000 × 1.068 = 60876, which is above 60000, so this hit
                        // announces Adaptation 4.
                        final double newValue = Math.round(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.genericpickadapt = newValue;
                            capability.syncPlayerVariables(entity);
                        });
                        // The threshold test re-reads the stored value, so it sees 60876 from the
                        // example, not the 57000 the hit started with.
                        if ((
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt > 60000) {
                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                _player.m_5661_(Component.m_237113_("Adaptation 4 gained for pickaxe damage!"), false);
                            }
                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                            }
                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                }
                            }
                        }
                    } else if ((
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt < 144000) {
                        // Tier five covers 60000 up to 144000, with the amplifier at min(3, rule −
                        // 1). The factor of 2.4 takes about 14 hits.
                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                        }
                        // Example: 135000 × 1.068 = 144180, which is above 144000, so this hit
                        // completes pickaxe adaptation.
                        final double newValue = Math.round(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.genericpickadapt = newValue;
                            capability.syncPlayerVariables(entity);
                        });
                        // Crossing 144000 is the full pickaxe step. It touches the same
                        // advancement id as the sword branch.
                        if ((
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt > 144000) {
                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                _player.m_5661_(Component.m_237113_("Full adaptation gained for pickaxe damage!"), false);
                            }
                            // Only a ServerPlayer reaches the advancement. If another category
                            // already finished it, m_8193_ is true and the loop is skipped.
                            if (entity instanceof ServerPlayer _player) {
                                Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                                AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                                if (!_ap.m_8193_()) {
                                    for (String criteria : _ap.m_8219_())
                                        _player.m_8960_().m_135988_(_adv, criteria);
                                }
                            }
                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                            }
                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                }
                            }
                        }
                    } else if ((
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericpickadapt >= 144000) {
                        // At or past 144000 the pickaxe counter stops changing. Rule 5 cancels the
                        // hurt event, and any other value gives the amplifier min(3, rule − 1).
                        if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                            if (event != null && event.isCancelable()) {
                                // Cancellation leaves the counter untouched and gives no effect.
                                // The same holds for every category's top state except mob, whose
                                // counter still grows.
                                event.setCanceled(true);
                            } else {
                                // Fall back to denying the result when the event can't be cancelled
                                if (event != null && event.hasResult()) {
                                    event.setResult(Event.Result.DENY);
                                }
                            }
                        } else {
                            // Example: rule 2 gives min(3, 1) = 1, so a fully adapted victim on a
                            // low rule still gets only amplifier 1.
                            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                            }
                        }
                    }
                } else {
                    // The shovel branch repeats the pickaxe numbers exactly, but on its own
                    // counter, genericshoveladapt. Progress against one tool type does not count
                    // toward any other.
                    if (((sourceentity instanceof LivingEntity _ent) ? _ent.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShovelItem) {
                        if ((
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt < 1) {
                            // The start value of 1 lets the next hit give ceil(1.068) = 2.
                            final double newValue = Double.valueOf(1);
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                capability.genericshoveladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                _player.m_5661_(Component.m_237113_("Adaptation initiated for shovel damage! The process is slightly slower than normal..."), false);
                            }
                        } else if ((
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt < 1200) {
                            // This ceil tier gives no effect. Example: 100 × 1.068 = 106.8, which
                            // rounds up to 107.
                            final double newValue = Math.ceil(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt);
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                capability.genericshoveladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                            // Strictly above 1200 announces Adaptation 1 for shovels. A value
                            // landing exactly on 1200 moves on with no message.
                            if ((
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt > 1200) {
                                if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 1 gained for shovel damage!"), false);
                                }
                                if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                    _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                    _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                                if (world instanceof Level _level) {
                                    if (!_level.m_5776_()) {
                                        _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                    } else {
                                        _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                    }
                                }
                            }
                        } else if ((
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt < 6000) {
                            // Tier two for shovels covers 1200 up to 6000 with a fixed amplifier
                            // of 0, about 25 hits.
                            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                            }
                            // Example: 1300 × 1.068 = 1388.4, which rounds to 1388.
                            final double newValue = Math.round(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt);
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                capability.genericshoveladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                            if ((
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt > 6000) {
                                if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 2 gained for shovel damage!"), false);
                                }
                                if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                    _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                    _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                                if (world instanceof Level _level) {
                                    if (!_level.m_5776_()) {
                                        _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                    } else {
                                        _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                    }
                                }
                            }
                        } else if ((
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt < 18000) {
                            // Tier three covers 6000 up to 18000. The amplifier is min(1, rule −
                            // 1): rule 1 gives 0, and rule 2 or more gives 1.
                            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                            }
                            // Example: 6100 × 1.068 = 6514.8, which rounds to 6515.
                            final double newValue = Math.round(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt);
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                capability.genericshoveladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                            if ((
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt > 18000) {
                                if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 3 gained for shovel damage!"), false);
                                }
                                if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                    _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                    _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                                if (world instanceof Level _level) {
                                    if (!_level.m_5776_()) {
                                        _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                    } else {
                                        _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                    }
                                }
                            }
                        } else if ((
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt < 60000) {
                            // Tier four covers 18000 up to 60000. The amplifier is min(2, rule −
                            // 1): rule 2 gives 1, and rule 3 or more gives 2.
                            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                            }
                            // Example: 18500 × 1.068 = 19758.
                            final double newValue = Math.round(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt);
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                capability.genericshoveladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                            if ((
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt > 60000) {
                                if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 4 gained for shovel damage!"), false);
                                }
                                if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                    _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                    _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                                if (world instanceof Level _level) {
                                    if (!_level.m_5776_()) {
                                        _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                    } else {
                                        _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                    }
                                }
                            }
                        } else if ((
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt < 144000) {
                            // Tier five covers 60000 up to 144000, with the amplifier at min(3,
                            // rule − 1), the highest cap in this chain.
                            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                            }
                            // Example: 140000 × 1.068 = 149520, which is above 144000, so this hit
                            // completes shovel adaptation.
                            final double newValue = Math.round(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt);
                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                capability.genericshoveladapt = newValue;
                                capability.syncPlayerVariables(entity);
                            });
                            // Crossing 144000 sends the full-adaptation message, then the
                            // advancement, the animation and the sound, in that order.
                            if ((
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt > 144000) {
                                if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Full adaptation gained for shovel damage!"), false);
                                }
                                // This uses the same advancement id as every other full tool step,
                                // so a victim finishing any one of them sees it complete.
                                if (entity instanceof ServerPlayer _player) {
                                    Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                                    AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                                    if (!_ap.m_8193_()) {
                                        for (String criteria : _ap.m_8219_())
                                            _player.m_8960_().m_135988_(_adv, criteria);
                                    }
                                }
                                if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                    _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                    _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                                if (world instanceof Level _level) {
                                    if (!_level.m_5776_()) {
                                        _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                    } else {
                                        _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                    }
                                }
                            }
                        } else if ((
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericshoveladapt >= 144000) {
                            // At or past 144000 the shovel counter stays fixed. Rule 5 cancels the
                            // hurt event, and any other value only gives the effect.
                            if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                                if (event != null && event.isCancelable()) {
                                    event.setCanceled(true);
                                } else {
                                    // Fall back to denying the result when the event can't be cancelled
                                    if (event != null && event.hasResult()) {
                                        event.setResult(Event.Result.DENY);
                                    }
                                }
                            } else {
                                // Example: rule 3 gives min(3, 2) = 2.
                                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                                }
                            }
                        }
                    } else {
                        // The hoe branch is reached only when the item is not a sword, pickaxe or
                        // shovel. It again uses the pickaxe factor and thresholds, on its own
                        // counter, generichoeadapt.
                        if (((sourceentity instanceof LivingEntity _ent) ? _ent.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof HoeItem) {
                            if ((
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt < 1) {
                                // The start value of 1 is stored without any effect. The first
                                // real growth comes on the next hoe hit.
                                final double newValue = Double.valueOf(1);
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                    capability.generichoeadapt = newValue;
                                    capability.syncPlayerVariables(entity);
                                });
                                if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation initiated for hoe damage! The process is slightly slower than normal..."), false);
                                }
                            } else if ((
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt < 1200) {
                                // This ceil tier gives no effect. Example: 1180 × 1.068 = 1260.24,
                                // which rounds up to 1261 and crosses 1200 on this hit.
                                final double newValue = Math.ceil(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt);
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                    capability.generichoeadapt = newValue;
                                    capability.syncPlayerVariables(entity);
                                });
                                // Strictly above 1200 announces Adaptation 1 for hoes.
                                if ((
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt > 1200) {
                                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                        _player.m_5661_(Component.m_237113_("Adaptation 1 gained for hoe damage!"), false);
                                    }
                                    if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                        _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                        _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                    }
                                    if (world instanceof Level _level) {
                                        if (!_level.m_5776_()) {
                                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                        } else {
                                            _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                        }
                                    }
                                }
                            } else if ((
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt < 6000) {
                                // Tier two for hoes covers 1200 up to 6000 with a fixed amplifier
                                // of 0.
                                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                                }
                                // Example: 5700 × 1.068 = 6087.6, which rounds to 6088 and passes
                                // 6000, so this hit also announces Adaptation 2.
                                final double newValue = Math.round(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt);
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                    capability.generichoeadapt = newValue;
                                    capability.syncPlayerVariables(entity);
                                });
                                if ((
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt > 6000) {
                                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                        _player.m_5661_(Component.m_237113_("Adaptation 2 gained for hoe damage!"), false);
                                    }
                                    if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                        _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                        _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                    }
                                    if (world instanceof Level _level) {
                                        if (!_level.m_5776_()) {
                                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                        } else {
                                            _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                        }
                                    }
                                }
                            } else if ((
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt < 18000) {
                                // Tier three covers 6000 up to 18000, with the amplifier at min(1,
                                // rule − 1).
                                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                                }
                                // Example: 17000 × 1.068 = 18156, which passes 18000 and announces
                                // Adaptation 3.
                                final double newValue = Math.round(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt);
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                    capability.generichoeadapt = newValue;
                                    capability.syncPlayerVariables(entity);
                                });
                                if ((
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt > 18000) {
                                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                        _player.m_5661_(Component.m_237113_("Adaptation 3 gained for hoe damage!"), false);
                                    }
                                    if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                        _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                        _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                    }
                                    if (world instanceof Level _level) {
                                        if (!_level.m_5776_()) {
                                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                        } else {
                                            _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                        }
                                    }
                                }
                            } else if ((
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt < 60000) {
                                // Tier four covers 18000 up to 60000, with the amplifier at min(2,
                                // rule − 1).
                                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                                }
                                // Example: 20000 × 1.068 = 21360, still well inside tier four.
                                final double newValue = Math.round(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt);
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                    capability.generichoeadapt = newValue;
                                    capability.syncPlayerVariables(entity);
                                });
                                if ((
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt > 60000) {
                                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                        _player.m_5661_(Component.m_237113_("Adaptation 4 gained for hoe damage!"), false);
                                    }
                                    if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                        _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                        _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                    }
                                    if (world instanceof Level _level) {
                                        if (!_level.m_5776_()) {
                                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                        } else {
                                            _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                        }
                                    }
                                }
                            } else if ((
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt < 144000) {
                                // Tier five covers 60000 up to 144000, with the amplifier at
                                // min(3, rule − 1).
                                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                                }
                                // Example: 100000 × 1.068 = 106800. About five more such hits
                                // reach 144000.
                                final double newValue = Math.round(1.068*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt);
                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                    capability.generichoeadapt = newValue;
                                    capability.syncPlayerVariables(entity);
                                });
                                // Strictly above 144000 completes hoe adaptation, with the same
                                // advancement, animation and sound as the other tools.
                                if ((
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt > 144000) {
                                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                        _player.m_5661_(Component.m_237113_("Full adaptation gained for hoe damage!"), false);
                                    }
                                    // This uses the shared advancement id again. Only a
                                    // ServerPlayer victim reaches it.
                                    if (entity instanceof ServerPlayer _player) {
                                        Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                                        AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                                        if (!_ap.m_8193_()) {
                                            for (String criteria : _ap.m_8219_())
                                                _player.m_8960_().m_135988_(_adv, criteria);
                                        }
                                    }
                                    if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                        _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                        _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                    }
                                    if (world instanceof Level _level) {
                                        if (!_level.m_5776_()) {
                                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                        } else {
                                            _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                        }
                                    }
                                }
                            } else if ((
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).generichoeadapt >= 144000) {
                                // At or past 144000 the hoe counter stays fixed. Rule 5 cancels
                                // the hurt event, and any other value only gives the effect.
                                if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                                    if (event != null && event.isCancelable()) {
                                        event.setCanceled(true);
                                    } else {
                                        // Fall back to denying the result when the event can't be cancelled
                                        if (event != null && event.hasResult()) {
                                            event.setResult(Event.Result.DENY);
                                        }
                                    }
                                } else {
                                    // Example: rule 6 gives min(3, 5) = 3, the same as rule 4.
                                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                                    }
                                }
                            }
                        } else {
                            // The axe branch uses a factor of 1.045 and thresholds 1800, 18000,
                            // 72000, 180000 and 510000. It is checked after sword, pickaxe, shovel
                            // and hoe, so a held item matching an earlier class never reaches it.
                            if (((sourceentity instanceof LivingEntity _ent) ? _ent.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof AxeItem) {
                                if ((
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt < 1) {
                                    // The start value of 1 lets the next hit give ceil(1.045) = 2.
                                    final double newValue = Double.valueOf(1);
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                        capability.genericaxeadapt = newValue;
                                        capability.syncPlayerVariables(entity);
                                    });
                                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                        _player.m_5661_(Component.m_237113_("Adaptation initiated for axe damage! The process seems slower than other adaptations..."), false);
                                    }
                                } else if ((
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt < 1800) {
                                    // Example: 1750 × 1.045 = 1828.75, rounded up to 1829, which
                                    // crosses 1800 on this hit.
                                    final double newValue = Math.ceil(1.045*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt);
                                    // This ceil tier gives no effect. From 1 it climbs by at least
                                    // one per hit: ceil(1.045) = 2, then ceil(2.09) = 3.
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                        capability.genericaxeadapt = newValue;
                                        capability.syncPlayerVariables(entity);
                                    });
                                    // Strictly above 1800 announces Adaptation 1 for axes.
                                    if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt > 1800) {
                                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for axe damage!"), false);
                                        }
                                        if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                            _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                            _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                        }
                                        if (world instanceof Level _level) {
                                            if (!_level.m_5776_()) {
                                                _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                            } else {
                                                _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                            }
                                        }
                                    }
                                } else if ((
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt < 18000) {
                                    // Tier two for axes covers 1800 up to 18000 with a fixed
                                    // amplifier of 0. The span is a factor of 10, so at 4.5% per
                                    // hit it needs about 53 hits.
                                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                                    }
                                    // Example: 1829 × 1.045 = 1911.305, which rounds to 1911.
                                    final double newValue = Math.round(1.045*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt);
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                        capability.genericaxeadapt = newValue;
                                        capability.syncPlayerVariables(entity);
                                    });
                                    if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt > 18000) {
                                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for axe damage!"), false);
                                        }
                                        if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                            _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                            _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                        }
                                        if (world instanceof Level _level) {
                                            if (!_level.m_5776_()) {
                                                _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                            } else {
                                                _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                            }
                                        }
                                    }
                                } else if ((
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt < 72000) {
                                    // Tier three covers 18000 up to 72000, with the amplifier at
                                    // min(1, rule − 1). A factor of 4 at 4.5% takes about 32 hits.
                                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                                    }
                                    // Example: 18200 × 1.045 = 19019.
                                    final double newValue = Math.round(1.045*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt);
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                        capability.genericaxeadapt = newValue;
                                        capability.syncPlayerVariables(entity);
                                    });
                                    // Strictly above 72000 announces Adaptation 3 for axes.
                                    if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt > 72000) {
                                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for axe damage!"), false);
                                        }
                                        if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                            _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                            _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                        }
                                        if (world instanceof Level _level) {
                                            if (!_level.m_5776_()) {
                                                _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                            } else {
                                                _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                            }
                                        }
                                    }
                                } else if ((
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt < 180000) {
                                    // Tier four covers 72000 up to 180000, with the amplifier at
                                    // min(2, rule − 1). The factor of 2.5 takes about 21 hits.
                                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                                    }
                                    // Example: 175000 × 1.045 = 182875, which is above 180000 and
                                    // announces Adaptation 4.
                                    final double newValue = Math.round(1.045*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt);
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                        capability.genericaxeadapt = newValue;
                                        capability.syncPlayerVariables(entity);
                                    });
                                    if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt > 180000) {
                                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for axe damage!"), false);
                                        }
                                        if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                            _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                            _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                        }
                                        if (world instanceof Level _level) {
                                            if (!_level.m_5776_()) {
                                                _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                            } else {
                                                _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                            }
                                        }
                                    }
                                } else if ((
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt < 510000) {
                                    // Tier five covers 180000 up to 510000, with the amplifier at
                                    // min(3, rule − 1). The factor of about 2.83 takes about 24
                                    // hits.
                                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                                    }
                                    // Example: 490000 × 1.045 = 512050, which is above 510000, so
                                    // this hit completes axe adaptation.
                                    final double newValue = Math.round(1.045*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt);
                                    entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                        capability.genericaxeadapt = newValue;
                                        capability.syncPlayerVariables(entity);
                                    });
                                    // Strictly above 510000 sends the full message, then the
                                    // shared advancement, the animation and the sound.
                                    if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt > 510000) {
                                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                            _player.m_5661_(Component.m_237113_("Full adaptation gained for axe damage!"), false);
                                        }
                                        // This uses the same advancement id as the sword, pickaxe,
                                        // shovel, hoe and item full steps.
                                        if (entity instanceof ServerPlayer _player) {
                                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                                            if (!_ap.m_8193_()) {
                                                for (String criteria : _ap.m_8219_())
                                                    _player.m_8960_().m_135988_(_adv, criteria);
                                            }
                                        }
                                        if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                            _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                            _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                        }
                                        if (world instanceof Level _level) {
                                            if (!_level.m_5776_()) {
                                                _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                            } else {
                                                _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                            }
                                        }
                                    }
                                } else if ((
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericaxeadapt >= 510000) {
                                    // At or past 510000 the axe counter stays fixed. Rule 5
                                    // cancels the hurt event, and any other value only gives the
                                    // effect.
                                    if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                                        if (event != null && event.isCancelable()) {
                                            event.setCanceled(true);
                                        } else {
                                            // Fall back to denying the result when the event can't be cancelled
                                            if (event != null && event.hasResult()) {
                                                event.setResult(Event.Result.DENY);
                                            }
                                        }
                                    } else {
                                        // Example: rule 1 gives min(3, 0) = 0.
                                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                                        }
                                    }
                                }
                            } else {
                                // An empty-handed attacker counts as mob damage, anything else as item damage
                                Item _item = Blocks.f_50016_.m_5456_();
                                // The comparison is by item identity: the attacker's held stack
                                // item against the item form of Blocks.f_50016_. A match uses
                                // mobattackadapt, whose factor changes from tier to tier instead
                                // of staying fixed.
                                if (_item == ((sourceentity instanceof LivingEntity _ent) ? _ent.m_21205_() : ItemStack.f_41583_).m_41720_()) {
                                    if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).mobattackadapt < 1) {
                                        // The start value of 1 is stored with only a message. The
                                        // next hit gives ceil(1.04) = 2.
                                        final double newValue = Double.valueOf(1);
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                            capability.mobattackadapt = newValue;
                                            capability.syncPlayerVariables(entity);
                                        });
                                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                            _player.m_5661_(Component.m_237113_("Adaptation initiated for mob damage! It is a strange and slow process..."), false);
                                        }
                                    } else if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).mobattackadapt < 10000) {
                                        // The mob ceil tier uses 1.04 and gives no effect. Its
                                        // first span, 1 to 10000, is the widest first span of any
                                        // category.
                                        final double newValue = Math.ceil(1.04*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).mobattackadapt);
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                            capability.mobattackadapt = newValue;
                                            capability.syncPlayerVariables(entity);
                                        });
                                        // Example: 9655 × 1.04 = 10041.2, which rounds up to 10042
                                        // and crosses 10000 on this hit.
                                        if ((
                                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).mobattackadapt > 10000) {
                                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                                _player.m_5661_(Component.m_237113_("Adaptation 1 gained for mob damage!"), false);
                                            }
                                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                            }
                                            if (world instanceof Level _level) {
                                                if (!_level.m_5776_()) {
                                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                                } else {
                                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                                }
                                            }
                                        }
                                    } else if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).mobattackadapt < 60000) {
                                        // Tier two for mobs covers 10000 up to 60000 with a fixed
                                        // amplifier of 0. Unlike the tool counters, the mob factor
                                        // shrinks as the counter rises: 1.04, then 1.03, then
                                        // 1.02, then 1.08 past the top. This span takes about 61
                                        // hits.
                                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                                        }
                                        // Example: 10042 × 1.03 = 10343.26, which rounds to 10343.
                                        final double newValue = Math.round(1.03*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).mobattackadapt);
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                            capability.mobattackadapt = newValue;
                                            capability.syncPlayerVariables(entity);
                                        });
                                        if ((
                                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).mobattackadapt > 60000) {
                                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                                _player.m_5661_(Component.m_237113_("Adaptation 2 gained for mob damage!"), false);
                                            }
                                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                            }
                                            if (world instanceof Level _level) {
                                                if (!_level.m_5776_()) {
                                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                                } else {
                                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                                }
                                            }
                                        }
                                    } else if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).mobattackadapt < 150000) {
                                        // Tier three covers 60000 up to 150000, with the amplifier
                                        // at min(1, rule − 1). At 2% per hit the factor of 2.5
                                        // takes about 47 hits, making this the slowest stretch in
                                        // the mob chain.
                                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                                        }
                                        // Example: 147500 × 1.02 = 150450, which is above 150000
                                        // and announces quasi-maximal adaptation.
                                        final double newValue = Math.round(1.02*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).mobattackadapt);
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                            capability.mobattackadapt = newValue;
                                            capability.syncPlayerVariables(entity);
                                        });
                                        // Crossing 150000 leads to no advancement here, unlike the
                                        // tool and item full steps. The sound plays under
                                        // SoundSource.NEUTRAL instead of PLAYERS.
                                        if ((
                                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).mobattackadapt > 150000) {
                                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                                _player.m_5661_(Component.m_237113_("Quasi-Maximal Adaptation (3) gained for mob damage! Further adaptation will be mob specific"), false);
                                            }
                                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                            }
                                            if (world instanceof Level _level) {
                                                if (!_level.m_5776_()) {
                                                    // On the side where m_5776_ is false, the NEUTRAL
                                                    // sound plays for nearby listeners at the victim's
                                                    // block position.
                                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.NEUTRAL, 1, 1);
                                                } else {
                                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.NEUTRAL, 1, 1, false);
                                                }
                                            }
                                        }
                                    } else if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).mobattackadapt >= 150000) {
                                        // From here on, mobattackadapt still grows but has no
                                        // further tier. What happens depends only on whether this
                                        // attacker's type key is in acquiredimmunity.
                                        String immunity = (
                                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).acquiredimmunity;
                                        // The attacker type's registry key, wrapped as _|_key_|_,
                                        // is searched for in acquiredimmunity. Every stored entry
                                        // carries both delimiters, so an id that is a prefix of
                                        // another does not match it. Example: with x:a and x:ab
                                        // both stored, the string is _|_x:a_|__|_x:ab_|_, and a
                                        // search for _|_x:a_|_ matches only the first.
                                        if (immunity.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(sourceentity.m_6095_()).toString() + "_|_")) {
                                            // For an immune attacker type, rule 5 cancels the hurt
                                            // event. Any other rule lets the hit land and only
                                            // gives the effect at min(3, rule − 1).
                                            if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                                                if (event != null && event.isCancelable()) {
                                                    // Even when cancelled, the hit still reaches the 8%
                                                    // growth step after this block, because cancelling
                                                    // does not return from the method.
                                                    event.setCanceled(true);
                                                } else {
                                                    // Fall back to denying the result when the event can't be cancelled
                                                    if (event != null && event.hasResult()) {
                                                        event.setResult(Event.Result.DENY);
                                                    }
                                                }
                                            } else {
                                                // Immune types on rules other than 5 get the highest
                                                // amplifier cap, the same one the tool top states
                                                // use.
                                                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                                                }
                                            }
                                        } else {
                                            // For a type not yet immune, the amplifier is min(2,
                                            // rule − 1), one cap below the immune case. A roll
                                            // then decides whether this attacker type joins the
                                            // list.
                                            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                                            }

                                            // Chance of full immunity to this mob type grows with the damage taken
                                            if ((Math.min(15, Math.ceil(amount / 2))) >= (Mth.m_216271_(RandomSource.m_216327_(), 1, 70))) {
                                                // The message uses the attacker's m_5446_ text, so
                                                // it names this one entity, but the entry stored
                                                // below covers its whole entity type.
                                                if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                                    _player.m_5661_(Component.m_237113_("Complete adaptation gained for " + sourceentity.m_5446_().getString() + "!"), false);
                                                }
                                                // acquiredimmunity is read again just before the
                                                // append, so the new entry goes onto the value
                                                // currently stored.
                                                immunity = (
                                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).acquiredimmunity;
                                                // This appends exactly one wrapped entry. It can't
                                                // add a duplicate, because this branch runs only
                                                // when the same wrapped key was not found above.
                                                final String newValue = immunity + "_|_" + ForgeRegistries.ENTITY_TYPES.getKey(sourceentity.m_6095_()).toString() + "_|_";
                                                // If the capability is absent the append is dropped,
                                                // so that entity never builds a list and rolls again
                                                // on each such hit.
                                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                                    capability.acquiredimmunity = newValue;
                                                    capability.syncPlayerVariables(entity);
                                                });
                                                // A successful roll gets the same head-slot rotate
                                                // key as a threshold crossing. The hit that earns
                                                // immunity is not itself cancelled; the next hit
                                                // from this type takes the immune path.
                                                if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                                    _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                                    _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                                }
                                                // The immunity sound plays under
                                                // SoundSource.PLAYERS, unlike the NEUTRAL sound at
                                                // the 150000 crossing.
                                                if (world instanceof Level _level) {
                                                    if (!_level.m_5776_()) {
                                                        _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                                    } else {
                                                        _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                                    }
                                                }
                                            }
                                        }
                                        // This runs on every hit in the top mob tier, after the
                                        // immunity handling, including immune and cancelled hits.
                                        // mobattackadapt keeps growing 8% per hit with no upper
                                        // check. Example: 150450 × 1.08 = 162486.
                                        final double newValue = Math.round(1.08*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).mobattackadapt);
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                            capability.mobattackadapt = newValue;
                                            capability.syncPlayerVariables(entity);
                                        });
                                    }
                                } else {
                                    // The item branch takes anything held that is not a sword,
                                    // pickaxe, shovel, hoe or axe and is not the f_50016_ item. It
                                    // uses a factor of 1.05 and the lowest thresholds of any
                                    // category: 600, 3600, 12000, 48000 and 120000.
                                    if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt < 1) {
                                        // The start value of 1 is stored with only a message. The
                                        // next hit gives ceil(1.05) = 2.
                                        final double newValue = Double.valueOf(1);
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                            capability.genericitemadapt = newValue;
                                            capability.syncPlayerVariables(entity);
                                        });
                                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                            _player.m_5661_(Component.m_237113_("Adaptation initiated for item damage!"), false);
                                        }
                                    } else if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt < 600) {
                                        // This ceil tier gives no effect. Example: 575 × 1.05 =
                                        // 603.75, which rounds up to 604 and crosses 600.
                                        final double newValue = Math.ceil(1.05*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt);
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                            capability.genericitemadapt = newValue;
                                            capability.syncPlayerVariables(entity);
                                        });
                                        // Strictly above 600 announces Adaptation 1 for item
                                        // damage.
                                        if ((
                                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt > 600) {
                                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                                _player.m_5661_(Component.m_237113_("Adaptation 1 gained for item damage!"), false);
                                            }
                                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                            }
                                            if (world instanceof Level _level) {
                                                if (!_level.m_5776_()) {
                                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                                } else {
                                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                                }
                                            }
                                        }
                                    } else if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt < 3600) {
                                        // Tier two for items covers 600 up to 3600 with a fixed
                                        // amplifier of 0. The factor of 6 at 5% takes about 37
                                        // hits.
                                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                                        }
                                        // Example: 604 × 1.05 = 634.2, which rounds to 634.
                                        final double newValue = Math.round(1.05*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt);
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                            capability.genericitemadapt = newValue;
                                            capability.syncPlayerVariables(entity);
                                        });
                                        if ((
                                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt > 3600) {
                                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                                _player.m_5661_(Component.m_237113_("Adaptation 2 gained for item damage!"), false);
                                            }
                                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                            }
                                            if (world instanceof Level _level) {
                                                if (!_level.m_5776_()) {
                                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                                } else {
                                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                                }
                                            }
                                        }
                                    } else if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt < 12000) {
                                        // Tier three covers 3600 up to 12000, with the amplifier
                                        // at min(1, rule − 1). About 25 hits.
                                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                                        }
                                        // Example: 11500 × 1.05 = 12075, which is above 12000 and
                                        // announces Adaptation 3.
                                        final double newValue = Math.round(1.05*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt);
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                            capability.genericitemadapt = newValue;
                                            capability.syncPlayerVariables(entity);
                                        });
                                        if ((
                                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt > 12000) {
                                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                                _player.m_5661_(Component.m_237113_("Adaptation 3 gained for item damage!"), false);
                                            }
                                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                            }
                                            if (world instanceof Level _level) {
                                                if (!_level.m_5776_()) {
                                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                                } else {
                                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                                }
                                            }
                                        }
                                    } else if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt < 48000) {
                                        // Tier four covers 12000 up to 48000, with the amplifier
                                        // at min(2, rule − 1). The factor of 4 takes about 29
                                        // hits.
                                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                                        }
                                        // Example: 46000 × 1.05 = 48300, which is above 48000 and
                                        // announces Adaptation 4.
                                        final double newValue = Math.round(1.05*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt);
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                            capability.genericitemadapt = newValue;
                                            capability.syncPlayerVariables(entity);
                                        });
                                        if ((
                                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt > 48000) {
                                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                                _player.m_5661_(Component.m_237113_("Adaptation 4 gained for item damage!"), false);
                                            }
                                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                            }
                                            if (world instanceof Level _level) {
                                                if (!_level.m_5776_()) {
                                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                                } else {
                                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                                }
                                            }
                                        }
                                    } else if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt < 120000) {
                                        // Tier five covers 48000 up to 120000, with the amplifier
                                        // at min(3, rule − 1). The factor of 2.5 takes about 19
                                        // hits.
                                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                                        }
                                        // Example: 115000 × 1.05 = 120750, which is above 120000,
                                        // so this hit completes item adaptation.
                                        final double newValue = Math.round(1.05*(entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt);
                                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                                            capability.genericitemadapt = newValue;
                                            capability.syncPlayerVariables(entity);
                                        });
                                        // Strictly above 120000 sends the full message, then the
                                        // shared advancement, the animation and the sound.
                                        if ((
                                                entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt > 120000) {
                                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                                                _player.m_5661_(Component.m_237113_("Full adaptation gained for item damage!"), false);
                                            }
                                            // This uses the same advancement id as the tool full
                                            // steps. Only a ServerPlayer victim reaches it.
                                            if (entity instanceof ServerPlayer _player) {
                                                Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                                                AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                                                if (!_ap.m_8193_()) {
                                                    for (String criteria : _ap.m_8219_())
                                                        _player.m_8960_().m_135988_(_adv, criteria);
                                                }
                                            }
                                            if (((entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
                                                _setstack = (entity instanceof LivingEntity _ent) ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
                                                _setstack.m_41784_().m_128359_("geckoAnim", "rotate");
                                            }
                                            if (world instanceof Level _level) {
                                                if (!_level.m_5776_()) {
                                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
                                                } else {
                                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
                                                }
                                            }
                                        }
                                    } else if ((
                                            entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).genericitemadapt >= 120000) {
                                        // At or past 120000 the item counter stays fixed. Rule 5
                                        // cancels the hurt event, and any other value only gives
                                        // the effect.
                                        if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                                            if (event != null && event.isCancelable()) {
                                                event.setCanceled(true);
                                            } else {
                                                // Fall back to denying the result when the event can't be cancelled
                                                if (event != null && event.hasResult()) {
                                                    event.setResult(Event.Result.DENY);
                                                }
                                            }
                                        } else {
                                            // Example: rule 5 never reaches this line because it
                                            // takes the cancel path; rule 4 gives min(3, 3) = 3.
                                            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                                                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)-1), false, false));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
