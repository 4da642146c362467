/*
 * Builds one command tree under "mahoraga_reforged", which runs only for sources that pass the
 * level-4 check in requires. Two subcommands run a procedure on the executing entity. "adaptation
 * get <player> arrow" and "adaptation set <player> <level> arrow" read and write the player's
 * arrowadapt progress, which is held in the capability returned by Variables.getCapability.
 * Reading turns stored progress into a level through get_adaptation_level, while writing turns a
 * level back into an ADAPTATION_THRESHOLDS entry, so the two must stay in agreement. Every branch
 * returns 0.
 */
package net.galnera.mahoraga_reforged.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.galnera.mahoraga_reforged.capabilities.Variables;
import net.galnera.mahoraga_reforged.procedures.FurubeYurayuraProcedure;
import net.galnera.mahoraga_reforged.procedures.WeaknessdeclaredProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ModCommands {
   /**
    * With no bus given, this subscribes on the Forge event bus, where RegisterCommandsEvent is
    * posted.
    */
   @SubscribeEvent
   public static void registerCommand(RegisterCommandsEvent event) {
      event.getDispatcher().register(
            Commands.m_82127_("mahoraga_reforged").requires(player -> player.m_6761_(4))
               .then(Commands.m_82127_("adapt_to_all_phenomena").executes(arguments -> {
                  Level world = arguments.getSource().getUnsidedLevel();
                  Entity entity = arguments.getSource().m_81373_();
                  // Fall back to a fake player when run without an entity (e.g. from the console)
                  if (entity == null && world instanceof ServerLevel _slvl) {
                     entity = FakePlayerFactory.getMinecraft(_slvl);
                  }

                  // If the source has no entity and the level is not a ServerLevel, entity stays
                  // null and is passed on as is.
                  FurubeYurayuraProcedure.execute(entity);
                  return 0;
               }))
            .then(Commands.m_82127_("whatIsMahoragaWeakness").executes(arguments -> {
               Level world = arguments.getSource().getUnsidedLevel();
               Entity entity = arguments.getSource().m_81373_();
               // Same fallback as in adapt_to_all_phenomena, so the command also works without an
               // executing entity.
               if (entity == null && world instanceof ServerLevel _slvl) {
                  entity = FakePlayerFactory.getMinecraft(_slvl);
               }

               WeaknessdeclaredProcedure.execute(entity);
               return 0;
            }))
         .then(Commands.m_82127_("adaptation")
            .then(
               Commands.m_82127_("get")
                  .then(
                     Commands.m_82129_("player", EntityArgument.m_91466_())
                        .then(
                           Commands.m_82127_("arrow")
                              .executes(
                                 command -> {
                                    // The lambdas look the argument up by the name "player", so it
                                    // must match the name given where the argument is declared.
                                    Player player = EntityArgument.m_91474_(command, "player");
                                    String playerName = player.m_7755_().getString();
                                    // The level is not stored; it is worked out each time from the
                                    // stored arrowadapt progress.
                                    int level = Variables.get_adaptation_level(Variables.getCapability(player).arrowadapt);
                                    String message = playerName + "'s arrow adaptation level is " + level;
                                    // The result goes only to the source that ran the command.
                                    command.getSource().m_243053_(Component.m_237113_(message));
                                    return 0;
                                 }
                              )
                        )
                  )
            )
            .then(
               Commands.m_82127_("set")
                  .then(
                     Commands.m_82129_("player", EntityArgument.m_91466_())
                        .then(
                           Commands.m_82129_("level", IntegerArgumentType.integer(0, 5))
                              .then(
                                 Commands.m_82127_("arrow")
                                    .executes(
                                       command -> {
                                          Player player = EntityArgument.m_91474_(command, "player");
                                          String playerName = player.m_7755_().getString();
                                          int level = IntegerArgumentType.getInteger(command, "level");
                                          // Each level maps to the adaptation progress at which it is reached
                                          switch (level) {
                                             // Level 0 clears progress, and a level n from 1 to 5
                                             // stores ADAPTATION_THRESHOLDS[n - 1]; for example,
                                             // level 3 stores ADAPTATION_THRESHOLDS[2]. The array
                                             // therefore needs at least five entries.
                                             case 0:
                                                Variables.getCapability(player).arrowadapt = 0.0;
                                                break;
                                             case 1:
                                                Variables.getCapability(player).arrowadapt = Variables.ADAPTATION_THRESHOLDS[0];
                                                break;
                                             case 2:
                                                Variables.getCapability(player).arrowadapt = Variables.ADAPTATION_THRESHOLDS[1];
                                                break;
                                             case 3:
                                                Variables.getCapability(player).arrowadapt = Variables.ADAPTATION_THRESHOLDS[2];
                                                break;
                                             case 4:
                                                Variables.getCapability(player).arrowadapt = Variables.ADAPTATION_THRESHOLDS[3];
                                                break;
                                             case 5:
                                                // Last case, so the missing break has no effect.
                                                Variables.getCapability(player).arrowadapt = Variables.ADAPTATION_THRESHOLDS[4];
                                          }

                                          // Reports the requested level rather than reading the
                                          // stored value back.
                                          String message = playerName + "'s arrow adaptation set to " + level;
                                          command.getSource().m_243053_(Component.m_237113_(message));
                                          return 0;
                                       }
                                    )
                              )
                        )
                  )
            )));
   }
}
