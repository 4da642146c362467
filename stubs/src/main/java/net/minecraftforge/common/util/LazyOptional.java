// Stand-in for Forge's LazyOptional (Forge is served by no registry here): a value made on first use.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
   private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
   private final Supplier<? extends T> supplier;
   private T value;

   private LazyOptional(Supplier<? extends T> supplier) {
      this.supplier = supplier;
   }

   public static <T> LazyOptional<T> of(Supplier<T> supplier) {
      return supplier == null ? empty() : new LazyOptional<>(supplier);
   }

   @SuppressWarnings("unchecked")
   public static <T> LazyOptional<T> empty() {
      return (LazyOptional<T>) EMPTY;
   }

   private T get() {
      if (value == null && supplier != null)
         value = supplier.get();
      return value;
   }

   /**
    * In this stub isPresent runs the supplier and a null result counts as absent; Forge's
    * isPresent never runs it, and Forge throws on a null result.
    */
   public boolean isPresent() {
      return get() != null;
   }

   public T orElse(T other) {
      return isPresent() ? get() : other;
   }

   public void ifPresent(Consumer<? super T> consumer) {
      if (isPresent())
         consumer.accept(get());
   }

   public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
      return isPresent() ? LazyOptional.of(() -> mapper.apply(get())) : empty();
   }

   public Optional<T> resolve() {
      return Optional.ofNullable(get());
   }

   @SuppressWarnings("unchecked")
   public <X> LazyOptional<X> cast() {
      return (LazyOptional<X>) this;
   }
}
