// Stand-in for Minecraft's server (Minecraft is served by no registry here): one level, its
// players, the commands, advancements and the tick. What the game would show is printed and kept
// in log(). Making a server loads the mods first, once a process.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;

public class MinecraftServer {
   private final List<String> log = new ArrayList<>();
   private final GameRules gameRules = new GameRules();
   private final ServerLevel overworld;
   private final ServerAdvancementManager advancements;
   private final Commands commands;
   private final List<ServerPlayer> players = new ArrayList<>();
   private final Set<String> ops = new HashSet<>();
   private final Map<String, CompoundTag> savedPlayers = new HashMap<>();
   private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();
   private final List<TickTask> pendingTasks = new ArrayList<>();
   private int tickCount;

   public MinecraftServer() {
      ModLoader.load();
      overworld = new ServerLevel(this, new LevelData(gameRules));
      advancements = new ServerAdvancementManager();
      commands = new Commands();
      MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
   }

   public void print(String line) {
      log.add(line);
      System.out.println(line);
   }

   public List<String> log() {
      return log;
   }

   /**
    * A player logs in, with what was saved of it when it last left; the one client, if it was
    * this player, plays as it again.
    */
   public ServerPlayer join(String name) {
      ServerPlayer player = new ServerPlayer(this, overworld, name);
      if (savedPlayers.containsKey(name))
         player.m_20258_(savedPlayers.remove(name));
      Minecraft client = Minecraft.m_91087_();
      if (client != null && client.getSingleplayerServer() == this && client.serverPlayer().m_7755_().getString().equals(name))
         client.rejoin(player);
      players.add(player);
      overworld.m_7967_(player);
      print(name + " joined the game");
      MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
      return player;
   }

   public void leave(ServerPlayer player) {
      savedPlayers.put(player.m_7755_().getString(), player.m_20240_(new CompoundTag()));
      players.remove(player);
      player.discard();
      print(player.m_7755_().getString() + " left the game");
   }

   public PlayerAdvancements playerAdvancements(GameProfile profile) {
      return playerAdvancements.computeIfAbsent(profile.getId(), id -> new PlayerAdvancements(this, profile.getName()));
   }

   /**
    * respawn: as the game does, a new player takes the dead one's place; PlayerEvent.Clone lets
    * the mods copy what they keep, then PlayerRespawnEvent is posted.
    */
   public ServerPlayer respawn(ServerPlayer old) {
      ServerPlayer fresh = new ServerPlayer(this, overworld, old.m_7755_().getString());
      fresh.m_143403_(old.f_8941_.m_9290_());
      MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, old.m_21224_()));
      players.set(players.indexOf(old), fresh);
      old.discard();
      overworld.m_7967_(fresh);
      fresh.m_6034_(overworld.m_6106_().m_6789_(), overworld.m_6106_().m_6527_(), overworld.m_6106_().m_6526_());
      if (old.f_8906_.client() != null)
         old.f_8906_.client().rejoin(fresh);
      print(fresh.m_7755_().getString() + " respawned");
      MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
      return fresh;
   }

   public List<ServerPlayer> getPlayers() {
      return players;
   }

   public ServerPlayer getPlayer(String name) {
      return players.stream().filter(p -> p.m_7755_().getString().equals(name)).findFirst().orElse(null);
   }

   public void setOp(ServerPlayer player) {
      ops.add(player.m_7755_().getString());
   }

   /** The level a player's own commands run at: 4 for an operator, else 0. */
   public int getProfilePermissions(ServerPlayer player) {
      return ops.contains(player.m_7755_().getString()) ? 4 : 0;
   }

   /** The console's source: every permission, no entity. */
   public CommandSourceStack m_129893_() {
      return new CommandSourceStack(message -> print(message.getString()), overworld, 4, null);
   }

   public CommandSourceStack sourceOf(ServerPlayer player) {
      return new CommandSourceStack(message -> player.m_5661_(message, false), overworld, getProfilePermissions(player), player);
   }

   /** getCommands */
   public Commands m_129892_() {
      return commands;
   }

   public void tick() {
      tickCount++;
      SimpleChannel.receive(true);
      MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
      for (Entity entity : List.copyOf(overworld.entities())) {
         if (entity instanceof LivingEntity living && !living.m_21224_() && !living.m_213877_()) {
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
            living.tickEffects();
            if (living instanceof Player player)
               player.getCooldowns().tick();
            living.baseTick();
         }
      }
      List<TickTask> due = pendingTasks.stream().filter(task -> task.getTick() <= tickCount).toList();
      pendingTasks.removeAll(due);
      due.forEach(TickTask::run);
      MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
   }

   /** tell: runs the task on the tick it names. */
   public void m_6937_(TickTask task) {
      pendingTasks.add(task);
   }

   /** getTickCount */
   public int m_129921_() {
      return tickCount;
   }

   /** getAdvancements */
   public ServerAdvancementManager m_129889_() {
      return advancements;
   }

   public ServerAdvancementManager getAdvancements() {
      return m_129889_();
   }

   /** getLevel: the stand-in has one level, whichever dimension is asked for. */
   public ServerLevel m_129880_(ResourceKey<Level> dimension) {
      return overworld;
   }

   /** overworld */
   public ServerLevel m_129783_() {
      return overworld;
   }
}
