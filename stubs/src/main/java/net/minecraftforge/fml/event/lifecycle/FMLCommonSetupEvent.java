// Stand-in for Forge's common setup event (Forge is served by no registry here).
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
   private final List<Runnable> work = new ArrayList<>();

   public CompletableFuture<Void> enqueueWork(Runnable runnable) {
      work.add(runnable);
      return CompletableFuture.completedFuture(null);
   }

   /** The loader runs the queued work once every listener has had the event. */
   public void runQueuedWork() {
      work.forEach(Runnable::run);
   }
}
