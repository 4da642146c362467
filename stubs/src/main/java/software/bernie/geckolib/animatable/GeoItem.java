// Stand-in for GeckoLib's GeoItem (GeckoLib is served by no registry here).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
}
