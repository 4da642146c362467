/*
 * Holds every adaptation counter, string and toggle of a player in one PlayerVariables object per
 * player. The capability type is registered on the mod bus, and common setup registers the sync
 * packet. On the Forge bus each non-fake Player gets a PlayerVariablesProvider, which saves and
 * loads the object through writeNBT and readNBT. Login, respawn and any caller that changes values
 * send the whole tag to that player's client. The client's handler reads it into the local
 * player's copy, so the client only ever sees a full snapshot.
 */
package net.galnera.mahoraga_reforged.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.Supplier;

import net.galnera.mahoraga_reforged.MahoragaReforged;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The per-player adaptation state: attached to every real player, saved with it, copied whole to
 * the new player on respawn (FadedEffortProcedure decides what decays) and synced to the player's
 * own client.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Variables {
	/**
	 * Resolved by type; it can be attached only once register below has run.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		MahoragaReforged.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void register(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	/**
	 * Falls back to a fresh, unattached PlayerVariables when the player has none, such as a
	 * FakePlayer. Callers never get null, but changes made to that fallback are kept nowhere.
	 */
	public static PlayerVariables getCapability(Player player) {
		return player.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
	}

	/** The counter values at which adaptation levels 1 to 5 are reached. */
	public static final double[] ADAPTATION_THRESHOLDS = {600, 3600, 12000, 48000, 120000};

	/** The level an adaptation counter stands at, 0 below the first threshold. */
	public static int get_adaptation_level(double value) {
		// Counts the thresholds the value has reached, stopping at the first one it is below.
		// Example: 5000 passes 600 and 3600 and stops at 12000, giving 2. A value of 120000 or
		// more gives 5, and 0 or a negative value gives 0.
		int level = 0;
		while (level < ADAPTATION_THRESHOLDS.length && value >= ADAPTATION_THRESHOLDS[level])
			level++;
		return level;
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Fake players get no provider, so getCapability gives them the detached default.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation(MahoragaReforged.MODID, "player_variables"), new PlayerVariablesProvider());
		}

		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// The client's copy is filled only by sync messages, so a new login and the new player
			// entity after respawn each need a full send.
			getCapability(event.getEntity()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			getCapability(event.getEntity()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// Runs on the new entity. The old one's state goes across as a tag round-trip, so the
			// two never share an object; an original without the capability hands over all default
			// values.
			event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(clone -> clone.readNBT(getCapability(event.getOriginal()).writeNBT()));
		}
	}

	public static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * The optional always yields the same object, so every getCapability call on the player
		 * edits the state that serializeNBT saves.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability asked of this provider is reported absent.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Every value starts at zero, empty or false, and a fresh player keeps that value for any
	 * field its saved tag lacks.
	 */
	public static class PlayerVariables {
		public double accumulatedDamageAdapt = 0, anviladapt = 0, armouradaptSPEC = 0, arrowadapt = 0, badrespawnadapt = 0;
		public double cactusadapt = 0, crammingadapt = 0, dragonbreathadapt = 0, drownadapt = 0, dryoutadapt = 0, enchantAdaptSPEC = 0;
		public double explosionadapt = 0, falladapt = 0, fallingblockadapt = 0, fallingstaladapt = 0, fireballadapt = 0;
		public double fireworkadapt = 0, flyintowalladapt = 0, freezeadapt = 0, genericadapt = 0, genericaxeadapt = 0;
		public double generichoeadapt = 0, genericitemadapt = 0, generickilladapt = 0, genericpickadapt = 0, genericshoveladapt = 0;
		public double genericswordadapt = 0, handassaultadapt = 0, hotflooradapt = 0, indirectmagicadapt = 0, infireadapt = 0;
		public double inwalladapt = 0, lavaadapt = 0, lightningadapt = 0, magicadapt = 0, mobattackadapt = 0, mobattnoaggroadapt = 0;
		public double mobprojectileadapt = 0, newadaptblock = 0, newdarkadapt = 0, onfireadapt = 0, outofworldadapt = 0;
		public double outsideborderadapt = 0, playerattackadapt = 0, playerexplosionadapt = 0, potionDEFadapt = 0;
		public double potionOFFENCEadapt = 0, shieldadaptSPEC = 0, sonicboomadapt = 0, stalagmiteadapt = 0, starveadapt = 0;
		public double stingadapt = 0, sweetberryadapt = 0, thornsadapt = 0, thrownadapt = 0, tridentadapt = 0, unattributedfireballadapt = 0;
		public double witheradapt = 0, witherskulladapt = 0;
		public String assaultadaptedlist = "", AdvancedAssaultAdaptlist = "", acquiredimmunity = "", L0customadapt = "";
		public String L1customadapt = "", L2customadapt = "", L3customadapt = "", L4customadapt = "", L5customadapt = "";
		public String searchtext = "", searchtarget = "";
		public boolean toggleAdaptBlocks = false, toggleAdaptUnarmed = false;

		public void syncPlayerVariables(Entity entity) {
			// Only the server side sends; on a client player, or on any entity that is not a
			// ServerPlayer, the call does nothing.
			if (entity instanceof ServerPlayer serverPlayer)
				MahoragaReforged.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		// Every field is stored under its own name, so a field added above is saved with no more code
		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			try {
				// getDeclaredFields gives only this class's own fields, and statics are skipped,
				// so only the instance values above are written. Any field that is neither double
				// nor boolean is cast to String, so a field of another type would throw here.
				// Renaming a field changes its key, and an older save's value is then not read
				// back.
				for (Field field : PlayerVariables.class.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers()))
						continue;
					if (field.getType() == double.class)
						nbt.m_128347_(field.getName(), field.getDouble(this));
					else if (field.getType() == boolean.class)
						nbt.m_128379_(field.getName(), field.getBoolean(this));
					else
						nbt.m_128359_(field.getName(), (String) field.get(this));
				}
			} catch (IllegalAccessException e) {
				// The fields are public, so access is expected to succeed; a failure is rethrown
				// unchecked instead of returning a partial tag.
				throw new IllegalStateException(e);
			}
			return nbt;
		}

		public void readNBT(CompoundTag nbt) {
			try {
				for (Field field : PlayerVariables.class.getDeclaredFields()) {
					// A key missing from the tag leaves the field as it is, so a tag written
					// before a field existed still loads.
					if (Modifier.isStatic(field.getModifiers()) || !nbt.m_128441_(field.getName()))
						continue;
					if (field.getType() == double.class)
						field.setDouble(this, nbt.m_128459_(field.getName()));
					else if (field.getType() == boolean.class)
						field.setBoolean(this, nbt.m_128471_(field.getName()));
					else
						field.set(this, nbt.m_128461_(field.getName()));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Carries the whole tag, so one message type serves every field.
	 */
	public static class PlayerVariablesSyncMessage {
		private final CompoundTag data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// Decoder used on the receiving side; it must read exactly what buffer writes.
			this.data = buffer.m_130260_();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			// Sending side: the values are captured at construction, so later changes need a new
			// message.
			this.data = data.writeNBT();
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data);
		}

		// Received on the client: its own player's copy takes the server's values
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The work is queued onto the main thread before the client's player and capability
			// are touched.
			context.enqueueWork(() -> {
				// Only a server-to-client packet has no sender, so a copy sent by a client is
				// never applied on the server.
				if (context.getSender() == null)
					getCapability(Minecraft.m_91087_().f_91074_).readNBT(message.data);
			});
			// Marked handled at once, while the work itself runs later on the main thread.
			context.setPacketHandled(true);
		}
	}
}
