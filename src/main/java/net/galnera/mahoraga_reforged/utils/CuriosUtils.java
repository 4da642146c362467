/*
 * Returns slot 0 of the entity's "mahoraga_wheel" Curios slot group, or ItemStack.f_41583_ when
 * the entity has no Curios inventory or no such group.
 */
package net.galnera.mahoraga_reforged.utils;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;

public class CuriosUtils {

    public static ItemStack getStack(LivingEntity entity) {
        return CuriosApi.getCuriosInventory(entity).map(inv -> inv.getStacksHandler("mahoraga_wheel").map(handler -> handler.getStacks().getStackInSlot(0)).orElse(ItemStack.f_41583_)).orElse(ItemStack.f_41583_);
    }
}
