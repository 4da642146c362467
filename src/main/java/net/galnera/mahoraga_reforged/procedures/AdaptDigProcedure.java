/*
 * Grants a short f_19598_ effect when a player left-clicks a block while wearing the wheel, but
 * only if the block-breaking game rule and the player's toggleAdaptBlocks flag are on and the
 * block-breaking counter that AdaptDiggerProcedure raises is high enough for that block.
 */
package net.galnera.mahoraga_reforged.procedures;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.registries.CustomGameRulesRegister;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AdaptDigProcedure {
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        execute(event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getEntity());
    }

    private static void execute(LevelAccessor world, double x, double y, double z, LivingEntity entity) {
        // Each 250 counted breaks raise the allowed block value by one: a counter of 600 gives
        // floor(600/250) = 2, so blocks whose m_60800_ value is 2 or less qualify. A missing
        // capability falls back to a fresh PlayerVariables.
        if ((entity.m_6844_(EquipmentSlot.HEAD).m_41720_() == ItemRegistry.WHEEL.get() || CuriosUtils.getStack(entity).m_41720_() == ItemRegistry.WHEEL.get()) && ((world.m_6106_().m_5470_().m_46207_(CustomGameRulesRegister.CAN_ADAPT_TO_BLOCK_BREAKING)) && (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables()))).toggleAdaptBlocks) && Math.floor(((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).newadaptblock) / 250) >= (world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60800_(world, BlockPos.m_274561_(x, y, z)))) {
            // The larger multiplier applies only when m_20072_ holds and drownadapt has reached
            // 120000.
            if (entity.m_20072_() && (((entity.getCapability(Variables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new Variables.PlayerVariables())).drownadapt) >= 120000)) {
                // The amplifier scales with the block value: a value of 1.5 gives 750 * 1.5 - 1 =
                // 1124, cast to int, against 224 in the branch below; the effect lasts two ticks,
                // so it fades soon after clicking stops.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 2, (int) (750 * (world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60800_(world, BlockPos.m_274561_(x, y, z)) - 1), (false), (false)));
            } else {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 2, (int) (150 * (world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60800_(world, BlockPos.m_274561_(x, y, z)) - 1), (false), (false)));

            }
        }
    }
}
