// Stand-in for Minecraft's EntityArgument (Minecraft is served by no registry here): a player's
// name, an entity's custom name, or @s, @p, @a, @e; resolved when the command runs.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
   private final boolean playersOnly;

   private EntityArgument(boolean playersOnly) {
      this.playersOnly = playersOnly;
   }

   /** entity */
   public static EntityArgument m_91449_() {
      return new EntityArgument(false);
   }

   /** player */
   public static EntityArgument m_91466_() {
      return new EntityArgument(true);
   }

   /** getPlayer */
   public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
      List<Entity> found = context.getArgument(name, Selector.class).find(context.getSource());
      // The first match is taken even when there are several, where Minecraft's getPlayer fails on
      // more than one.
      if (found.isEmpty() || !(found.get(0) instanceof ServerPlayer player))
         throw new CommandSyntaxException("No player was found");
      return player;
   }

   /** getEntities */
   public static List<Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
      List<Entity> found = context.getArgument(name, Selector.class).find(context.getSource());
      if (found.isEmpty())
         throw new CommandSyntaxException("No entity was found");
      return found;
   }

   @Override
   public Selector parse(StringReader reader) throws CommandSyntaxException {
      String text = reader.readUnquotedString();
      if (text.isEmpty())
         throw new CommandSyntaxException("Expected a name or selector");
      return new Selector(text, playersOnly);
   }

   public record Selector(String text, boolean playersOnly) {
      public List<Entity> find(CommandSourceStack source) {
         List<Entity> all = new ArrayList<>(source.m_81377_().getPlayers());
         if (!playersOnly)
            source.m_81372_().entities().stream().filter(e -> !all.contains(e)).forEach(all::add);
         return switch (text) {
            case "@s" -> source.m_81373_() == null ? List.of() : List.of(source.m_81373_());
            // Takes the first player in the list rather than the nearest one, as Minecraft does.
            case "@p" -> all.stream().filter(ServerPlayer.class::isInstance).limit(1).toList();
            case "@a" -> all.stream().filter(ServerPlayer.class::isInstance).toList();
            case "@e" -> all;
            // A bare name also matches a custom name or a type id here; Minecraft resolves it only
            // to a player of that name.
            default -> all.stream().filter(e -> e.m_7755_().getString().equals(text) || new ResourceLocation(text).equals(
                  ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()))).limit(1).toList();
         };
      }
   }
}
