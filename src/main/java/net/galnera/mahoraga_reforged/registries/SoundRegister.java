/*
 * Registers one sound event, wheelturn, whose register id and inner ResourceLocation both use the
 * name mahoraga_reforged:wheelturn; the supplier runs at registration, not at class load.
 */
package net.galnera.mahoraga_reforged.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegister {

    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mahoraga_reforged");

    public static final RegistryObject<SoundEvent> WHEELTURN = REGISTRY.register("wheelturn",
            () -> SoundEvent.m_262824_(new ResourceLocation("mahoraga_reforged", "wheelturn")));
}
