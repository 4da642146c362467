// Stand-in for the Minecraft dedicated server's console (Minecraft is served by no registry
// here). It starts the server with the mods loaded, Steve online and this process's client joined
// as Steve, then reads one line at a time from stdin: a command as the console types it (the
// dispatcher's commands, vanilla and the mods'), or one of the verbs below for what players do.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.commands.VanillaCommands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/**
 * Unlike the game's Main, which parses launch options and starts the dedicated server on its own
 * thread, everything here runs on the calling thread, and time moves only through the tick and key
 * verbs rather than twenty ticks a second.
 */
public class Main {
   public static final String VERBS = "join <name> | leave <player> | chat <player> <command> | curios <player> <slot> <item> | advancements <player> | attack <attacker> <target> | block <player> | interact <player> <target> | mine <player> <x> <y> <z> | respawn <player> | key <mapping> [ticks] | sneak <player> on|off | food <player> <level> | tabs | render <entity> | tick [n] | stop";

   public static void main(String[] args) throws IOException {
      MinecraftServer server = start();
      server.print("Done! Type a command, or one of: " + VERBS);
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
      for (String line = in.readLine(); line != null && run(server, line.trim()); line = in.readLine()) {
      }
   }

   public static MinecraftServer start() {
      MinecraftServer server = new MinecraftServer();
      Minecraft.connect(server, server.join("Steve"));
      return server;
   }

   /** Runs one console line; false once the server stops. */
   public static boolean run(MinecraftServer server, String line) {
      String[] words = line.split(" +");
      try {
         switch (words[0]) {
            case "", "#" -> {
            }
            case "stop" -> {
               server.print("Stopping the server");
               // Nothing is saved on stop here, while the game saves its worlds and players before
               // it shuts down.
               return false;
            }
            case "join" -> server.join(words[1]);
            case "leave" -> server.leave(player(server, words[1]));
            case "chat" -> server.m_129892_().m_230957_(server.sourceOf(player(server, words[1])), line.split(" +", 3)[2]);
            case "curios" -> {
               ServerPlayer player = player(server, words[1]);
               ICurioStacksHandler handler = CuriosApi.getCuriosInventory(player).resolve().flatMap(inventory -> inventory.getStacksHandler(words[2]))
                     .orElseThrow(() -> new CommandSyntaxException("No curios slot '" + words[2] + "' on " + words[1]));
               handler.getStacks().setStackInSlot(0, new ItemStack(VanillaCommands.item(words[3])));
               server.print("Put [" + words[3] + "] in the curios slot " + words[2] + " of " + words[1]);
            }
            case "advancements" -> {
               ServerPlayer player = player(server, words[1]);
               StringBuilder done = new StringBuilder();
               for (Map.Entry<Advancement, AdvancementProgress> entry : player.m_8960_().all().entrySet())
                  if (entry.getValue().m_8193_())
                     done.append(" [").append(entry.getKey().m_138327_()).append("]");
               server.print(words[1] + " has made " + (done.length() == 0 ? "no advancements" : "the advancements" + done));
            }
            case "attack" -> {
               LivingEntity attacker = living(server, words[1]);
               LivingEntity target = living(server, words[2]);
               // Damage here is the attack attribute plus the held item's bonus, with none of the
               // game's attack-cooldown scaling, critical hits or enchantment bonus.
               float damage = (float) attacker.m_21133_(Attributes.f_22281_) + attacker.m_21205_().m_41720_().attackDamageBonus();
               ResourceKey<DamageType> type = attacker instanceof Player ? DamageTypes.f_268464_ : DamageTypes.f_268566_;
               server.print(attacker.m_7755_().getString() + " attacks " + target.m_7755_().getString());
               target.m_6469_(VanillaCommands.source(target.m_9236_(), type, attacker), damage);
            }
            case "respawn" -> {
               ServerPlayer player = player(server, words[1]);
               if (!player.m_21224_())
                  throw new CommandSyntaxException(words[1] + " is alive");
               server.respawn(player);
            }
            case "interact" -> {
               ServerPlayer player = player(server, words[1]);
               Entity target = living(server, words[2]);
               server.print(words[1] + " right-clicks " + target.m_7755_().getString());
               // Both hands get an event even when the first is cancelled; in the game the off
               // hand is tried only if the main hand did nothing.
               for (InteractionHand hand : InteractionHand.values())
                  MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target));
            }
            case "block" -> {
               if (!player(server, words[1]).raiseShield())
                  throw new CommandSyntaxException(words[1] + " holds no shield");
               server.print(words[1] + " raises the shield");
            }
            case "mine" -> {
               ServerPlayer player = player(server, words[1]);
               BlockPos pos = new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
               BlockState state = player.level().m_8055_(pos);
               MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos));
               // Breaking is instant here, where the game first spends digging ticks that depend
               // on the block and the tool.
               if (!state.isAir() && !MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player.level(), pos, state, player))) {
                  player.level().m_46961_(pos, true);
                  server.print(words[1] + " broke " + state.m_60734_() + " at " + pos.x() + ", " + pos.y() + ", " + pos.z());
               }
            }
            case "tick" -> {
               int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
               tick(server, ticks);
               server.print("Ran " + ticks + " tick(s)");
            }
            case "key" -> {
               KeyMapping mapping = RegisterKeyMappingsEvent.MAPPINGS.get(words[1]);
               if (mapping == null)
                  throw new CommandSyntaxException("Unknown key mapping " + words[1] + "; the game knows " + RegisterKeyMappingsEvent.MAPPINGS.keySet());
               int hold = words.length > 2 ? Integer.parseInt(words[2]) : 1;
               server.print("[client] " + words[1] + " pressed for " + hold + " tick(s)");
               mapping.m_7249_(true);
               tick(server, hold);
               mapping.m_7249_(false);
               tick(server, 1);
            }
            case "sneak" -> {
               ServerPlayer player = player(server, words[1]);
               boolean on = words[2].equals("on");
               player.m_20260_(on);
               if (Minecraft.m_91087_().serverPlayer() == player)
                  Minecraft.m_91087_().f_91074_.m_20260_(on);
               server.print(words[1] + (on ? " sneaks" : " stops sneaking"));
            }
            case "food" -> {
               player(server, words[1]).m_36324_().m_38705_(Integer.parseInt(words[2]));
               server.print("Set the food level of " + words[1] + " to " + words[2]);
            }
            case "tabs" -> {
               IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
               // Vanilla tabs start empty here, so only the items the mods add are listed; the
               // game's tabs also hold their vanilla items.
               for (ResourceKey<CreativeModeTab> key : CreativeModeTabs.VANILLA) {
                  List<ItemStack> entries = new ArrayList<>();
                  modBus.post(new BuildCreativeModeTabContentsEvent(key, entries));
                  server.print("Tab " + key.m_135782_() + ": " + entries.stream().map(e -> e.m_41720_().toString()).toList());
               }
               Registry<CreativeModeTab> tabs = ForgeRegistries.registry(Registries.f_279569_);
               for (ResourceLocation id : tabs.getKeys()) {
                  CreativeModeTab tab = tabs.getValue(id);
                  List<ItemStack> entries = new ArrayList<>(tab.buildContents());
                  modBus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.m_135785_(Registries.f_279569_, id), entries));
                  server.print("Tab " + id + " \"" + tab.m_40786_().getString() + "\", icon " + tab.m_40787_().m_41720_() + ": "
                        + entries.stream().map(e -> e.m_41720_().toString()).toList());
               }
            }
            case "render" -> {
               LivingEntity entity = living(server, words[1]);
               ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
               List<IClientItemExtensions> extensions = new ArrayList<>();
               head.m_41720_().initializeClient(extensions::add);
               for (IClientItemExtensions extension : extensions)
                  if (extension.getHumanoidArmorModel(entity, head, EquipmentSlot.HEAD, new HumanoidModel<>()) instanceof GeoArmorRenderer<?> renderer) {
                     renderer.m_7695_(new PoseStack(), null, 15728880, OverlayTexture.f_118083_, 1, 1, 1, 1);
                     server.print("[client] " + words[1] + " head " + head.m_41720_() + ": " + renderer.lastFrame());
                  }
               CuriosApi.getCuriosInventory(entity).ifPresent(inventory -> inventory.getCurios().forEach((slot, handler) -> {
                  for (int index = 0; index < handler.getStacks().getSlots(); index++) {
                     ItemStack stack = handler.getStacks().getStackInSlot(index);
                     SlotContext context = new SlotContext(slot, entity, index, false, true);
                     CuriosRendererRegistry.getRenderer(stack.m_41720_()).ifPresent(renderer -> {
                        renderer.render(stack, context, new PoseStack(), () -> new HumanoidModel<LivingEntity>(), new MultiBufferSource(), 15728880, 0, 0, 0, 0, 0, 0);
                        if (renderer instanceof GeoArmorRenderer<?> geo)
                           server.print("[client] " + words[1] + " curios slot " + slot + " " + stack.m_41720_() + ": " + geo.lastFrame());
                     });
                  }
               }));
            }
            default -> server.m_129892_().m_230957_(server.m_129893_(), line);
         }
      } catch (CommandSyntaxException e) {
         server.print(e.getMessage());
      } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
         server.print("Incomplete or wrong verb; the verbs are: " + VERBS);
      }
      return true;
   }

   /** Server and client tick together, as in one game. */
   private static void tick(MinecraftServer server, int ticks) {
      for (int i = 0; i < ticks; i++) {
         server.tick();
         Minecraft.m_91087_().tick();
      }
   }

   private static LivingEntity living(MinecraftServer server, String name) throws CommandSyntaxException {
      List<Entity> found = new EntityArgument.Selector(name, false).find(server.m_129893_());
      if (found.isEmpty() || !(found.get(0) instanceof LivingEntity living))
         throw new CommandSyntaxException("No entity was found");
      return living;
   }

   private static ServerPlayer player(MinecraftServer server, String name) throws CommandSyntaxException {
      ServerPlayer player = server.getPlayer(name);
      if (player == null)
         throw new CommandSyntaxException("No player was found");
      return player;
   }
}
