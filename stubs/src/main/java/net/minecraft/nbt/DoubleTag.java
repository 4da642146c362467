// Stand-in for Minecraft's DoubleTag (Minecraft is served by no registry here).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record DoubleTag(double value) implements Tag {
   public static DoubleTag m_128500_(double value) {
      return new DoubleTag(value);
   }

   public byte getId() {
      return 6;
   }

   public void write(DataOutput output) throws IOException {
      output.writeDouble(value);
   }

   public String toString() {
      return value + "d";
   }
}
