/*
 * Checks every living entity each tick and hands it, with its level, to
 * WheelHelmetTickEventProcedure when the wheel item is in its head slot or in the stack
 * CuriosUtils returns.
 */
package net.galnera.mahoraga_reforged.events;

import net.galnera.mahoraga_reforged.procedures.WheelHelmetTickEventProcedure;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.utils.CuriosUtils;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EntityTickEvent {
    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        // The two checks are joined by or, so wearing the wheel in both places still runs the
        // procedure only once per tick.
        if (entity.m_6844_(EquipmentSlot.HEAD).m_41720_() == ItemRegistry.WHEEL.get() || CuriosUtils.getStack(entity).m_41720_() == ItemRegistry.WHEEL.get()){
            WheelHelmetTickEventProcedure.execute(entity.m_9236_(), entity);
        }
    }

}
