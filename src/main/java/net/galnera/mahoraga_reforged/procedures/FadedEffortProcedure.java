/*
 * Runs on every living entity's death and updates that entity's capability data and items under
 * two custom game rules. The death handler passes the dying entity and its level to execute. Under
 * KEEP_GOLDEN_WHEEL, a worn WHEEL sets potionOFFENCEadapt to 8888 and the wheel is taken off. If
 * the rule is off or no wheel is worn, potionOFFENCEadapt becomes 0 and f_44963_ is removed from
 * WHEEL stacks in the entity's item handler. Then, unless KEEP_ADAPTATIONS_ON_DEATH is on, text
 * lists and newdarkadapt are cleared, and each numeric adaptation field is cleared, reset to 1 or
 * rerolled at random. All of this state lives in the PLAYER_VARIABLES_CAPABILITY object, and each
 * write is followed at once by syncPlayerVariables.
 */
package net.galnera.mahoraga_reforged.procedures;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;

@Mod.EventBusSubscriber
public class FadedEffortProcedure {
	/**
	 * Called for every LivingDeathEvent, for players and mobs alike. The null checks guard both
	 * the event and its entity before the level from m_9236_ and the entity itself are handed to
	 * execute.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null)
			execute(event.getEntity().m_9236_(), event.getEntity());
	}

	/**
	 * Both rule checks read game rules through the world passed in. The wheel step runs first and
	 * the adaptation step second, and neither depends on the other's outcome, so keeping the wheel
	 * does not by itself keep any adaptations.
	 */
	private static void execute(LevelAccessor world, Entity entity) {
		// Entities that are not LivingEntity pass through with no effect at all. The _livEnt
		// binding is needed for the equipment and curios reads below.
		if (entity instanceof LivingEntity _livEnt) {
			// Two things must both hold: the rule must be on, and a WHEEL must sit either in the
			// EquipmentSlot.HEAD slot or in the stack that CuriosUtils.getStack returns. If the
			// rule is on but no wheel is worn, control goes to the else branch exactly as if the
			// rule were off.
			if ((world.m_6106_().m_5470_().m_46207_(CustomGameRulesRegister.KEEP_GOLDEN_WHEEL))
					&& (_livEnt.m_6844_(EquipmentSlot.HEAD).m_41720_() == ItemRegistry.WHEEL.get()
							|| CuriosUtils.getStack(_livEnt).m_41720_() == ItemRegistry.WHEEL.get())) {
				// potionOFFENCEadapt is written before the wheel is removed. If the entity has no
				// PLAYER_VARIABLES_CAPABILITY, ifPresent skips both the write and the sync, but
				// the wheel is still taken off below.
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.potionOFFENCEadapt = 8888;
							capability.syncPlayerVariables(entity);
						});
				// The wheel is taken from where it is worn: the curios slot when the head holds
				// something else. Otherwise players and other entities have their head position
				// replaced by different calls; the last else-if test always passes, because
				// entity is already known to be living.
				if (_livEnt.m_6844_(EquipmentSlot.HEAD).m_41720_() != ItemRegistry.WHEEL.get()) {
					// When the head and the curios stack both hold a WHEEL, this head test fails,
					// so only the head copy is replaced and the curios stack is left as it is.
					CuriosUtils.getStack(_livEnt).m_41774_(1);
				} else if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(Blocks.f_50016_);
					// For players the write goes straight to index 3 of f_35975_ in the inventory
					// from m_150109_, and m_6596_ is then called on that same inventory. Other
					// living entities use m_8061_ with EquipmentSlot.HEAD instead. Both paths put
					// a new stack of Blocks.f_50016_ in place of the worn one.
					_player.m_150109_().f_35975_.set(3, _setstack);
					_player.m_150109_().m_6596_();
				} else if (entity instanceof LivingEntity _entity)
					_entity.m_8061_(EquipmentSlot.HEAD, new ItemStack(Blocks.f_50016_));
			} else {
				// Reached when the rule is off or when no WHEEL is worn. So after any living death
				// that has the capability, potionOFFENCEadapt ends at either 8888 or 0.
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.potionOFFENCEadapt = 0;
							capability.syncPlayerVariables(entity);
						});
				// A lambda cannot assign to a local variable, so the handler is passed out through
				// an AtomicReference. The reference stays null when the entity has no ITEM_HANDLER
				// capability, and then the slot scan below is skipped.
				AtomicReference<IItemHandler> _iitemhandler = new AtomicReference<>();
				entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null)
						.ifPresent(capability -> _iitemhandler.set(capability));
				if (_iitemhandler.get() != null) {
					// Every slot the handler reports is visited, not only the head slot. Stacks
					// holding other items fail the item test and are left untouched.
					for (int index = 0; index < _iitemhandler.get().getSlots(); index++) {
						ItemStack itemstack = _iitemhandler.get().getStackInSlot(index);
						// Only WHEEL stacks whose m_44843_ level of Enchantments.f_44963_ is
						// nonzero go further; a wheel without that enchantment is left as it is.
						if (itemstack.m_41720_() == ItemRegistry.WHEEL.get()
								&& !(EnchantmentHelper.m_44843_(Enchantments.f_44963_, itemstack) == 0)) {
							// The enchantment map is read, the one entry is removed, and the rest
							// is written back with m_44865_, so any other enchantments on the
							// wheel stay. The containsKey test skips the write-back when the key
							// is not in the map.
							Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(itemstack);
							if (enchantments.containsKey(Enchantments.f_44963_)) {
								enchantments.remove(Enchantments.f_44963_);
								EnchantmentHelper.m_44865_(enchantments, itemstack);
							}
						}
					}
				}
			}
			// This is independent of the wheel branch above. When KEEP_ADAPTATIONS_ON_DEATH is on,
			// none of the fields below change, the text lists included.
			if (!(world.m_6106_().m_5470_().m_46207_(CustomGameRulesRegister.KEEP_ADAPTATIONS_ON_DEATH))) {
				// Each adaptation: below 1 it is cleared; otherwise it has a 2-in-3 chance to survive, either reset to 1 or rerolled
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).handassaultadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					// A second, independent roll from 1 to 2 picks the form a kept field takes: 2
					// resets it to 1, and 1 rerolls it. Starting from a value of 1 or more, the
					// outcomes are cleared 1/3, reset to 1 1/3, and rerolled 1/3.
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.handassaultadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									// handassaultadapt rerolls within 2 to 27, narrower than the 2
									// to 500 used by the other fields. The old value plays no
									// part, so 400 may come back as 9 and 3 may come back as 27.
									capability.handassaultadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 27);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					// Clearing writes 0, which also covers negative values. A field at 0 stays at
					// 0 on later deaths, because its roll is never reached.
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.handassaultadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// The text lists and newdarkadapt get no roll: these writes run on every death
				// while the rule is off, with a separate sync after each one.
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							// Each of the nine list fields from here through L5customadapt is set
							// to the same one-space string.
							capability.assaultadaptedlist = " ";
							capability.syncPlayerVariables(entity);
						});
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.AdvancedAssaultAdaptlist = " ";
							capability.syncPlayerVariables(entity);
						});
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.acquiredimmunity = " ";
							capability.syncPlayerVariables(entity);
						});
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							// L0customadapt through L5customadapt are six separate fields, reset
							// in order from L0 to L5.
							capability.L0customadapt = " ";
							capability.syncPlayerVariables(entity);
						});
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.L1customadapt = " ";
							capability.syncPlayerVariables(entity);
						});
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.L2customadapt = " ";
							capability.syncPlayerVariables(entity);
						});
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.L3customadapt = " ";
							capability.syncPlayerVariables(entity);
						});
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.L4customadapt = " ";
							capability.syncPlayerVariables(entity);
						});
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.L5customadapt = " ";
							capability.syncPlayerVariables(entity);
						});
				entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							// newdarkadapt is zeroed outright, unlike the numeric fields after it,
							// which can survive a death.
							capability.newdarkadapt = 0;
							capability.syncPlayerVariables(entity);
						});
				// anviladapt and most blocks after it reroll within 2 to 500 when the inner roll
				// comes up 1. Trace with anviladapt of 120: an outer roll of 3 (not 2) keeps it,
				// an inner roll of 1 rerolls it, and the result is any value from 2 to 500, say
				// 317.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).anviladapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.anviladapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.anviladapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.anviladapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// An outer roll of 2 sends even a large arrowadapt, such as 480, to 0; the outcome
				// does not depend on how large the value was.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).arrowadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.arrowadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.arrowadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.arrowadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// Each field makes its own fresh draws from RandomSource.m_216327_(), so what
				// happens to badrespawnadapt is independent of the fields decided before it.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).badrespawnadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.badrespawnadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.badrespawnadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.badrespawnadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// A cactusadapt of exactly 1 passes the test and takes part in the rolls. On a
				// reset it stays at 1; on a reroll it can rise as high as 500.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).cactusadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.cactusadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.cactusadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.cactusadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// The capability is fetched anew for the read and for each write. With no
				// capability, the read sees a new Variables.PlayerVariables, and the writes in
				// every branch do nothing.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).crammingadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.crammingadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.crammingadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.crammingadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// dragonbreathadapt is read only once, in this condition. The writes inside the
				// branches do not read it again, unlike the generickilladapt block further down.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).dragonbreathadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.dragonbreathadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.dragonbreathadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.dragonbreathadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// From 1 or more, drownadapt stays nonzero through one death with chance 2/3. A
				// kept value is always at least 1, so two deaths in a row leave it nonzero with
				// chance 4/9.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).drownadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.drownadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.drownadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.drownadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// A rerolled value is at least 2. So a dryoutadapt that survives a death always
				// ends at 1 or higher, and its roll is made again on the next death.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).dryoutadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.dryoutadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.dryoutadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.dryoutadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// If explosionadapt starts at 1 or more, three deaths in a row with the rule off
				// leave it nonzero with chance (2/3)^3 = 8/27.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).explosionadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.explosionadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.explosionadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.explosionadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).falladapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.falladapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.falladapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.falladapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// The inner roll is made only when the outer roll keeps the field. So a cleared
				// fallingblockadapt uses one draw, a reset uses two, and a reroll uses three.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).fallingblockadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.fallingblockadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.fallingblockadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.fallingblockadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// Values above 500 cannot survive a death unchanged. For example, fallingstaladapt
				// of 900 either becomes 0, becomes 1, or is redrawn into the range 2 to 500.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).fallingstaladapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.fallingstaladapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.fallingstaladapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.fallingstaladapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).fireballadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.fireballadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.fireballadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.fireballadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// A kept field is still overwritten with 1 or a new draw. So fireworkadapt of 250
				// ends as 0, as 1, or as a fresh value from 2 to 500, and it stays at 250 only if
				// the new draw happens to be 250.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).fireworkadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.fireworkadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.fireworkadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.fireworkadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).flyintowalladapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.flyintowalladapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.flyintowalladapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.flyintowalladapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// syncPlayerVariables runs inside each lambda. So freezeadapt's new value is
				// pushed right after it is written, before the next field is decided.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).freezeadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.freezeadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.freezeadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.freezeadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// The generic blocks from genericswordadapt through genericadapt share this
				// pattern and the 2-to-500 range; generickilladapt, which comes after them, does
				// not.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).genericswordadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.genericswordadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.genericswordadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.genericswordadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).genericpickadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.genericpickadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.genericpickadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.genericpickadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).genericshoveladapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.genericshoveladapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.genericshoveladapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.genericshoveladapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).generichoeadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.generichoeadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.generichoeadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.generichoeadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).genericaxeadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.genericaxeadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.genericaxeadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.genericaxeadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).genericitemadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.genericitemadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.genericitemadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.genericitemadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// genericadapt is a separate field from generickilladapt below, and it uses the
				// common 2-to-500 reroll.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).genericadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.genericadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.genericadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.genericadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// A draw between 1 and 3 can never equal 555, so this roll never clears the field.
				// Any generickilladapt of 1 or more always enters the kept branch, and only a
				// value below 1 reaches the else branch.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).generickilladapt < 1)
						&& 555 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					// With a 1-in-25 chance, the roll from 1 to 25 comes up 2 and the field jumps
					// to 150000. In the other 24 cases, the field is redrawn from the range based
					// on its current value below.
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 25)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.generickilladapt = 150000;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									// The bounds are re-read from the capability inside the
									// lambda: the range is Math.round(v / 2.0) to Math.round(v).
									// So v of 40 gives 20 to 40, v of 3 gives 2 to 3, v of 1 gives
									// 1 to 1, and v of 150000 gives 75000 to 150000. A value of 1
									// or more never falls to 0 on this path.
									capability.generickilladapt = Mth.m_216271_(RandomSource.m_216327_(),
											(int) Math.round((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new Variables.PlayerVariables())).generickilladapt / 2.0),
											(int) Math.round((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new Variables.PlayerVariables())).generickilladapt));
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					// Reached only when generickilladapt was below 1, since the roll above cannot
					// send a value of 1 or more here.
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.generickilladapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// hotflooradapt returns to the common pattern: the 1-to-3 survival roll and a
				// reroll within 2 to 500.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).hotflooradapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.hotflooradapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.hotflooradapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.hotflooradapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).infireadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.infireadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.infireadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.infireadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).inwalladapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.inwalladapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.inwalladapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.inwalladapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// indirectmagicadapt and magicadapt further down are separate fields, each with
				// its own draws, so one can be cleared while the other survives the same death.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).indirectmagicadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.indirectmagicadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.indirectmagicadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.indirectmagicadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).lavaadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.lavaadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.lavaadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.lavaadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).lightningadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.lightningadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.lightningadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.lightningadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).magicadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.magicadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.magicadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.magicadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// mobattackadapt and mobattnoaggroadapt, the field after it, are rolled
				// independently of each other.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).mobattackadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.mobattackadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.mobattackadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.mobattackadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).mobattnoaggroadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.mobattnoaggroadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.mobattnoaggroadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.mobattnoaggroadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).mobprojectileadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.mobprojectileadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.mobprojectileadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.mobprojectileadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).onfireadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.onfireadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.onfireadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.onfireadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// outofworldadapt and outsideborderadapt, the field after it, each follow the
				// standard rolls; neither reads the other.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).outofworldadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.outofworldadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.outofworldadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.outofworldadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).outsideborderadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.outsideborderadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.outsideborderadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.outsideborderadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// playerattackadapt and playerexplosionadapt below are decided by separate draws,
				// so one death can clear the first and reroll the second.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).playerattackadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.playerattackadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.playerattackadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.playerattackadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).playerexplosionadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.playerexplosionadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.playerexplosionadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.playerexplosionadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).sonicboomadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.sonicboomadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.sonicboomadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.sonicboomadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// From stalagmiteadapt down to witherskulladapt, every block uses the same
				// thresholds: at least 1 to roll, 2 on 1-to-3 clears, 2 on 1-to-2 resets to 1, and
				// a reroll within 2 to 500.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).stalagmiteadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.stalagmiteadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.stalagmiteadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.stalagmiteadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).starveadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.starveadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.starveadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.starveadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).stingadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.stingadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.stingadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.stingadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).sweetberryadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.sweetberryadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.sweetberryadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.sweetberryadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).thornsadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.thornsadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.thornsadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.thornsadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).thrownadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.thrownadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.thrownadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.thrownadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).tridentadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.tridentadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.tridentadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.tridentadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// unattributedfireballadapt is a separate field from fireballadapt above and gets
				// its own independent rolls.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).unattributedfireballadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.unattributedfireballadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.unattributedfireballadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.unattributedfireballadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).witheradapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.witheradapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.witheradapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.witheradapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).witherskulladapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.witherskulladapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.witherskulladapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.witherskulladapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// The SPEC fields use the same survival roll and the same 2-to-500 reroll as the
				// plain adaptation fields.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).shieldadaptSPEC < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.shieldadaptSPEC = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.shieldadaptSPEC = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.shieldadaptSPEC = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).armouradaptSPEC < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.armouradaptSPEC = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.armouradaptSPEC = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.armouradaptSPEC = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// potionDEFadapt goes through the standard roll here. potionOFFENCEadapt was
				// already set by the wheel step and is not touched again in this section.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).potionDEFadapt < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.potionDEFadapt = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.potionDEFadapt = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.potionDEFadapt = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// enchantAdaptSPEC is rolled without regard to the earlier removal of f_44963_
				// from WHEEL stacks; within this method the two are not linked.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).enchantAdaptSPEC < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.enchantAdaptSPEC = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.enchantAdaptSPEC = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.enchantAdaptSPEC = 0;
								capability.syncPlayerVariables(entity);
							});
				}
				// This block reads armouradaptSPEC as left by the block above. So a 0 from there
				// stays at 0, and a kept value faces the roll again. Taken together, a starting
				// value of 1 or more ends nonzero with chance 2/3 × 2/3 = 4/9.
				if (!((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new Variables.PlayerVariables())).armouradaptSPEC < 1)
						&& 2 != Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) {
					// The inner 1-to-2 roll is fresh here too, so a value reset to 1 by the
					// earlier armouradaptSPEC block can now be rerolled into 2 to 500, and a
					// rerolled one can be reset to 1.
					if (2 == Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.armouradaptSPEC = 1;
									capability.syncPlayerVariables(entity);
								});
					} else {
						entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.armouradaptSPEC = Mth.m_216271_(RandomSource.m_216327_(), 2, 500);
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.armouradaptSPEC = 0;
								capability.syncPlayerVariables(entity);
							});
				}
			}
		}
	}
}
