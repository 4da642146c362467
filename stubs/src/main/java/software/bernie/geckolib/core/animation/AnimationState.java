// Stand-in for GeckoLib's AnimationState (GeckoLib is served by no registry here): what a
// controller's handler knows of the frame being drawn.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.object.DataTicket;

public class AnimationState<T> {
   private final T animatable;
   private final Map<DataTicket<?>, Object> data = new HashMap<>();
   private AnimationController<T> controller;

   public AnimationState(T animatable) {
      this.animatable = animatable;
   }

   public T getAnimatable() {
      return animatable;
   }

   public AnimationController<T> getController() {
      return controller;
   }

   void setController(AnimationController<T> controller) {
      this.controller = controller;
   }

   @SuppressWarnings("unchecked")
   public <D> D getData(DataTicket<D> ticket) {
      return (D) data.get(ticket);
   }

   public <D> void setData(DataTicket<D> ticket, D value) {
      data.put(ticket, value);
   }
}
