/*
 * Counts block breaks made while the wheel is worn in the head slot or the CuriosUtils slot and
 * the CAN_ADAPT_TO_BLOCK_BREAKING game rule is on, storing the count as newadaptblock in the
 * player's capability. The else-if chain adds one per break and sends a chat message when counting
 * starts and as the count passes 250, 2500, 7500 and 50000. AdaptDigProcedure reads this counter
 * to size its mining effect.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AdaptDiggerProcedure {
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        execute(event.getLevel(), event.getPlayer());
    }

    private static void execute(LevelAccessor world, Player player) {
        // Read once up front and tested in both halves of the condition below, so turning the rule
        // off freezes the counter where it is.
        boolean adapt_block_breaking = world.m_6106_().m_5470_().m_46207_(CustomGameRulesRegister.CAN_ADAPT_TO_BLOCK_BREAKING);
        Item currentHead = player.m_6844_(EquipmentSlot.HEAD).m_41720_();

        if ((currentHead == ItemRegistry.WHEEL.get() && adapt_block_breaking) || (CuriosUtils.getStack(player).m_41720_() == ItemRegistry.WHEEL.get() && adapt_block_breaking)) {
            // Reads go through orElse with a fresh PlayerVariables, but every write below goes
            // through ifPresent, so for a player without the capability the new value is never
            // stored.
            if ((player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock < 1) {
                // Below 1, including any negative value, the counter is set straight to 1 rather
                // than incremented, and the start message is sent.
                player.m_5661_(Component.m_237113_("Block-breaking adaptation initiated..."), false);
                // Computed outside the lambda so the lambda captures a fixed value; every branch
                // repeats this pattern, each write followed by syncPlayerVariables.
                double _setval = 1;
                player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.newadaptblock = _setval;
                    capability.syncPlayerVariables(player);
                });
            } else if ((player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock < 250) {
                double _setval = (player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock + 1;
                player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.newadaptblock = _setval;
                    capability.syncPlayerVariables(player);
                });

            } else if ((player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock == 250) {
                player.m_5661_(Component.m_237113_("Your block-breaking adaptation has exceeded the soft threshold..."), false);
                double _setval = (player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock + 1;
                player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.newadaptblock = _setval;
                    capability.syncPlayerVariables(player);
                });

            } else if ((player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock < 2500) {
                double _setval = (player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock + 1;
                player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.newadaptblock = _setval;
                    capability.syncPlayerVariables(player);
                });
            } else if ((player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock == 2500) {
                player.m_5661_(Component.m_237113_("Your block-breaking adaptation has exceeded the tough threshold..."), false);
                double _setval = (player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock + 1;
                player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.newadaptblock = _setval;
                    capability.syncPlayerVariables(player);
                });

            } else if ((player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock < 7500) {
                double _setval = (player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock + 1;
                player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.newadaptblock = _setval;
                    capability.syncPlayerVariables(player);
                });
            } else if ((player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock == 7500) {
                player.m_5661_(Component.m_237113_("Your block-breaking adaptation has exceeded the adamantine threshold..."), false);
                double _setval = (player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock + 1;
                player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.newadaptblock = _setval;
                    capability.syncPlayerVariables(player);
                });

            } else if ((player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock < 50000) {
                double _setval = (player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock + 1;
                player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.newadaptblock = _setval;
                    capability.syncPlayerVariables(player);
                });
            } else if ((player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock == 50000) {
                player.m_5661_(Component.m_237113_("Your block-breaking adaptation has reached its limit!!!"), false);
                double _setval = (player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock + 1;
                player.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.newadaptblock = _setval;
                    capability.syncPlayerVariables(player);
                });

            }
        }
    }
}
