// Stand-in for the vanilla commands of Minecraft (Minecraft is served by no registry here) that
// the mod's jobs need: op, execute as, gamerule, item replace, data get entity. Feedback is worded
// as the game words it.
package net.minecraft.server.commands;

import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.registries.ForgeRegistries;

public class VanillaCommands {
   private static final Map<String, EquipmentSlot> SLOTS = Map.of("armor.head", EquipmentSlot.HEAD, "armor.chest", EquipmentSlot.CHEST, "armor.legs",
         EquipmentSlot.LEGS, "armor.feet", EquipmentSlot.FEET, "weapon.mainhand", EquipmentSlot.MAINHAND, "weapon.offhand", EquipmentSlot.OFFHAND);

   public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
      dispatcher.register(Commands.m_82127_("op").requires(s -> s.m_6761_(3))
            .then(Commands.m_82129_("targets", EntityArgument.m_91466_()).executes(c -> {
               ServerPlayer player = EntityArgument.m_91474_(c, "targets");
               player.server.setOp(player);
               return say(c, "Made " + player.m_7755_().getString() + " a server operator");
            })));
      dispatcher.register(Commands.m_82127_("execute").requires(s -> s.m_6761_(2))
            .then(Commands.m_82127_("as").then(Commands.m_82129_("targets", EntityArgument.m_91449_())
                  .then(Commands.m_82127_("run").then(Commands.m_82129_("command", StringArgumentType.greedyString()).executes(c -> {
                     int result = 0;
                     for (Entity target : EntityArgument.m_91461_(c, "targets"))
                        result += dispatcher.execute(StringArgumentType.getString(c, "command"), c.getSource().m_81329_(target));
                     return result;
                  }))))));
      LiteralArgumentBuilder<CommandSourceStack> gamerule = Commands.m_82127_("gamerule").requires(s -> s.m_6761_(2));
      for (GameRules.Key<?> key : GameRules.keys()) {
         gamerule.then(Commands.m_82127_(key.m_46328_()).executes(c -> say(c, "Gamerule " + key + " is currently set to: " + rules(c).getRule(key)))
               .then(Commands.m_82129_("value", StringArgumentType.word()).executes(c -> {
                  rules(c).getRule(key).setFromString(StringArgumentType.getString(c, "value"), c.getSource().m_81377_());
                  return say(c, "Gamerule " + key + " is now set to: " + rules(c).getRule(key));
               })));
      }
      dispatcher.register(gamerule);
      dispatcher.register(Commands.m_82127_("item").requires(s -> s.m_6761_(2))
            .then(Commands.m_82127_("replace").then(Commands.m_82127_("entity").then(Commands.m_82129_("targets", EntityArgument.m_91449_())
                  .then(Commands.m_82129_("slot", StringArgumentType.word()).then(Commands.m_82127_("with")
                        .then(Commands.m_82129_("item", StringArgumentType.word()).executes(c -> {
                           EquipmentSlot slot = SLOTS.get(StringArgumentType.getString(c, "slot"));
                           if (slot == null)
                              throw new CommandSyntaxException("Unknown slot '" + StringArgumentType.getString(c, "slot") + "'");
                           Item item = item(StringArgumentType.getString(c, "item"));
                           List<Entity> targets = EntityArgument.m_91461_(c, "targets");
                           for (Entity target : targets)
                              if (target instanceof LivingEntity living)
                                 living.m_8061_(slot, new ItemStack(item));
                           return say(c, "Replaced a slot on " + targets.get(0).m_7755_().getString() + " with [" + item + "]");
                        }))))))));
      dispatcher.register(Commands.m_82127_("data").requires(s -> s.m_6761_(2))
            .then(Commands.m_82127_("get").then(Commands.m_82127_("entity").then(Commands.m_82129_("target", EntityArgument.m_91449_()).executes(c -> {
               Entity target = EntityArgument.m_91461_(c, "target").get(0);
               return say(c, target.m_7755_().getString() + " has the following entity data: " + target.m_20240_(new CompoundTag()));
            })))));
   }

   public static Item item(String id) throws CommandSyntaxException {
      Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
      if (item == null)
         throw new CommandSyntaxException("Unknown item '" + id + "'");
      return item;
   }

   private static GameRules rules(CommandContext<CommandSourceStack> context) {
      return context.getSource().m_81372_().m_6106_().m_5470_();
   }

   private static int say(CommandContext<CommandSourceStack> context, String text) {
      context.getSource().m_243053_(Component.m_237113_(text));
      return 1;
   }
}
