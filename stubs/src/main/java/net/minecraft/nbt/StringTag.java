// Stand-in for Minecraft's StringTag (Minecraft is served by no registry here).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record StringTag(String value) implements Tag {
   public static StringTag m_129297_(String value) {
      return new StringTag(value);
   }

   public byte getId() {
      return 8;
   }

   public void write(DataOutput output) throws IOException {
      output.writeUTF(value);
   }

   public String toString() {
      return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
   }
}
