// Stand-in for Minecraft's NBT tags (Minecraft is served by no registry here): the tag kinds the
// mod stores, written in the game's binary form and shown in its text form (SNBT).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
   byte getId();

   void write(DataOutput output) throws IOException;

   static Tag read(byte id, DataInput input) throws IOException {
      return switch (id) {
         case 1 -> ByteTag.m_128266_(input.readByte());
         case 3 -> IntTag.m_128679_(input.readInt());
         case 6 -> DoubleTag.m_128500_(input.readDouble());
         case 8 -> StringTag.m_129297_(input.readUTF());
         case 10 -> CompoundTag.readPayload(input);
         default -> throw new IOException("Unknown tag type " + id);
      };
   }
}
