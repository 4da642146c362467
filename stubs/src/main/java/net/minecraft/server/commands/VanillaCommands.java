// Stand-in for the vanilla commands of Minecraft (Minecraft is served by no registry here) that
// the mod's jobs need: op, execute as, gamerule, item replace, data get entity. Feedback is worded
// as the game words it.
package net.minecraft.server.commands;

import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class VanillaCommands {
   private static final Map<String, EquipmentSlot> SLOTS = Map.of("armor.head", EquipmentSlot.HEAD, "armor.chest", EquipmentSlot.CHEST, "armor.legs",
         EquipmentSlot.LEGS, "armor.feet", EquipmentSlot.FEET, "weapon.mainhand", EquipmentSlot.MAINHAND, "weapon.offhand", EquipmentSlot.OFFHAND);

   public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
      registerCombat(dispatcher);
      registerWorld(dispatcher);
      // The game's op takes player profiles and reports nothing changed for a player who is
      // already an operator, but this one takes one online player and always reports success.
      dispatcher.register(Commands.m_82127_("op").requires(s -> s.m_6761_(3))
            .then(Commands.m_82129_("targets", EntityArgument.m_91466_()).executes(c -> {
               ServerPlayer player = EntityArgument.m_91474_(c, "targets");
               player.server.setOp(player);
               return say(c, "Made " + player.m_7755_().getString() + " a server operator");
            })));
      // Only the as … run form exists here: the rest of the line is parsed again for each target,
      // with that target as the source, and the results are summed, where the game forks the one
      // parsed command.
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
                           // Only these six slot names are known, items take no count or tag, and
                           // the message names the first target even when there are several, where
                           // the game reports a count of entities.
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

   private static void registerCombat(CommandDispatcher<CommandSourceStack> dispatcher) {
      dispatcher.register(Commands.m_82127_("damage").requires(s -> s.m_6761_(2)).then(Commands.m_82129_("target", EntityArgument.m_91449_())
            .then(Commands.m_82129_("amount", StringArgumentType.word()).then(Commands.m_82129_("damageType", StringArgumentType.word()).executes(c -> damage(c, null))
                  .then(Commands.m_82127_("by").then(Commands.m_82129_("entity", EntityArgument.m_91449_())
                        .executes(c -> damage(c, EntityArgument.m_91461_(c, "entity").get(0)))))))));
      dispatcher.register(Commands.m_82127_("summon").requires(s -> s.m_6761_(2)).then(Commands.m_82129_("entity", StringArgumentType.word()).executes(c -> summon(c, null))
            .then(Commands.m_82129_("name", StringArgumentType.word()).executes(c -> summon(c, StringArgumentType.getString(c, "name"))))));
      dispatcher.register(Commands.m_82127_("kill").requires(s -> s.m_6761_(2)).then(Commands.m_82129_("targets", EntityArgument.m_91449_()).executes(c -> {
         List<Entity> targets = EntityArgument.m_91461_(c, "targets");
         for (Entity target : targets)
            target.m_6469_(source(target.m_9236_(), DamageTypes.f_286979_, null), Float.MAX_VALUE);
         return say(c, "Killed " + targets.get(0).m_7755_().getString());
      })));
      dispatcher.register(Commands.m_82127_("effect").requires(s -> s.m_6761_(2)).then(Commands.m_82127_("give").then(Commands.m_82129_("targets", EntityArgument.m_91449_())
            .then(Commands.m_82129_("effect", StringArgumentType.word()).executes(c -> effect(c, 30, 0))
                  .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1, 1000000)).executes(c -> effect(c, IntegerArgumentType.getInteger(c, "seconds"), 0))
                        .then(Commands.m_82129_("amplifier", IntegerArgumentType.integer(0, 255))
                              .executes(c -> effect(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier")))))))));
      LiteralArgumentBuilder<CommandSourceStack> gamemode = Commands.m_82127_("gamemode").requires(s -> s.m_6761_(2));
      for (GameType type : GameType.values())
         gamemode.then(Commands.m_82127_(type.name().toLowerCase()).then(Commands.m_82129_("target", EntityArgument.m_91466_()).executes(c -> {
            ServerPlayer player = EntityArgument.m_91474_(c, "target");
            // Feedback follows even when the player already had that mode, whereas the game
            // reports only players whose mode changed.
            player.m_143403_(type);
            return say(c, "Set " + player.m_7755_().getString() + "'s game mode to " + type.name().toLowerCase());
         })));
      dispatcher.register(gamemode);
      dispatcher.register(Commands.m_82127_("enchant").requires(s -> s.m_6761_(2)).then(Commands.m_82129_("targets", EntityArgument.m_91449_())
            .then(Commands.m_82129_("enchantment", StringArgumentType.word()).then(Commands.m_82129_("level", IntegerArgumentType.integer(1, 255)).executes(c -> {
               Enchantment enchantment = Enchantments.BY_ID.get(new ResourceLocation(StringArgumentType.getString(c, "enchantment")).toString());
               if (enchantment == null)
                  throw new CommandSyntaxException("Unknown enchantment '" + StringArgumentType.getString(c, "enchantment") + "'");
               Entity target = EntityArgument.m_91461_(c, "targets").get(0);
               ItemStack stack = target instanceof LivingEntity living ? living.m_21205_() : ItemStack.f_41583_;
               if (stack.m_41619_())
                  throw new CommandSyntaxException(target.m_7755_().getString() + " is not holding any item");
               // No maximum-level, item or compatibility check is made, and only the first
               // target's main-hand item changes, while the game rejects such cases and enchants
               // every target.
               Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
               enchantments.put(enchantment, IntegerArgumentType.getInteger(c, "level"));
               EnchantmentHelper.m_44865_(enchantments, stack);
               return say(c, "Applied enchantment " + enchantment + " " + IntegerArgumentType.getInteger(c, "level") + " to " + target.m_7755_().getString() + "'s item");
            })))));
   }

   private static void registerWorld(CommandDispatcher<CommandSourceStack> dispatcher) {
      dispatcher.register(Commands.m_82127_("setblock").requires(s -> s.m_6761_(2)).then(Commands.m_82129_("x", IntegerArgumentType.integer())
            .then(Commands.m_82129_("y", IntegerArgumentType.integer()).then(Commands.m_82129_("z", IntegerArgumentType.integer())
                  .then(Commands.m_82129_("block", StringArgumentType.word()).executes(c -> {
                     Block block = Blocks.BY_ID.get(new ResourceLocation(StringArgumentType.getString(c, "block")).toString());
                     if (block == null)
                        throw new CommandSyntaxException("Unknown block type '" + StringArgumentType.getString(c, "block") + "'");
                     BlockPos pos = new BlockPos(IntegerArgumentType.getInteger(c, "x"), IntegerArgumentType.getInteger(c, "y"), IntegerArgumentType.getInteger(c, "z"));
                     if (!c.getSource().m_81372_().m_7731_(pos, block.m_49966_(), 3))
                        throw new CommandSyntaxException("Could not set the block");
                     return say(c, "Changed the block at " + pos.x() + ", " + pos.y() + ", " + pos.z());
                  }))))));
      dispatcher.register(Commands.m_82127_("tp").requires(s -> s.m_6761_(2)).then(Commands.m_82129_("targets", EntityArgument.m_91449_())
            .then(Commands.m_82129_("x", IntegerArgumentType.integer()).then(Commands.m_82129_("y", IntegerArgumentType.integer())
                  .then(Commands.m_82129_("z", IntegerArgumentType.integer()).executes(c -> {
                     // Only the first target moves here, while the game teleports every target.
                     Entity target = EntityArgument.m_91461_(c, "targets").get(0);
                     target.m_6021_(IntegerArgumentType.getInteger(c, "x") + 0.5, IntegerArgumentType.getInteger(c, "y"), IntegerArgumentType.getInteger(c, "z") + 0.5);
                     return say(c, "Teleported " + target.m_7755_().getString() + " to " + target.m_20185_() + ", " + target.m_20186_() + ", " + target.m_20189_());
                  }))))));
   }

   /** A damage source of the given type, caused and dealt by the entity (or by none). */
   public static DamageSource source(Level level, ResourceKey<DamageType> type, Entity by) {
      return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(type), by, by);
   }

   private static int damage(CommandContext<CommandSourceStack> c, Entity by) throws CommandSyntaxException {
      Entity target = EntityArgument.m_91461_(c, "target").get(0);
      float amount;
      try {
         // Any text that parseFloat accepts passes here, negative amounts included, whereas the
         // game reads a float no lower than zero.
         amount = Float.parseFloat(StringArgumentType.getString(c, "amount"));
      } catch (NumberFormatException e) {
         throw new CommandSyntaxException("Invalid float '" + StringArgumentType.getString(c, "amount") + "'");
      }
      ResourceLocation id = new ResourceLocation(StringArgumentType.getString(c, "damageType"));
      if (!ForgeRegistries.registry(Registries.f_268580_).containsKey(id))
         throw new CommandSyntaxException("Unknown damage type '" + id + "'");
      if (!target.m_6469_(source(target.m_9236_(), ResourceKey.m_135785_(Registries.f_268580_, id), by), amount))
         throw new CommandSyntaxException("Target is invulnerable to that type of damage");
      return say(c, "Applied " + amount + " damage to " + target.m_7755_().getString());
   }

   private static int summon(CommandContext<CommandSourceStack> c, String name) throws CommandSyntaxException {
      EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(StringArgumentType.getString(c, "entity")));
      // The optional second word becomes a custom name, and the entity is added without being
      // moved to the source's position; in the game that argument is a position followed by a data
      // tag.
      Entity entity = type == null ? null : type.m_20615_(c.getSource().m_81372_());
      if (entity == null)
         throw new CommandSyntaxException("Unable to summon entity");
      if (name != null)
         entity.m_6593_(Component.m_237113_(name));
      c.getSource().m_81372_().m_7967_(entity);
      return say(c, "Summoned new " + entity.m_7755_().getString());
   }

   private static int effect(CommandContext<CommandSourceStack> c, int seconds, int amplifier) throws CommandSyntaxException {
      MobEffect effect = MobEffects.BY_ID.get(new ResourceLocation(StringArgumentType.getString(c, "effect")).toString());
      if (effect == null)
         throw new CommandSyntaxException("Unknown effect '" + StringArgumentType.getString(c, "effect") + "'");
      // Only the first target gets the effect, and every effect defaults to thirty seconds,
      // instant ones included, unlike the game, which gives those one tick.
      Entity target = EntityArgument.m_91461_(c, "targets").get(0);
      if (!(target instanceof LivingEntity living) || !living.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier)))
         throw new CommandSyntaxException("Unable to apply this effect (target is either immune to effects, or has something stronger)");
      return say(c, "Applied effect " + effect + " to " + target.m_7755_().getString());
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
