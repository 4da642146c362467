// Stand-in for Minecraft's CreativeModeTab (Minecraft is served by no registry here): a tab's
// icon, title and the items its generator puts in it.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
   private final Supplier<ItemStack> icon;
   private final Component title;
   private final DisplayItemsGenerator generator;

   private CreativeModeTab(Builder builder) {
      this.icon = builder.icon;
      this.title = builder.title;
      this.generator = builder.generator;
   }

   /** builder */
   public static Builder m_257815_(Row row, int column) {
      // Row and column are dropped here; the game's builder keeps them as the tab's place on the
      // creative screen.
      return new Builder();
   }

   public ItemStack m_40787_() {
      return icon.get();
   }

   public Component m_40786_() {
      return title;
   }

   /** The items the tab's own generator gives, in order. */
   public List<ItemStack> buildContents() {
      List<ItemStack> items = new ArrayList<>();
      // Repeats are kept here; the game throws when the same stack is added twice.
      generator.m_257865_(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
      return items;
   }

   public enum Row {
      TOP, BOTTOM
   }

   public static class ItemDisplayParameters {
   }

   public interface Output {
      /** accept */
      void m_246326_(ItemLike item);
   }

   @FunctionalInterface
   public interface DisplayItemsGenerator {
      void m_257865_(ItemDisplayParameters parameters, Output output);
   }

   public static class Builder {
      private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
      private Component title = Component.m_237113_("");
      private DisplayItemsGenerator generator = (parameters, output) -> {
      };

      /** icon */
      public Builder m_257737_(Supplier<ItemStack> icon) {
         this.icon = icon;
         return this;
      }

      /** title */
      public Builder m_257941_(Component title) {
         this.title = title;
         return this;
      }

      /** displayItems */
      public Builder m_257501_(DisplayItemsGenerator generator) {
         this.generator = generator;
         return this;
      }

      /** build */
      public CreativeModeTab m_257652_() {
         return new CreativeModeTab(this);
      }
   }
}
