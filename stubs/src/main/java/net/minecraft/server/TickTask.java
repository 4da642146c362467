// Stand-in for Minecraft's TickTask (Minecraft is served by no registry here): work to run once
// the server's tick count reaches a given tick.
package net.minecraft.server;

public class TickTask implements Runnable {
   private final int tick;
   private final Runnable runnable;

   public TickTask(int tick, Runnable runnable) {
      this.tick = tick;
      this.runnable = runnable;
   }

   public int getTick() {
      return tick;
   }

   @Override
   public void run() {
      runnable.run();
   }
}
