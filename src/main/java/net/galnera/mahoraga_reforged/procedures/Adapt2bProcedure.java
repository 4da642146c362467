/*
 * Grows a per-damage-type adaptation counter each time a living entity wearing the wheel item is
 * hurt, and reacts as the counter passes fixed bounds. onEntityAttacked forwards each
 * LivingHurtEvent to execute, which runs a separate block for each of four DamageTypes keys, and
 * each block owns one double field on the PLAYER_VARIABLES_CAPABILITY object. Within a block an
 * else-if ladder bounded by 1, 600, 3600, 12000, 48000 and 120000 picks one tier per hit. That
 * tier seeds or grows the counter, applies a rule-capped MobEffects.f_19606_ instance, marks
 * crossings with a message, head-stack tag and sound, or cancels the event at the top.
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

/**
 * The EventBusSubscriber annotation registers the static onEntityAttacked method as a listener, so
 * the class is never instantiated. It holds no fields of its own: every counter is read from and
 * written to the entity capability on each hit.
 */
@Mod.EventBusSubscriber
public class Adapt2bProcedure {
	/**
	 * Runs once per LivingHurtEvent. It forwards the event itself so the top tier can cancel it,
	 * and it passes the entity's m_9236_ result as the world argument that execute uses for the
	 * game rule reads and the sound calls.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		// The null guards mean execute is only reached with a real event and entity. The extra
		// event null checks inside execute therefore always pass when the call comes from here.
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity());
		}
	}

	/**
	 * The event is taken as the base Event type, so the top tier can either cancel it or set a
	 * DENY result. The four damage-type blocks are separate if statements, not an else chain, so a
	 * source matching more than one key advances each matching counter on the same hit.
	 */
	private static void execute(Event event, LevelAccessor world, DamageSource damagesource, Entity entity) {
		// Each damage type builds up its own adaptation counter while the wheel is worn on the head or in a curio slot
		if (entity instanceof LivingEntity living && ((living.m_6844_(EquipmentSlot.HEAD).m_41720_()) == ItemRegistry.WHEEL.get() || (CuriosUtils.getStack(living)).m_41720_() == ItemRegistry.WHEEL.get())) {
			// This block handles the key f_268448_ and uses the playerexplosionadapt counter. Each
			// else-if condition reads the counter fresh from the capability, and the ladder runs
			// from the lowest bound upward, so only one tier acts per hit and a crossing takes
			// effect from the next hit.
			if (damagesource.m_276093_(DamageTypes.f_268448_)) {
				// A value below 1, such as 0 or a negative number, would never move under
				// multiplication, since 0 × 1.1 is still 0. So the first matching hit only seeds
				// the counter with 1 and announces the start, and growth begins on the following
				// hit.
				if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt) < 1.0) {
					{
						// The new value goes into a local before the lambda because a captured
						// local must be effectively final. The write and syncPlayerVariables both
						// run inside ifPresent, so an entity without the capability keeps reading
						// a fresh default object and its counter never changes.
						double _setval = 1.0;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerexplosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The chat message is sent only to a Player whose m_9236_ result reports false
					// from m_5776_. The same gate guards every message and effect in this method,
					// while a non-player living entity still has its counter updated.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for player explosion damage!"), (false));
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt) < 600.0) {
					{
						// Growth rule for playerexplosionadapt: multiply by 1.1 and round up to a
						// whole number, e.g. 500 becomes 550. No effect is applied while the
						// counter is below 600.
						double _setval = (Math.ceil((1.1 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerexplosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The counter is re-read after the write, so the message fires on the hit that
					// pushes it past 600: 546 becomes ceil(600.6) = 601. A product landing exactly
					// on 600 sends nothing, and the next hit falls into the 3600 tier without a
					// level 1 announcement.
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt) > 600.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for player explosion damage!"), (false));
						// The animation tag only ever goes to the HEAD slot stack. If the wheel is
						// detected through CuriosUtils alone, the head stack fails the WheelItem
						// test below unless a WheelItem is also worn on the head; the tag step is
						// then skipped, but the message and sound still run.
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						// The head item must be a WheelItem that also implements GeckoLib's
						// GeoItem. The stack is then fetched again, and the key geckoAnim is set
						// to the string rotate on the compound returned by m_41784_.
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						// The sound plays only when world is a Level. While m_5776_ is false,
						// m_5594_ is called with a null first argument and a BlockPos built from
						// the entity's three coordinates; otherwise m_7785_ gets the raw
						// coordinates and a trailing false. Each call looks up
						// mahoraga_reforged:wheelturn in the Forge sound registry again.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								// This branch passes the same sound, source and the two 1
								// arguments as the other branch. It differs only in taking doubles
								// instead of a BlockPos and in its final false argument.
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt) < 3600.0) {
					// Tier two covers 600 up to 3600. Each hit first applies a MobEffects.f_19606_
					// instance with duration 1, amplifier 0 and both flags false, then grows the
					// counter. So the effect level always matches the tier the counter was in when
					// the hit arrived, not the tier it reaches.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
					{
						// From this tier on, growth uses Math.round instead of ceil, so the
						// product is rounded to the nearest whole number. For example, 3300 × 1.1
						// = 3630, which passes the 3600 check below and announces level 2 on the
						// same hit.
						double _setval = (Math.round((1.1 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerexplosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// As in the tier above, this check reads the value just written. A counter
					// still at or below 3600 after growing stays in this tier for the next hit and
					// gets the same amplifier 0 effect again.
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt) > 3600.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for player explosion damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt) < 12000.0) {
					// The amplifier is the smaller of this tier's own value 1 and the
					// MAX_ADAPT_LEVEL rule minus 1, so the game rule caps the effect. With the
					// rule at 5 this gives 1, and with the rule at 1 it gives min(1, 0) = 0.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
								.min((1), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					{
						// 11000 × 1.1 = 12100 passes 12000 and announces level 3. A counter at
						// 10800 only reaches 11880 and needs one more hit in this tier.
						double _setval = (Math.round((1.1 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerexplosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Crossing into level 3 gets the same message, head-stack tag and wheelturn
					// sound as the lower levels. Only the message text changes.
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt) > 12000.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for player explosion damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt) < 48000.0) {
					// Here the tier value is 2, so a rule of 5 gives amplifier 2, while a rule of
					// 2 gives min(2, 1) = 1. Higher tiers can therefore share an effect level when
					// the rule is low.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
								.min((2), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					{
						// 44000 × 1.1 = 48400 passes 48000 and announces level 4. Starting from
						// 43000 the counter reaches 47300 and stays in this tier for another hit.
						double _setval = (Math.round((1.1 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerexplosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt) > 48000.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for player explosion damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt) < 120000.0) {
					// This is the last tier that grows the counter, with amplifier min(3, rule −
					// 1): a rule of 5 gives 3, and a rule of 3 gives 2. Crossing 120000 here, for
					// example 110000 × 1.1 = 121000, leads into the full-adaptation step below.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
								.min((3), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					{
						double _setval = (Math.round((1.1 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerexplosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Full adaptation adds an advancement step to the usual message, tag and
					// sound. It happens only on the single hit that carries the counter past
					// 120000, because the top tier below never grows it.
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt) > 120000.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for player explosion damage!"), (false));
						// Only a ServerPlayer gets this step. The entry
						// mahoraga_reforged:cycle_of_rebirth_and_enlightenment is fetched through
						// the f_8924_ field and its progress is read from m_8960_. When m_8193_
						// reports false, each string from m_8219_ is passed to m_135988_. All four
						// damage-type blocks use this same key.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							// The m_8193_ test comes first, so when another damage type reaches
							// full adaptation after this one, the loop over m_8219_ is skipped
							// whenever m_8193_ already reports true.
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).playerexplosionadapt) >= 120000.0) {
					// at the highest adaptation level the damage is blocked outright
					if ((world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) == 5) {
						// Only an exact MAX_ADAPT_LEVEL of 5 blocks the hit. isCancelable is tried
						// first, and DENY is only a fallback for an event that carries a result
						// instead. The counter is no longer grown here, so it stays where the
						// crossing hit left it.
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						// With any other rule value the damage goes through and the effect is
						// applied again with amplifier min(3, rule − 1). For example, a rule of 4
						// gives 3 and a rule of 2 gives 1, the same as the tier below.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
									.min((3), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					}
				}
			}
			// This block handles the key f_268679_ and uses the sonicboomadapt counter. Its
			// bounds, effects, messages, tag, sound and advancement step follow the
			// playerexplosionadapt block; the field, the message wording and the 1.09 growth
			// factor are what differ.
			if (damagesource.m_276093_(DamageTypes.f_268679_)) {
				// The seed of 1 is what lets ceil growth start. The next hits give ceil(1.09) = 2,
				// ceil(2.18) = 3, and so on: up to 11 each hit adds exactly one (11 becomes
				// ceil(11.99) = 12), and from 12 the steps get larger (12 becomes ceil(13.08) =
				// 14).
				if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt) < 1.0) {
					{
						double _setval = 1.0;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sonicboomadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The start message is sent only on the seeding hit, since every later hit
					// lands in a higher branch of this ladder.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for sonic damage!"), (false));
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt) < 600.0) {
					{
						// Multiply by 1.09 and round up, e.g. 500 becomes 545.
						double _setval = (Math.ceil((1.09 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sonicboomadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// With 1.09 the crossing comes from 551 or above: 551 becomes ceil(600.59) =
					// 601 and announces level 1. 550 gives ceil(599.5) = 600, exactly the bound,
					// so no message is sent here.
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt) > 600.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for sonic damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt) < 3600.0) {
					// Entering at 600 or above, this tier applies the amplifier 0 effect first and
					// only then grows the counter, the same order as in the explosion block.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
					{
						// Growth now rounds to nearest: 3400 × 1.09 = 3706 passes the 3600 check
						// below, while 3300 only reaches 3597 and stays in this tier.
						double _setval = (Math.round((1.09 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sonicboomadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt) > 3600.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for sonic damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt) < 12000.0) {
					// The amplifier is capped by the game rule as min(1, MAX_ADAPT_LEVEL − 1), so
					// it is 1 at rule 5 and 0 at rule 1.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
								.min((1), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					{
						// 11200 × 1.09 = 12208 announces level 3, while 11000 only reaches 11990
						// and needs another hit in this tier.
						double _setval = (Math.round((1.09 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sonicboomadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt) > 12000.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for sonic damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt) < 48000.0) {
					// At this tier the amplifier is min(2, rule − 1); a rule of 3 or more gives 2.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
								.min((2), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					{
						// 45000 × 1.09 = 49050 passes 48000, while 44000 gives 47960 and stays
						// here.
						double _setval = (Math.round((1.09 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sonicboomadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt) > 48000.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for sonic damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt) < 120000.0) {
					// The amplifier min(3, rule − 1) reaches 3 only when the rule is 4 or more.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
								.min((3), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					{
						// 112000 × 1.09 = 122080 passes 120000 and leads to the full-adaptation
						// step, while 110000 gives 119900 and needs one more hit.
						double _setval = (Math.round((1.09 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sonicboomadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt) > 120000.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for sonic damage!"), (false));
						// The advancement key is shared with the other blocks, so it does not
						// record which damage type reached full adaptation.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).sonicboomadapt) >= 120000.0) {
					// In the top tier for sonicboomadapt there is no growth, and the rule value 5
					// alone decides between blocking the event and applying the capped effect
					// again.
					if ((world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) == 5) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
									.min((3), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					}
				}
			}
			// This block handles the key f_268669_ and uses the stalagmiteadapt counter with
			// growth factor 1.08. The tier bounds and threshold actions match the other blocks.
			if (damagesource.m_276093_(DamageTypes.f_268669_)) {
				// After the seed, ceil growth gives ceil(1.08) = 2 and ceil(2.16) = 3. Up to 12
				// each hit adds one (12 × 1.08 = 12.96 becomes 13), and 13 × 1.08 = 14.04 becomes
				// 15, the first two-step jump.
				if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt) < 1.0) {
					{
						double _setval = 1.0;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stalagmiteadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for stalagmite damage!"), (false));
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt) < 600.0) {
					{
						// Multiply by 1.08 and round up, e.g. 500 becomes 540.
						double _setval = (Math.ceil((1.08 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stalagmiteadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// 560 × 1.08 = 604.8 rounds up to 605 and announces level 1. 555 gives
					// ceil(599.4) = 600, exactly the bound, so no message is sent and the next hit
					// enters the 3600 tier.
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt) > 600.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for stalagmite damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt) < 3600.0) {
					// A counter left at exactly 600 by the edge case above lands here, gets the
					// amplifier 0 effect and then grows.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
					{
						// 3400 × 1.08 = 3672 passes 3600. 3300 gives 3564 and stays in this tier.
						double _setval = (Math.round((1.08 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stalagmiteadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt) > 3600.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for stalagmite damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt) < 12000.0) {
					// As before, the rule caps this tier's amplifier at min(1, MAX_ADAPT_LEVEL −
					// 1).
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
								.min((1), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					{
						// 11500 × 1.08 = 12420 passes 12000 and announces level 3.
						double _setval = (Math.round((1.08 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stalagmiteadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt) > 12000.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for stalagmite damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt) < 48000.0) {
					// The amplifier is min(2, rule − 1), the same cap as the matching tiers of the
					// other damage types.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
								.min((2), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					{
						// 45000 × 1.08 = 48600 passes 48000. 44000 gives 47520 and stays in this
						// tier.
						double _setval = (Math.round((1.08 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stalagmiteadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt) > 48000.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for stalagmite damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt) < 120000.0) {
					// The amplifier here is min(3, rule − 1), the highest level any tier applies.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
								.min((3), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					{
						// 112000 × 1.08 = 120960 passes 120000 and triggers full adaptation for
						// this damage type.
						double _setval = (Math.round((1.08 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stalagmiteadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt) > 120000.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for stalagmite damage!"), (false));
						// This uses the same advancement key and the same m_8193_ test as the
						// other three blocks.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).stalagmiteadapt) >= 120000.0) {
					// From here stalagmiteadapt no longer grows; a rule of exactly 5 blocks the
					// hit, and any other rule value applies the capped effect again.
					if ((world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) == 5) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
									.min((3), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					}
				}
			}
			// This block handles the key f_268441_ and uses the starveadapt counter. Unlike the
			// other three it uses Math.round with factor 1.5 below 600 and 1.6 above, so the
			// counter climbs through the tiers in far fewer hits.
			if (damagesource.m_276093_(DamageTypes.f_268441_)) {
				// After the seed, Math.round rounds halves upward, so 1 × 1.5 = 1.5 becomes 2. The
				// sequence then runs 3, 5, 8, 12, 18, 27, 41, 62, 93, 140, 210, 315, 473.
				if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt) < 1.0) {
					{
						double _setval = 1.0;
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.starveadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for starve damage!"), (false));
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt) < 600.0) {
					{
						// This first tier already rounds to nearest instead of using ceil. 473 ×
						// 1.5 = 709.5 becomes 710, which passes 600 on the same hit.
						double _setval = (Math.round((1.5 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.starveadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Continuing the trace, the level 1 message, tag and sound come with the hit
					// that turns 473 into 710.
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt) > 600.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for starve damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt) < 3600.0) {
					// This tier applies the amplifier 0 effect, and from here growth switches to
					// factor 1.6.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
					{
						// From 710 the sequence is 1136, 1818 (1817.6) and 2909 (2908.8), then
						// 4654 (4654.4), so the fourth hit in this tier announces level 2.
						double _setval = (Math.round((1.6 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.starveadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt) > 3600.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for starve damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt) < 12000.0) {
					// The effect is capped as min(1, MAX_ADAPT_LEVEL − 1), as in the other blocks.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
								.min((1), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					{
						// 4654 becomes 7446, then 11914, which is still under 12000. The next hit
						// gives 11914 × 1.6 = 19062.4, which rounds to 19062 and announces level
						// 3.
						double _setval = (Math.round((1.6 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.starveadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt) > 12000.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for starve damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt) < 48000.0) {
					// Here the amplifier is min(2, rule − 1).
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
								.min((2), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					{
						// 19062 becomes 30499 (30499.2), then 48798 (48798.4), which passes 48000
						// and announces level 4.
						double _setval = (Math.round((1.6 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.starveadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt) > 48000.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for starve damage!"), (false));
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt) < 120000.0) {
					// The amplifier is min(3, rule − 1).
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
								.min((3), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					{
						// 48798 becomes 78077 (78076.8), then 124923 (124923.2), which passes
						// 120000 and triggers full adaptation.
						double _setval = (Math.round((1.6 * ((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt))));
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.starveadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt) > 120000.0) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for starve damage!"), (false));
						// Reaching this step for starveadapt runs the same shared advancement
						// check as the other damage types.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_reforged:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
						ItemStack headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
						Item headItem = headStack.m_41720_();
						if (headItem instanceof WheelItem wheelItem && wheelItem instanceof GeoItem) {
							headStack = entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_;
							headStack.m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_reforged:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).starveadapt) >= 120000.0) {
					// The top tier for starveadapt works as in the other blocks: an exact rule of
					// 5 blocks the event, and nothing is grown.
					if ((world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) == 5) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						// For any rule other than 5, the hurt still lands and the capped amplifier
						// min(3, rule − 1) is applied once more.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (Math
									.min((3), (world.m_6106_().m_5470_().m_46215_(CustomGameRulesRegister.MAX_ADAPT_LEVEL)) - 1)), (false), (false)));
					}
				}
			}
		}
	}
}
