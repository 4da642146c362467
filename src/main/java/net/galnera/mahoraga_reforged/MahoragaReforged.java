/*
 * Builds the mod at load time. The constructor hands the item, sound and creative-tab registers to
 * the mod event bus and puts this instance on the Forge bus, which is how tick receives server
 * ticks. Other classes register their packets through addNetworkMessage during setup. Server code
 * can defer a Runnable with queueServerWork; tick then counts each entry down and runs the ones
 * that reach zero.
 */
package net.galnera.mahoraga_reforged;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.galnera.mahoraga_reforged.compats.curios.GeoCurioArmorRenderer;
import net.galnera.mahoraga_reforged.item.WheelItem;
import net.galnera.mahoraga_reforged.registries.CreativeTabRegister;
import net.galnera.mahoraga_reforged.registries.ItemRegistry;
import net.galnera.mahoraga_reforged.registries.SoundRegister;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * The mod's entry point: puts the registers on the mod bus, holds the network channel and runs
 * work queued for a later server tick.
 */
@Mod(MahoragaReforged.MODID)
public class MahoragaReforged {
	public static final String MODID = "mahoraga_reforged";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Client and server each offer and accept only the version string "1", so the channel refuses
	 * a side with a different string.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Ids are handed out in call order, so both sides must register the same messages in the same
	 * order for a packet to decode as the same type.
	 */
	private static int messageID = 0;
	/**
	 * A concurrent queue, so entries can be added from any thread while tick walks it.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	public MahoragaReforged() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		ItemRegistry.ITEMS.register(bus);
		SoundRegister.REGISTRY.register(bus);
		CreativeTabRegister.REGISTRY.register(bus);
		MinecraftForge.EVENT_BUS.register(this);
	}

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	// Runs the action after the given number of server ticks
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts, so each server tick lowers every count by exactly one.
		// Example: queueServerWork(2, a) gives 1 after the first tick and 0 after the second, when
		// a runs; a count of 0 or less runs at the next tick's end.
		if (event.phase == TickEvent.Phase.END) {
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			workQueue.forEach(work -> {
				work.setValue(work.getValue() - 1);
				if (work.getValue() <= 0)
					actions.add(work);
			});
			// Actions run only after the whole queue has been counted down, and are removed
			// afterwards. Work queued by a running action is not in the list, so it is kept and
			// first counted on the next tick.
			actions.forEach(e -> e.getKey().run());
			workQueue.removeAll(actions);
		}
	}

	/**
	 * A wheel worn in the Curios slot is drawn by GeoCurioArmorRenderer, with the wheel's own
	 * model, texture and animations.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ClientModEvents {
		@SubscribeEvent
		public static void onClientSetup(FMLClientSetupEvent event) {
			// The supplier builds the renderer only when Curios asks for it; the three paths
			// resolve in the mod's own namespace.
			CuriosRendererRegistry.register(ItemRegistry.WHEEL.get(), () -> new GeoCurioArmorRenderer<WheelItem>("geo/wheel.geo.json", "textures/item/mwheel.png", "animations/wheel.animation.json"));
		}
	}
}
