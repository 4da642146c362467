// Stand-in for GeckoLib's GeoModel (GeckoLib is served by no registry here): where an
// animatable's model, texture and animations are.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

public abstract class GeoModel<T> {
   public abstract ResourceLocation getModelResource(T animatable);

   public abstract ResourceLocation getTextureResource(T animatable);

   public abstract ResourceLocation getAnimationResource(T animatable);
}
