// Stand-in for Curios' API (Curios is served by no registry here). The slot types come from the
// mods' data, as Curios reads them: data/<ns>/curios/slots/<id>.json (its "size", 1 if absent)
// and data/<ns>/curios/entities/*.json ("entities" given the "slots"). An entity whose type has
// no slot gets no curios inventory.
package top.theillusivec4.curios.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosApi {
   /**
    * Inventories exist only in this weak map, one per entity, built on first request; Curios
    * instead attaches the inventory to the entity as a capability.
    */
   private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
   private static Map<String, Integer> slotSizes;
   private static Map<ResourceLocation, List<String>> entitySlots;

   public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
      List<String> slots = slots().getOrDefault(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()), List.of());
      if (slots.isEmpty())
         return LazyOptional.empty();
      ICuriosItemHandler inventory = INVENTORIES.computeIfAbsent(entity, e -> {
         Map<String, ICurioStacksHandler> handlers = new LinkedHashMap<>();
         for (String slot : slots) {
            NonNullList<ItemStack> stacks = NonNullList.m_122780_(slotSizes.getOrDefault(slot, 1), ItemStack.f_41583_);
            IDynamicStackHandler handler = new IDynamicStackHandler() {
               public int getSlots() {
                  return stacks.size();
               }

               public ItemStack getStackInSlot(int index) {
                  return stacks.get(index);
               }

               public void setStackInSlot(int index, ItemStack stack) {
                  stacks.set(index, stack);
               }
            };
            handlers.put(slot, () -> handler);
         }
         return new ICuriosItemHandler() {
            public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
               return Optional.ofNullable(handlers.get(identifier));
            }

            public Map<String, ICurioStacksHandler> getCurios() {
               return handlers;
            }
         };
      });
      return LazyOptional.of(() -> inventory);
   }

   /**
    * The slot data is read once and kept for the whole run, unlike Curios, which reloads it with
    * the data packs.
    */
   private static synchronized Map<ResourceLocation, List<String>> slots() {
      if (entitySlots == null) {
         slotSizes = new HashMap<>();
         entitySlots = new HashMap<>();
         for (String file : ModLoader.files()) {
            String[] parts = file.split("/");
            if (parts.length != 5 || !parts[0].equals("data") || !parts[2].equals("curios") || !file.endsWith(".json"))
               continue;
            JsonObject json = read(file);
            // Only size is read from a slot file, and only entities and slots from an entity file;
            // other keys Curios defines for these files have no effect here.
            if (parts[3].equals("slots"))
               slotSizes.put(parts[4].substring(0, parts[4].length() - 5), json.has("size") ? json.get("size").getAsInt() : 1);
            else if (parts[3].equals("entities"))
               for (JsonElement entity : json.getAsJsonArray("entities"))
                  for (JsonElement slot : json.getAsJsonArray("slots"))
                     entitySlots.computeIfAbsent(new ResourceLocation(entity.getAsString()), k -> new ArrayList<>()).add(slot.getAsString());
         }
      }
      return entitySlots;
   }

   private static JsonObject read(String file) {
      try (Reader reader = new InputStreamReader(CuriosApi.class.getClassLoader().getResourceAsStream(file), StandardCharsets.UTF_8)) {
         return JsonParser.parseReader(reader).getAsJsonObject();
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }
}
