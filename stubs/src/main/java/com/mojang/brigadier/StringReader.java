// Stand-in for Brigadier (Mojang's command library, served by no registry here): a cursor over a command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
   private final String string;
   private int cursor;

   public StringReader(String string) {
      this.string = string;
   }

   public boolean canRead() {
      return cursor < string.length();
   }

   public char peek() {
      return string.charAt(cursor);
   }

   public void skip() {
      cursor++;
   }

   public int getCursor() {
      return cursor;
   }

   public void setCursor(int cursor) {
      this.cursor = cursor;
   }

   public String getRemaining() {
      String rest = string.substring(cursor);
      // Unlike Brigadier, whose getRemaining leaves the cursor where it is, this stub moves the
      // cursor to the end of the string.
      cursor = string.length();
      return rest;
   }

   public String readUnquotedString() {
      int start = cursor;
      while (canRead() && peek() != ' ')
         cursor++;
      return string.substring(start, cursor);
   }

   public int readInt() throws CommandSyntaxException {
      int start = cursor;
      String word = readUnquotedString();
      try {
         return Integer.parseInt(word);
      } catch (NumberFormatException e) {
         cursor = start;
         throw new CommandSyntaxException(word.isEmpty() ? "Expected integer" : "Invalid integer '" + word + "'");
      }
   }
}
