// Stand-in for Minecraft's GameRules (Minecraft is served by no registry here): rules registered
// by name with a default; each world holds its own values.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public class GameRules {
   private static final Map<Key<?>, Type<?>> GAME_RULE_TYPES = new LinkedHashMap<>();
   private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

   public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
      Key<T> key = new Key<>(name, category);
      // Key here has no equals, so a new key never matches an old one and a second rule of the
      // same name is added; in the game keys compare by name and this throws.
      if (GAME_RULE_TYPES.put(key, type) != null)
         throw new IllegalStateException("Duplicate game rule registration for " + name);
      return key;
   }

   public static Set<Key<?>> keys() {
      return GAME_RULE_TYPES.keySet();
   }

   /** getRule */
   @SuppressWarnings("unchecked")
   public <T extends Value<T>> T m_46170_(Key<T> key) {
      return (T) rules.computeIfAbsent(key, k -> GAME_RULE_TYPES.get(k).create());
   }

   public Value<?> getRule(Key<?> key) {
      return rules.computeIfAbsent(key, k -> GAME_RULE_TYPES.get(k).create());
   }

   /** getBoolean */
   public boolean m_46207_(Key<BooleanValue> key) {
      return m_46170_(key).m_46223_();
   }

   public boolean getBoolean(Key<BooleanValue> key) {
      return m_46207_(key);
   }

   /** getInt */
   public int m_46215_(Key<IntegerValue> key) {
      return m_46170_(key).m_46288_();
   }

   public enum Category {
      PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC
   }

   public static final class Key<T extends Value<T>> {
      private final String id;
      private final Category category;

      Key(String id, Category category) {
         this.id = id;
         this.category = category;
      }

      public String m_46328_() {
         return id;
      }

      public Category m_46377_() {
         return category;
      }

      @Override
      public String toString() {
         return id;
      }
   }

   public static class Type<T extends Value<T>> {
      private final Supplier<T> constructor;

      Type(Supplier<T> constructor) {
         this.constructor = constructor;
      }

      T create() {
         return constructor.get();
      }
   }

   public abstract static class Value<T extends Value<T>> {
      public abstract void setFromString(String value, MinecraftServer server) throws CommandSyntaxException;
   }

   public static class BooleanValue extends Value<BooleanValue> {
      private boolean value;

      BooleanValue(boolean value) {
         this.value = value;
      }

      /** create */
      public static Type<BooleanValue> m_46250_(boolean value) {
         return new Type<>(() -> new BooleanValue(value));
      }

      /** get */
      public boolean m_46223_() {
         return value;
      }

      /** set */
      public void m_46246_(boolean value, MinecraftServer server) {
         // The server is ignored here; the game passes it to the rule's change callback after
         // setting, which this stub never calls.
         this.value = value;
      }

      public void setFromString(String text, MinecraftServer server) throws CommandSyntaxException {
         // Other text throws here; the game's own string reading takes any text but true as false,
         // and its integer reading falls back to 0.
         if (!text.equals("true") && !text.equals("false"))
            throw new CommandSyntaxException("Invalid boolean, expected 'true' or 'false' but found '" + text + "'");
         m_46246_(Boolean.parseBoolean(text), server);
      }

      public String toString() {
         return Boolean.toString(value);
      }
   }

   public static class IntegerValue extends Value<IntegerValue> {
      private int value;

      IntegerValue(int value) {
         this.value = value;
      }

      /** create */
      public static Type<IntegerValue> m_46312_(int value) {
         return new Type<>(() -> new IntegerValue(value));
      }

      /** get */
      public int m_46288_() {
         return value;
      }

      /** set */
      public void m_151489_(int value, MinecraftServer server) {
         this.value = value;
      }

      public void setFromString(String text, MinecraftServer server) throws CommandSyntaxException {
         try {
            m_151489_(Integer.parseInt(text), server);
         } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + text + "'");
         }
      }

      public String toString() {
         return Integer.toString(value);
      }
   }
}
