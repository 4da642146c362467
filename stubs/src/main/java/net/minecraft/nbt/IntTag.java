// Stand-in for Minecraft's IntTag (Minecraft is served by no registry here).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int value) implements Tag {
   public static IntTag m_128679_(int value) {
      return new IntTag(value);
   }

   public byte getId() {
      return 3;
   }

   public void write(DataOutput output) throws IOException {
      output.writeInt(value);
   }

   public String toString() {
      return Integer.toString(value);
   }
}
