// Stand-in for Forge's RegisterEvent (Forge is served by no registry here): one per registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
   private final Registry<?> registry;

   public RegisterEvent(Registry<?> registry) {
      this.registry = registry;
   }

   public Registry<?> getRegistry() {
      return registry;
   }
}
