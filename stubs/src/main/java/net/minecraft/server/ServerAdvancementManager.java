// Stand-in for Minecraft's ServerAdvancementManager (Minecraft is served by no registry here):
// the advancements read from data/<namespace>/advancements/*.json in the mods.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;

public class ServerAdvancementManager {
   private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

   public ServerAdvancementManager() {
      for (String file : ModLoader.files()) {
         String[] parts = file.split("/", 4);
         if (parts.length == 4 && parts[0].equals("data") && parts[2].equals("advancements") && file.endsWith(".json")) {
            ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
            try (Reader reader = new InputStreamReader(getClass().getClassLoader().getResourceAsStream(file), StandardCharsets.UTF_8)) {
               JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
               // Only the criteria names of each file are kept here, while the game also reads
               // each advancement's parent, display, rewards and requirements.
               advancements.put(id, new Advancement(id, new ArrayList<>(json.getAsJsonObject("criteria").keySet())));
            } catch (IOException e) {
               throw new UncheckedIOException(e);
            }
         }
      }
   }

   /** getAdvancement */
   public Advancement m_136041_(ResourceLocation id) {
      return advancements.get(id);
   }

   public Advancement getAdvancement(ResourceLocation id) {
      return m_136041_(id);
   }
}
