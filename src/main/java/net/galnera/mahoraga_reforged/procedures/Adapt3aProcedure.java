/*
 * Tracks how far an entity wearing ItemRegistry.WHEEL has adapted to three damage types, where
 * wearing means the wheel is in its head slot or is the stack CuriosUtils.getStack returns.
 * onEntityAttacked passes each LivingHurtEvent to execute, which runs one independent block per
 * DamageTypes key. Each block owns one double on the Variables.PLAYER_VARIABLES_CAPABILITY data:
 * thrownadapt, tridentadapt or unattributedfireballadapt. A count is seeded at 1, grows by a fixed
 * factor on every matching hit and crosses tiers at 600, 3600, 12000, 48000 and 120000. A crossing
 * sends chat, tags the head stack and plays a sound; from 600 on, each hit also applies an effect
 * whose amplifier rises by tier, and at 120000 or more a MAX_ADAPT_LEVEL of 5 cancels the event.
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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

@Mod.EventBusSubscriber
public class Adapt3aProcedure {
    /**
     * Entry point for each LivingHurtEvent. It ignores a null event or one with no entity, and
     * otherwise hands on four things: the event itself, so the top tier can cancel it; the
     * entity's level from m_9236_, which supplies the game rule and the sound; the damage source,
     * which picks the block; and the hurt entity, whose counts change.
     */
    @SubscribeEvent
    public static void onEntityAttacked(LivingHurtEvent event) {
        if (event != null && event.getEntity() != null) {
            // The level is passed as a LevelAccessor. execute only plays sounds when that object
            // is also a Level, but it reads the game rule through it on every effect hit.
            execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity());
        }
    }

    /**
     * Gets its result by nested branching. A wheel gate comes first. Three separate if blocks
     * follow, one per damage-type key, so a single hurt runs every block whose key the source
     * matches. Inside a block, an else-if ladder on the current count picks exactly one tier. That
     * tier may apply an effect, grow the count, and react if the new value passes the tier's
     * bound. The event parameter is touched only by the top tier of each ladder.
     */
    private static void execute(Event event, LevelAccessor world, DamageSource damagesource, Entity entity) {
        // Scratch holder for the head stack, shared by every tier of all three blocks. It is
        // always reassigned right before it is read, so no value carries over from one tier or
        // block to the next.
        ItemStack couldbecurio;
        if (entity instanceof LivingEntity) {
            LivingEntity _living = (LivingEntity) entity;
            // Gate for all adaptation. Either the head-slot stack or the stack from
            // CuriosUtils.getStack must hold the exact item that ItemRegistry.WHEEL supplies,
            // compared by identity. Otherwise no count changes, no effect is applied and the event
            // is left untouched.
            if (_living.m_6844_(EquipmentSlot.HEAD).m_41720_() == ItemRegistry.WHEEL.get() || CuriosUtils.getStack((LivingEntity) entity).m_41720_() == ItemRegistry.WHEEL.get()) {
                // Thrown-damage block. Only sources matching this DamageTypes key enter it. Its
                // ladder reads thrownadapt and grows it by a factor of 1.1 per hit. The bands are
                // tested in this order: below 1, below 600, below 3600, below 12000, below 48000,
                // below 120000, then 120000 or more.
                if (damagesource.m_276093_(DamageTypes.f_268425_)) {
                    // Seeding step: any stored value below 1 is set to 1 and announced, with no
                    // growth on this hit. Reads use orElse(new Variables.PlayerVariables()), so an
                    // entity without the capability is read as a fresh default object, while the
                    // ifPresent writes store nothing for it.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt < 1) {
                        // _setval is a separate local because the ifPresent lambda can capture
                        // only effectively final locals. The new value is fixed before the
                        // capability is touched.
                        double _setval = 1;
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.thrownadapt = _setval;
                            // syncPlayerVariables(entity) runs inside the same lambda after the
                            // field write, so it runs only when the capability exists and always
                            // sees the value just stored.
                            capability.syncPlayerVariables(entity);
                        });
                        if (entity instanceof Player) {
                            Player _player = (Player) entity;
                            // The chat message goes only to a Player and only when the m_5776_
                            // check on the player's level returns false. It is sent whether or not
                            // the capability write above took place.
                            if (!_player.m_9236_().m_5776_()) {
                                _player.m_5661_(Component.m_237113_("Adaptation initiated for thrown damage!"), false);
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt < 600) {
                        // The growth step for thrownadapt is ceil(1.1 x current). For example,
                        // 500 becomes 550 and 1000 becomes 1100. Math.ceil rounds up, so the
                        // stored double always holds a whole number after growth.
                        double _setval = Math.ceil(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt);
                        // Below 600 the growth uses Math.ceil, which adds at least 1 to any whole
                        // count of 1 or more, because 1.1 times the count is always larger than
                        // the count. For example, 1 becomes 2 and 2 becomes 3, since ceil(2.2) is
                        // 3.
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.thrownadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        // Re-reads the value just written and compares it with a strict
                        // greater-than. The tier 1 reaction fires on the hit that carries the
                        // count past 600. The effect for the next band starts only on the
                        // following hit, because the ladder chose this branch from the old value.
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt > 600) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 1 gained for thrown damage!"), false);
                                }
                            }

                            // The tagging step reads the head slot only, not CuriosUtils. A wheel
                            // found only through CuriosUtils still advances counts, sends chat and
                            // plays the sound, but no stack gets the tag.
                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                // Fallback to the empty stack for an entity that is not a
                                // LivingEntity. Its item then fails the WheelItem test below, so
                                // nothing is tagged.
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            // The tag is written only if the head item is a WheelItem that is also
                            // a GeoItem. Any other head item, including the one on an empty stack,
                            // skips the tag and goes straight to the sound.
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        // The head stack is fetched again into couldbecurio just
                                        // before the write, so the tag lands on whatever stack the
                                        // head slot returns at this moment.
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    // Stores the string "rotate" under the "geckoAnim" key on the
                                    // head stack through m_41784_ and m_128359_. Every tier
                                    // crossing in all three blocks writes this same pair, so the
                                    // tag marks that a crossing happened but not which tier or
                                    // damage type.
                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            // The sound needs a Level, so a LevelAccessor that is not one plays
                            // nothing. The sound event is looked up in
                            // ForgeRegistries.SOUND_EVENTS by the id "mahoraga_reforged:wheelturn"
                            // on each crossing.
                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    // When m_5776_ returns false, the sound is played through
                                    // m_5594_ with a null first argument. It uses the block
                                    // position BlockPos.m_274561_ builds from the entity's three
                                    // coordinates, with volume 1, pitch 1 and SoundSource.PLAYERS.
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    // When m_5776_ returns true, the other call, m_7785_, takes
                                    // the entity's exact coordinates rather than a block position.
                                    // It uses the same volume, pitch and source, plus a final
                                    // false flag.
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt < 3600) {
                        // Tier 1 band, for counts from 600 up to but not including 3600. Each hit
                        // applies the effect first and then grows the count. The amplifier here is
                        // a fixed 0 and does not read MAX_ADAPT_LEVEL, unlike the higher bands.
                        if (entity instanceof LivingEntity) {
                            LivingEntity _livEnt = (LivingEntity) entity;
                            if (!_livEnt.m_9236_().m_5776_()) {
                                // MobEffectInstance is built with a duration of 1 tick, amplifier
                                // 0, and false for both the ambient and visible flags. It is
                                // applied only when the m_5776_ check on the entity's level
                                // returns false.
                                _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                            }
                        }

                        // From 600 on, the growth uses Math.round, and its long result is stored
                        // in the double field. At these sizes each step adds well over 1, so
                        // rounding never stalls. For example, a stored 3300 becomes 3630.
                        double _setval = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.thrownadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        // Continuing the example: with 3300 stored, this hit applied amplifier 0,
                        // grew the count to 3630, and now fires the tier 2 reaction. The amplifier
                        // from the 3600 band applies from the next hit onward.
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt > 3600) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 2 gained for thrown damage!"), false);
                                }
                            }

                            // Same head-slot tagging as the tier 1 crossing. Only the chat text
                            // tells the tiers apart.
                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            // Plays the same wheelturn sound as every other crossing in all three
                            // blocks.
                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt < 12000) {
                        // Tier 2 band, for counts from 3600 up to but not including 12000. The
                        // amplifier is min(1, MAX_ADAPT_LEVEL - 1), so the game rule can hold it
                        // below the band's own value.
                        if (entity instanceof LivingEntity) {
                            LivingEntity _livEnt = (LivingEntity) entity;
                            if (!_livEnt.m_9236_().m_5776_()) {
                                // Example: a rule value of 1 gives min(1, 0) = 0, and any value of
                                // 2 or more gives 1. The rule is read through world on every hit,
                                // so a changed rule applies from the next hit.
                                _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                            }
                        }

                        // Example: a stored 11000 becomes round(1.1 x 11000) = 12100, which passes
                        // the 12000 bound checked below.
                        double _setval = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.thrownadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        // Fires the tier 3 reaction only on the crossing hit. While the count
                        // keeps growing, later hits start in the next band and never reach this
                        // check again.
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt > 12000) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 3 gained for thrown damage!"), false);
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt < 48000) {
                        // Tier 3 band, for counts from 12000 up to but not including 48000. The
                        // effect is applied before growth, with amplifier min(2, MAX_ADAPT_LEVEL -
                        // 1).
                        if (entity instanceof LivingEntity) {
                            LivingEntity _livEnt = (LivingEntity) entity;
                            if (!_livEnt.m_9236_().m_5776_()) {
                                // Example: a rule value of 2 gives min(2, 1) = 1, and a value of 3
                                // or more gives 2. In every band the amplifier is held to at most
                                // one less than the rule value.
                                _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                            }
                        }

                        // Example: a stored 44000 becomes round(1.1 x 44000) = 48400, which passes
                        // 48000.
                        double _setval = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.thrownadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        // Tier 4 reaction, reached only from this band, on the hit that carries
                        // the count past 48000.
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt > 48000) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 4 gained for thrown damage!"), false);
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt < 120000) {
                        if (entity instanceof LivingEntity) {
                            LivingEntity _livEnt = (LivingEntity) entity;
                            if (!_livEnt.m_9236_().m_5776_()) {
                                // Tier 4 band, for counts from 48000 up to but not including
                                // 120000, with amplifier min(3, MAX_ADAPT_LEVEL - 1). With the
                                // rule at 5, min(3, 4) gives 3, the highest amplifier this ladder
                                // ever applies.
                                _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                            }
                        }

                        // Example: a stored 110000 becomes round(1.1 x 110000) = 121000. That
                        // passes 120000 and triggers the full-adaptation reaction below.
                        double _setval = Math.round(1.1 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.thrownadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        // Full adaptation. Besides the chat, tag and sound, this crossing grants
                        // an advancement. The count stops changing after this, because later hits
                        // land in the 120000-or-more branch, which never writes it.
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt > 120000) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Full adaptation gained for thrown damage!"), false);
                                }
                            }

                            Advancement _adv;
                            AdvancementProgress _ap;
                            // Only a ServerPlayer gets the advancement. Other living entities
                            // wearing the wheel skip this part but still get the tag and sound.
                            if (entity instanceof ServerPlayer) {
                                ServerPlayer _player = (ServerPlayer) entity;
                                // Looks up the advancement with id
                                // "mahoraga_reforged:cycle_of_rebirth_and_enlightenment" through
                                // the player's f_8924_ field and m_129889_. The progress is then
                                // read for this player only.
                                _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                                _ap = _player.m_8960_().m_135996_(_adv);
                                // If the m_8193_ check on the progress returns false, each
                                // criterion string from m_8219_ is passed to m_135988_ for this
                                // advancement. When it returns true, the loop is skipped, so
                                // reaching full adaptation in a second block awards nothing more.
                                if (!_ap.m_8193_()) {
                                    for (String _criterion : _ap.m_8219_()) {
                                        _player.m_8960_().m_135988_(_adv, _criterion);
                                    }
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).thrownadapt >= 120000) {
                        // Top band, for counts of 120000 or more, where the count is no longer
                        // written. If MAX_ADAPT_LEVEL equals exactly 5, the hurt event is stopped;
                        // any other value applies the effect instead.
                        if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                            // LivingHurtEvent is cancelable in Forge, so the first path runs and
                            // the hurt is cancelled. The hasResult path with Event.Result.DENY is
                            // only reached for an event that is not cancelable. Both paths guard
                            // against a null event.
                            if (event != null && event.isCancelable()) {
                                event.setCanceled(true);
                            } else if (event != null && event.hasResult()) {
                                event.setResult(Event.Result.DENY);
                            }
                        } else {
                            // With a rule value other than 5, the top band applies the effect with
                            // amplifier min(3, MAX_ADAPT_LEVEL - 1), for example 2 for a rule of
                            // 3, and leaves the event uncancelled.
                            if (entity instanceof LivingEntity) {
                                LivingEntity _livEnt = (LivingEntity) entity;
                                if (!_livEnt.m_9236_().m_5776_()) {
                                    _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                                }
                            }

                        }
                    }
                }

                // Trident-damage block. It has the same ladder, bounds and reactions as the thrown
                // block, but is driven by tridentadapt and a slower factor of 1.04 per hit. It
                // runs after the thrown block whatever that block did, including after it
                // cancelled the event.
                if (damagesource.m_276093_(DamageTypes.f_268714_)) {
                    // Seeds tridentadapt at 1 with its own chat text. The thrown and fireball
                    // counts are untouched, so each damage type adapts on its own schedule.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt < 1) {
                        double _setval = 1;
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.tridentadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        if (entity instanceof Player) {
                            Player _player = (Player) entity;
                            if (!_player.m_9236_().m_5776_()) {
                                _player.m_5661_(Component.m_237113_("Adaptation initiated for trident damage!"), false);
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt < 600) {
                        // Math.ceil keeps small counts moving. With a factor of 1.04, every whole
                        // count below 25 gains exactly 1 per hit: 5 becomes ceil(5.2) = 6, whereas
                        // Math.round would leave it at 5.
                        double _setval = Math.ceil(1.04 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.tridentadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        // Tier 1 crossing for tridentadapt, using the same strict check past 600
                        // on the value just written.
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt > 600) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 1 gained for trident damage!"), false);
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt < 3600) {
                        if (entity instanceof LivingEntity) {
                            LivingEntity _livEnt = (LivingEntity) entity;
                            if (!_livEnt.m_9236_().m_5776_()) {
                                // The band from 600 up to but not including 3600 for tridentadapt.
                                // It applies the same fixed amplifier 0 as the thrown block,
                                // before growth and only when m_5776_ returns false.
                                _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                            }
                        }

                        // Example: a stored 3500 becomes round(1.04 x 3500) = 3640, which passes
                        // 3600. From 600 the smallest step is already 24, so rounding cannot
                        // stall.
                        double _setval = Math.round(1.04 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.tridentadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        // Tier 2 crossing for tridentadapt. It fires once, on the hit that moves
                        // the count past 3600.
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt > 3600) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 2 gained for trident damage!"), false);
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt < 12000) {
                        if (entity instanceof LivingEntity) {
                            LivingEntity _livEnt = (LivingEntity) entity;
                            if (!_livEnt.m_9236_().m_5776_()) {
                                // Band from 3600 up to but not including 12000, with amplifier
                                // min(1, MAX_ADAPT_LEVEL - 1), matching the thrown ladder's band.
                                _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                            }
                        }

                        // Example: a stored 11600 becomes round(1.04 x 11600) = 12064, which
                        // crosses 12000.
                        double _setval = Math.round(1.04 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.tridentadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt > 12000) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 3 gained for trident damage!"), false);
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt < 48000) {
                        if (entity instanceof LivingEntity) {
                            LivingEntity _livEnt = (LivingEntity) entity;
                            if (!_livEnt.m_9236_().m_5776_()) {
                                // Band from 12000 up to but not including 48000, with amplifier
                                // min(2, MAX_ADAPT_LEVEL - 1), applied before growth.
                                _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                            }
                        }

                        // Example: a stored 46200 becomes round(1.04 x 46200) = 48048, which
                        // crosses 48000.
                        double _setval = Math.round(1.04 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.tridentadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt > 48000) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 4 gained for trident damage!"), false);
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt < 120000) {
                        if (entity instanceof LivingEntity) {
                            LivingEntity _livEnt = (LivingEntity) entity;
                            if (!_livEnt.m_9236_().m_5776_()) {
                                // Band from 48000 up to but not including 120000, with amplifier
                                // min(3, MAX_ADAPT_LEVEL - 1).
                                _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                            }
                        }

                        // Example: a stored 116000 becomes round(1.04 x 116000) = 120640, which
                        // crosses 120000 and triggers full adaptation.
                        double _setval = Math.round(1.04 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.tridentadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt > 120000) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Full adaptation gained for trident damage!"), false);
                                }
                            }

                            Advancement _adv;
                            AdvancementProgress _ap;
                            // Grants the same advancement as the thrown block. If that block
                            // already completed it, the m_8193_ check skips the award loop.
                            if (entity instanceof ServerPlayer) {
                                ServerPlayer _player = (ServerPlayer) entity;
                                _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                                _ap = _player.m_8960_().m_135996_(_adv);
                                if (!_ap.m_8193_()) {
                                    for (String _criterion : _ap.m_8219_()) {
                                        _player.m_8960_().m_135988_(_adv, _criterion);
                                    }
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).tridentadapt >= 120000) {
                        // Top band for tridentadapt. A MAX_ADAPT_LEVEL of exactly 5 cancels the
                        // hurt; any other value applies the amplifier-capped effect.
                        if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                            if (event != null && event.isCancelable()) {
                                event.setCanceled(true);
                            } else if (event != null && event.hasResult()) {
                                event.setResult(Event.Result.DENY);
                            }
                        } else {
                            // Non-5 rule path: the effect's amplifier is min(3, MAX_ADAPT_LEVEL -
                            // 1), for example 1 for a rule of 2.
                            if (entity instanceof LivingEntity) {
                                LivingEntity _livEnt = (LivingEntity) entity;
                                if (!_livEnt.m_9236_().m_5776_()) {
                                    _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                                }
                            }

                        }
                    }
                }

                // Fireball block, keyed on its own DamageTypes constant and the count
                // unattributedfireballadapt. It has the fastest factor, 1.13, and otherwise
                // follows the same bounds and reactions as the two blocks above.
                if (damagesource.m_276093_(DamageTypes.f_268556_)) {
                    // Seeds unattributedfireballadapt at 1 on the first matching hit, with the
                    // chat text naming specialised fireball damage.
                    if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt < 1) {
                        double _setval = 1;
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.unattributedfireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        if (entity instanceof Player) {
                            Player _player = (Player) entity;
                            if (!_player.m_9236_().m_5776_()) {
                                _player.m_5661_(Component.m_237113_("Adaptation initiated for specialised fireball damage!"), false);
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt < 600) {
                        // Example with 1.13: counts 1 to 7 each gain exactly 1, since 7 becomes
                        // ceil(7.91) = 8, but 8 becomes ceil(9.04) = 10, a gain of 2.
                        double _setval = Math.ceil(1.13 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.unattributedfireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        // Tier 1 crossing for the fireball count, using the same strict check past
                        // 600.
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt > 600) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 1 gained for specialised fireball damage!"), false);
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt < 3600) {
                        if (entity instanceof LivingEntity) {
                            LivingEntity _livEnt = (LivingEntity) entity;
                            if (!_livEnt.m_9236_().m_5776_()) {
                                // Band from 600 up to but not including 3600, with the fixed
                                // amplifier 0 applied before growth.
                                _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
                            }
                        }

                        // Example: a stored 3200 becomes round(1.13 x 3200) = 3616, which crosses
                        // 3600.
                        double _setval = Math.round(1.13 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.unattributedfireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt > 3600) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 2 gained for specialised fireball damage!"), false);
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt < 12000) {
                        if (entity instanceof LivingEntity) {
                            LivingEntity _livEnt = (LivingEntity) entity;
                            if (!_livEnt.m_9236_().m_5776_()) {
                                // Band from 3600 up to but not including 12000, with amplifier
                                // min(1, MAX_ADAPT_LEVEL - 1).
                                _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                            }
                        }

                        // Example: a stored 10700 becomes round(1.13 x 10700) = 12091, which
                        // crosses 12000.
                        double _setval = Math.round(1.13 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.unattributedfireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt > 12000) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 3 gained for specialised fireball damage!"), false);
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt < 48000) {
                        if (entity instanceof LivingEntity) {
                            LivingEntity _livEnt = (LivingEntity) entity;
                            if (!_livEnt.m_9236_().m_5776_()) {
                                // Band from 12000 up to but not including 48000, with amplifier
                                // min(2, MAX_ADAPT_LEVEL - 1).
                                _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                            }
                        }

                        // Example: a stored 42500 becomes round(1.13 x 42500) = 48025, which
                        // crosses 48000.
                        double _setval = Math.round(1.13 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.unattributedfireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt > 48000) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Adaptation 4 gained for specialised fireball damage!"), false);
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt < 120000) {
                        if (entity instanceof LivingEntity) {
                            LivingEntity _livEnt = (LivingEntity) entity;
                            if (!_livEnt.m_9236_().m_5776_()) {
                                // Band from 48000 up to but not including 120000, with amplifier
                                // min(3, MAX_ADAPT_LEVEL - 1).
                                _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                            }
                        }

                        // Example: a stored 106500 becomes round(1.13 x 106500) = 120345, which
                        // crosses 120000 and triggers full adaptation.
                        double _setval = Math.round(1.13 * (entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt);
                        entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                            capability.unattributedfireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                        if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt > 120000) {
                            if (entity instanceof Player) {
                                Player _player = (Player) entity;
                                if (!_player.m_9236_().m_5776_()) {
                                    _player.m_5661_(Component.m_237113_("Full adaptation gained for specialised fireball damage!"), false);
                                }
                            }

                            // Same advancement grant as the other two blocks. Whichever block
                            // reaches full adaptation first awards the remaining criteria, and
                            // later ones find nothing left.
                            Advancement _adv;
                            AdvancementProgress _ap;
                            if (entity instanceof ServerPlayer) {
                                ServerPlayer _player = (ServerPlayer) entity;
                                _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
                                _ap = _player.m_8960_().m_135996_(_adv);
                                if (!_ap.m_8193_()) {
                                    for (String _criterion : _ap.m_8219_()) {
                                        _player.m_8960_().m_135988_(_adv, _criterion);
                                    }
                                }
                            }

                            Item headItem;
                            if (entity instanceof LivingEntity) {
                                LivingEntity _entGetArmor = (LivingEntity) entity;
                                couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                            } else {
                                couldbecurio = ItemStack.f_41583_;
                            }

                            headItem = couldbecurio.m_41720_();
                            if (headItem instanceof WheelItem) {
                                WheelItem geoItem = (WheelItem) headItem;
                                if (geoItem instanceof GeoItem) {

                                    if (entity instanceof LivingEntity) {
                                        LivingEntity _entGetArmor = (LivingEntity) entity;
                                        couldbecurio = _entGetArmor.m_6844_(EquipmentSlot.HEAD);
                                    } else {
                                        couldbecurio = ItemStack.f_41583_;
                                    }

                                    couldbecurio.m_41784_().m_128359_("geckoAnim", "rotate");
                                }
                            }

                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                                }
                            }
                        }
                    } else if ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).unattributedfireballadapt >= 120000) {
                        // Top band for the fireball count, the last step of execute. A
                        // MAX_ADAPT_LEVEL of exactly 5 cancels the hurt, so with that rule all
                        // three damage types can be fully blocked once their counts reach 120000.
                        if (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) == 5) {
                            if (event != null && event.isCancelable()) {
                                event.setCanceled(true);
                            } else if (event != null && event.hasResult()) {
                                event.setResult(Event.Result.DENY);
                            }
                        } else {
                            // Non-5 rule path: the count stays where it is, and each hit applies
                            // the effect with amplifier min(3, MAX_ADAPT_LEVEL - 1).
                            if (entity instanceof LivingEntity) {
                                LivingEntity _livEnt = (LivingEntity) entity;
                                if (!_livEnt.m_9236_().m_5776_()) {
                                    _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL) - 1), false, false));
                                }
                            }

                        }
                    }
                }

            }
        }
    }
}
