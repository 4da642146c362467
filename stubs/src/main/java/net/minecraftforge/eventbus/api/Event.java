// Stand-in for Forge's event base class (Forge is served by no registry here).
package net.minecraftforge.eventbus.api;

public class Event {
   public enum Result {
      DENY, DEFAULT, ALLOW
   }

   private boolean canceled;
   private Result result = Result.DEFAULT;

   /** Overridden to true by the events that the game lets a listener cancel. */
   public boolean isCancelable() {
      return false;
   }

   public boolean isCanceled() {
      return canceled;
   }

   public void setCanceled(boolean cancel) {
      if (!isCancelable())
         throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
      canceled = cancel;
   }

   public boolean hasResult() {
      return false;
   }

   public Result getResult() {
      return result;
   }

   public void setResult(Result value) {
      result = value;
   }
}
