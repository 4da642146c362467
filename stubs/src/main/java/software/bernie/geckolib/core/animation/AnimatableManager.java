// Stand-in for GeckoLib's AnimatableManager (GeckoLib is served by no registry here).
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public class AnimatableManager {
   private final List<AnimationController<?>> controllers = new ArrayList<>();

   public List<AnimationController<?>> getControllers() {
      return controllers;
   }

   public record ControllerRegistrar(List<AnimationController<?>> controllers) {
      public ControllerRegistrar add(AnimationController<?>... added) {
         // Keeps duplicate names, where GeckoLib maps controllers by name.
         controllers.addAll(List.of(added));
         return this;
      }
   }
}
