// Stand-in for Brigadier (served by no registry here): holds the command tree and runs a line
// through it, literal by literal and argument by argument, trying each branch in turn.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
   private final CommandNode<S> root = new CommandNode<>("", null);

   public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
      CommandNode<S> node = command.build();
      root.addChild(node);
      return node;
   }

   public CommandNode<S> getRoot() {
      return root;
   }

   public int execute(String input, S source) throws CommandSyntaxException {
      Map<String, Object> arguments = new HashMap<>();
      CommandSyntaxException[] error = new CommandSyntaxException[1];
      Command<S> command = walk(root, new StringReader(input), source, arguments, error);
      if (command == null)
         throw error[0] != null ? error[0] : new CommandSyntaxException("Unknown or incomplete command, see below for error");
      return command.run(new CommandContext<>(source, arguments));
   }

   private Command<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments, CommandSyntaxException[] error) {
      if (!reader.canRead())
         return node.getCommand();
      if (node != root) {
         if (reader.peek() != ' ')
            return null;
         reader.skip();
      }
      int start = reader.getCursor();
      // Unlike Brigadier, which keeps only a literal child when the next word matches one and
      // otherwise weighs every parse, this stub tries children in stored order and takes the first
      // branch ending on a command. It also never follows redirects.
      for (CommandNode<S> child : node.getChildren()) {
         reader.setCursor(start);
         if (!child.canUse(source))
            continue;
         if (child.getType() == null) {
            if (!child.getName().equals(reader.readUnquotedString()))
               continue;
         } else {
            try {
               arguments.put(child.getName(), child.getType().parse(reader));
            } catch (CommandSyntaxException e) {
               error[0] = e;
               continue;
            }
         }
         Command<S> found = walk(child, reader, source, arguments, error);
         if (found != null)
            return found;
         arguments.remove(child.getName());
      }
      return null;
   }
}
