// Stand-in for Curios' ICuriosItemHandler (Curios is served by no registry here): an entity's
// curio slots by slot type.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;
import java.util.Optional;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
   Optional<ICurioStacksHandler> getStacksHandler(String identifier);

   Map<String, ICurioStacksHandler> getCurios();
}
