// Stand-in for Brigadier (served by no registry here): the fluent builder of command nodes.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
   private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
   private Predicate<S> requirement = source -> true;
   private Command<S> command;

   protected abstract T getThis();

   protected abstract CommandNode<S> createNode();

   public T then(ArgumentBuilder<S, ?> argument) {
      // The child builder is kept and built only in build(), so later changes to it still count;
      // Brigadier builds the child inside then().
      arguments.add(argument);
      return getThis();
   }

   public T requires(Predicate<S> requirement) {
      this.requirement = requirement;
      return getThis();
   }

   public T executes(Command<S> command) {
      this.command = command;
      return getThis();
   }

   public CommandNode<S> build() {
      CommandNode<S> node = createNode();
      node.setup(requirement, command);
      for (ArgumentBuilder<S, ?> argument : arguments)
         node.addChild(argument.build());
      return node;
   }
}
