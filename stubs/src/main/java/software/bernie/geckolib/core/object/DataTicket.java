// Stand-in for GeckoLib's DataTicket (GeckoLib is served by no registry here).
package software.bernie.geckolib.core.object;

public record DataTicket<D>(String id, Class<? extends D> objectType) {
}
