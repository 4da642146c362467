// Stand-in for GeckoLib's RawAnimation (GeckoLib is served by no registry here): the names of the
// animations to play, in order.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
   private final List<String> stages = new ArrayList<>();

   public static RawAnimation begin() {
      return new RawAnimation();
   }

   public RawAnimation thenPlay(String animationName) {
      stages.add(animationName);
      return this;
   }

   public List<String> getAnimationStages() {
      return stages;
   }

   @Override
   public String toString() {
      return String.join(" -> ", stages);
   }
}
