// Stand-in for GeckoLib's AnimatableInstanceCache (GeckoLib is served by no registry here): the
// animatable's controllers, made on first use from its registerControllers.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class AnimatableInstanceCache {
   private final GeoAnimatable animatable;
   private AnimatableManager manager;

   public AnimatableInstanceCache(GeoAnimatable animatable) {
      this.animatable = animatable;
   }

   public AnimatableManager getManager() {
      if (manager == null) {
         manager = new AnimatableManager();
         animatable.registerControllers(new AnimatableManager.ControllerRegistrar(manager.getControllers()));
      }
      return manager;
   }
}
