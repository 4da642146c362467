// Stand-in for Minecraft's NonNullList (Minecraft is served by no registry here): a fixed-size list.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * clear() throws here; Minecraft's instead refills every slot with the default value.
 */
public class NonNullList<E> extends AbstractList<E> {
   private final List<E> list;

   private NonNullList(List<E> list) {
      this.list = list;
   }

   /** withSize */
   public static <E> NonNullList<E> m_122780_(int size, E value) {
      return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(value))));
   }

   public E get(int index) {
      return list.get(index);
   }

   public E set(int index, E value) {
      return list.set(index, Objects.requireNonNull(value));
   }

   public int size() {
      return list.size();
   }
}
