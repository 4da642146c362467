/*
 * Draws the wheel item as GeckoLib armor, with WheelModel supplying the geometry, texture and
 * animation resources. Only the head part is tied to a named bone, so only the helmet position is
 * drawn.
 */
package net.galnera.mahoraga_reforged.client.renderer;

import net.galnera.mahoraga_reforged.item.WheelItem;
import net.galnera.mahoraga_reforged.item.model.WheelModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class WheelArmorRenderer extends GeoArmorRenderer<WheelItem> {
   public WheelArmorRenderer() {
      // Every WheelItem drawn by this renderer shares this single model instance.
      super(new WheelModel());
      // Only the head is mapped to a model bone; the other parts get empty placeholder bones
      this.head = new GeoBone(null, "bipedHead", false, 0.0, false, false);
      this.body = new GeoBone(null, "", false, 0.0, false, false);
      this.rightArm = new GeoBone(null, "", false, 0.0, false, false);
      this.leftArm = new GeoBone(null, "", false, 0.0, false, false);
      this.rightLeg = new GeoBone(null, "", false, 0.0, false, false);
      this.leftLeg = new GeoBone(null, "", false, 0.0, false, false);
      this.rightBoot = new GeoBone(null, "", false, 0.0, false, false);
      this.leftBoot = new GeoBone(null, "", false, 0.0, false, false);
   }

   @Override
   public RenderType getRenderType(WheelItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
      return RenderType.m_110473_(this.getTextureLocation(animatable));
   }
}
