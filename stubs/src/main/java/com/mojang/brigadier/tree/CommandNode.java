// Stand-in for Brigadier (served by no registry here): a literal (no type) or argument node.
package com.mojang.brigadier.tree;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

public class CommandNode<S> {
   private final String name;
   private final ArgumentType<?> type;
   private final List<CommandNode<S>> children = new ArrayList<>();
   private Predicate<S> requirement = source -> true;
   private Command<S> command;

   public CommandNode(String name, ArgumentType<?> type) {
      this.name = name;
      this.type = type;
   }

   public void setup(Predicate<S> requirement, Command<S> command) {
      this.requirement = requirement;
      this.command = command;
   }

   public String getName() {
      return name;
   }

   public ArgumentType<?> getType() {
      return type;
   }

   public Command<S> getCommand() {
      return command;
   }

   public boolean canUse(S source) {
      return requirement.test(source);
   }

   public List<CommandNode<S>> getChildren() {
      return children;
   }

   public CommandNode<S> getChild(String name) {
      return children.stream().filter(child -> child.name.equals(name)).findFirst().orElse(null);
   }

   /** A node of a name already held is merged into the one there, as a second registration does. */
   public void addChild(CommandNode<S> node) {
      CommandNode<S> old = getChild(node.name);
      if (old == null) {
         children.add(node);
         return;
      }
      if (node.command != null)
         old.command = node.command;
      node.children.forEach(old::addChild);
   }
}
