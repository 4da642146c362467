// Stand-in for Minecraft's FriendlyByteBuf (Minecraft is served by no registry here): a packet
// buffer over a Netty ByteBuf, with the game's NBT writing.
package net.minecraft.network;

import java.io.IOException;
import java.io.UncheckedIOException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
   private final ByteBuf source;

   public FriendlyByteBuf(ByteBuf source) {
      this.source = source;
   }

   public int readInt() {
      return source.readInt();
   }

   public FriendlyByteBuf writeInt(int value) {
      source.writeInt(value);
      return this;
   }

   public int readUnsignedByte() {
      return source.readUnsignedByte();
   }

   public FriendlyByteBuf writeByte(int value) {
      source.writeByte(value);
      return this;
   }

   public int readableBytes() {
      return source.readableBytes();
   }

   /** writeNbt */
   public FriendlyByteBuf m_130079_(CompoundTag tag) {
      // Null is not accepted; the game writes an end byte for it.
      try {
         tag.writeNamed(new ByteBufOutputStream(source));
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
      return this;
   }

   /** readNbt */
   public CompoundTag m_130260_() {
      // An end byte throws here; the game's readNbt returns null.
      try {
         return CompoundTag.read(new ByteBufInputStream(source));
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }
}
