// Stand-in for Brigadier (served by no registry here): one word, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
   private final boolean greedy;

   private StringArgumentType(boolean greedy) {
      this.greedy = greedy;
   }

   public static StringArgumentType word() {
      return new StringArgumentType(false);
   }

   public static StringArgumentType greedyString() {
      return new StringArgumentType(true);
   }

   public static String getString(CommandContext<?> context, String name) {
      return context.getArgument(name, String.class);
   }

   @Override
   public String parse(StringReader reader) throws CommandSyntaxException {
      String text = greedy ? reader.getRemaining() : reader.readUnquotedString();
      // This stub rejects an empty word, where Brigadier's StringArgumentType returns the empty
      // string without throwing.
      if (text.isEmpty())
         throw new CommandSyntaxException("Expected a word");
      return text;
   }
}
