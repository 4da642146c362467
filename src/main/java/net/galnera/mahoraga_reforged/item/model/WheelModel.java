/*
 * Supplies GeckoLib with the animation, geometry and texture locations for the wheel item, all in
 * the mahoraga_reforged namespace; each method ignores its argument, so every wheel instance
 * shares the same three files.
 */
package net.galnera.mahoraga_reforged.item.model;

import net.galnera.mahoraga_reforged.item.WheelItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WheelModel extends GeoModel<WheelItem> {
    @Override
    public ResourceLocation getAnimationResource(WheelItem animatable) {
        return new ResourceLocation("mahoraga_reforged", "animations/wheel.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(WheelItem wheelItem) {
        return new ResourceLocation("mahoraga_reforged", "geo/wheel.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WheelItem wheelItem) {
        return new ResourceLocation("mahoraga_reforged", "textures/item/mwheel.png");
    }
}
