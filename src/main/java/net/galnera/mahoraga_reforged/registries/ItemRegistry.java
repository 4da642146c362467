/*
 * Holds the mod's item deferred register with one entry, the wheel, built as a helmet-type
 * WheelItem; other registers reach it through WHEEL.get() once item registration has run.
 */
package net.galnera.mahoraga_reforged.registries;

import net.galnera.mahoraga_reforged.item.WheelItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mahoraga_reforged");

    public static final RegistryObject<Item> WHEEL = ITEMS.register("wheel_helmet", () -> new WheelItem(ArmorItem.Type.HELMET, new Item.Properties().m_41486_()));
}
