// Stand-in for Minecraft's ByteTag (Minecraft is served by no registry here).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ByteTag(byte value) implements Tag {
   public static ByteTag m_128266_(byte value) {
      return new ByteTag(value);
   }

   public byte getId() {
      return 1;
   }

   public void write(DataOutput output) throws IOException {
      output.writeByte(value);
   }

   public String toString() {
      return value + "b";
   }
}
