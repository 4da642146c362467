// Stand-in for GeckoLib's AnimationController (GeckoLib is served by no registry here): asks its
// handler each frame, and starts an animation that is set anew or after a reset.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T> {
   private final T animatable;
   private final String name;
   private final AnimationStateHandler<T> stateHandler;
   private final List<RawAnimation> started = new ArrayList<>();
   private RawAnimation current;
   private boolean reset;

   public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
      this.animatable = animatable;
      this.name = name;
      this.stateHandler = stateHandler;
   }

   public String getName() {
      return name;
   }

   public void setAnimation(RawAnimation animation) {
      if (animation != null && (reset || current == null || !current.getAnimationStages().equals(animation.getAnimationStages())))
         started.add(animation);
      current = animation;
      reset = false;
   }

   public void forceAnimationReset() {
      reset = true;
   }

   public RawAnimation getCurrentRawAnimation() {
      return current;
   }

   /** Every animation this controller has started, oldest first. */
   public List<RawAnimation> getStarted() {
      return started;
   }

   @SuppressWarnings("unchecked")
   public PlayState process(AnimationState<?> state) {
      ((AnimationState<T>) state).setController(this);
      return stateHandler.handle((AnimationState<T>) state);
   }

   @FunctionalInterface
   public interface AnimationStateHandler<A> {
      PlayState handle(AnimationState<A> state);
   }
}
