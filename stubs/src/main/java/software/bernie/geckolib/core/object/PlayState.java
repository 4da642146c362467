// Stand-in for GeckoLib's PlayState (GeckoLib is served by no registry here).
package software.bernie.geckolib.core.object;

public enum PlayState {
   CONTINUE, STOP
}
