// Stand-in for Minecraft's KeyMapping (Minecraft is served by no registry here): a named key, its
// held state and the clicks not yet consumed.
package net.minecraft.client;

public class KeyMapping {
   private final String name;
   private final int key;
   private final String category;
   private boolean isDown;
   private int clickCount;

   public KeyMapping(String name, int key, String category) {
      this.name = name;
      this.key = key;
      this.category = category;
   }

   /** getName */
   public String m_90860_() {
      return name;
   }

   /** setDown: a press also counts a click. */
   public void m_7249_(boolean down) {
      if (down && !isDown)
         clickCount++;
      isDown = down;
   }

   /** isDown */
   public boolean m_90857_() {
      return isDown;
   }

   /** consumeClick */
   public boolean m_90859_() {
      if (clickCount == 0)
         return false;
      clickCount--;
      return true;
   }
}
