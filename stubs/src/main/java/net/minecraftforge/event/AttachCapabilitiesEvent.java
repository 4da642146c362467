// Stand-in for Forge's AttachCapabilitiesEvent (Forge is served by no registry here): posted on the
// Forge bus when an entity is made, so listeners can give it capabilities.
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event {
   private final T object;
   private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

   public AttachCapabilitiesEvent(T object) {
      this.object = object;
   }

   public T getObject() {
      return object;
   }

   public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
      if (capabilities.putIfAbsent(key, provider) != null)
         throw new IllegalStateException("Duplicate Capability Key: " + key + " " + provider);
   }

   public Map<ResourceLocation, ICapabilityProvider> getCapabilities() {
      return capabilities;
   }
}
