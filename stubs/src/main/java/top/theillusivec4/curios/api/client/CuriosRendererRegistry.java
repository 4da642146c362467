// Stand-in for Curios' CuriosRendererRegistry (Curios is served by no registry here): the
// renderer of each item worn in a curio slot.
package top.theillusivec4.curios.api.client;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class CuriosRendererRegistry {
   private static final Map<Item, Supplier<ICurioRenderer>> RENDERERS = new LinkedHashMap<>();
   private static final Map<Item, ICurioRenderer> MADE = new LinkedHashMap<>();

   public static void register(Item item, Supplier<ICurioRenderer> renderer) {
      RENDERERS.put(item, renderer);
   }

   public static Optional<ICurioRenderer> getRenderer(Item item) {
      return Optional.ofNullable(RENDERERS.get(item)).map(supplier -> MADE.computeIfAbsent(item, i -> supplier.get()));
   }
}
