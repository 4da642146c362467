// Stand-in for Minecraft's CompoundTag (Minecraft is served by no registry here): named tags.
package net.minecraft.nbt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
   /**
    * Keeps insertion order, which the game's HashMap-backed CompoundTag does not promise.
    */
   private final Map<String, Tag> tags = new LinkedHashMap<>();

   public byte getId() {
      return 10;
   }

   public Set<String> m_128431_() {
      return tags.keySet();
   }

   public boolean m_128441_(String key) {
      return tags.containsKey(key);
   }

   public Tag m_128365_(String key, Tag tag) {
      return tags.put(key, tag);
   }

   public Tag m_128423_(String key) {
      return tags.get(key);
   }

   public void m_128359_(String key, String value) {
      tags.put(key, StringTag.m_129297_(value));
   }

   public void putString(String key, String value) {
      m_128359_(key, value);
   }

   public void m_128347_(String key, double value) {
      tags.put(key, DoubleTag.m_128500_(value));
   }

   public void m_128405_(String key, int value) {
      tags.put(key, IntTag.m_128679_(value));
   }

   public void m_128379_(String key, boolean value) {
      tags.put(key, ByteTag.m_128266_((byte) (value ? 1 : 0)));
   }

   public String m_128461_(String key) {
      return tags.get(key) instanceof StringTag tag ? tag.value() : "";
   }

   public double m_128459_(String key) {
      return tags.get(key) instanceof DoubleTag tag ? tag.value() : 0;
   }

   /**
    * Only an IntTag is read here; the game's getInt also converts any other numeric tag, such as a
    * ByteTag.
    */
   public int m_128451_(String key) {
      return tags.get(key) instanceof IntTag tag ? tag.value() : 0;
   }

   /**
    * Only a ByteTag counts here, where the game's getBoolean accepts any numeric tag.
    */
   public boolean m_128471_(String key) {
      return tags.get(key) instanceof ByteTag tag && tag.value() != 0;
   }

   public CompoundTag m_128469_(String key) {
      return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
   }

   public void m_128473_(String key) {
      tags.remove(key);
   }

   /** copy: a deep copy, through the binary form. */
   public CompoundTag m_6426_() {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         write(new DataOutputStream(bytes));
         return readPayload(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   public void write(DataOutput output) throws IOException {
      for (Map.Entry<String, Tag> entry : tags.entrySet()) {
         output.writeByte(entry.getValue().getId());
         output.writeUTF(entry.getKey());
         entry.getValue().write(output);
      }
      output.writeByte(0);
   }

   static CompoundTag readPayload(DataInput input) throws IOException {
      CompoundTag compound = new CompoundTag();
      for (byte id = input.readByte(); id != 0; id = input.readByte()) {
         String key = input.readUTF();
         compound.tags.put(key, Tag.read(id, input));
      }
      return compound;
   }

   /** A whole compound as the game writes one to a file or packet: its type, an empty name, the payload. */
   public static CompoundTag read(DataInput input) throws IOException {
      if (input.readByte() != 10)
         throw new IOException("Root tag must be a named compound tag");
      input.readUTF();
      return readPayload(input);
   }

   public void writeNamed(DataOutput output) throws IOException {
      output.writeByte(10);
      output.writeUTF("");
      write(output);
   }

   @Override
   public String toString() {
      // Keys print in insertion order; the game's text form sorts them.
      return tags.entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.m_129297_(e.getKey())) + ": " + e.getValue()).collect(Collectors.joining(", ", "{", "}"));
   }
}
