// Stand-in for Minecraft's text component (Minecraft is served by no registry here): plain text.
package net.minecraft.network.chat;

public class Component {
   private final String text;

   private Component(String text) {
      this.text = text;
   }

   public static Component m_237113_(String text) {
      return new Component(text);
   }

   public static Component literal(String text) {
      return m_237113_(text);
   }

   public String getString() {
      return text;
   }

   @Override
   public String toString() {
      return text;
   }
}
