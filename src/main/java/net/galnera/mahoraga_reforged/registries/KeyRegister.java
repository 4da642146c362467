/*
 * Client-only key binding that toggles adaptation. The mapping is registered on the mod bus, and a
 * nested listener on the game bus polls it on each client tick under one condition. When the key
 * is released, the binding sends a ToggleAdaptMessage to the server and also runs the message's
 * press action on the local player.
 */
package net.galnera.mahoraga_reforged.registries;

import net.galnera.mahoraga_reforged.MahoragaReforged;
import net.galnera.mahoraga_reforged.capabilities.ToggleAdaptMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyRegister {
    // 92 is the GLFW key code for the backslash key
    public static final KeyMapping TOGGLE_ADAPT = new KeyMapping("key.mahoraga_reforged.toggle_adapt", 92, "key.categories.gameplay") {
        // Remembers the last state passed in, so repeated calls with the same value do nothing and
        // only changes trigger actions.
        private boolean isDownOld = false;
        @Override
        public void m_7249_(boolean pIsDown) {
            super.m_7249_(pIsDown);
            // A press (false to true) only records the time; the toggle fires on release (true to
            // false). Example: calls with true, true, false give one timestamp, then one message
            // on the final call.
            if (isDownOld != pIsDown && pIsDown) {
                TOGGLE_ADAPT_LASTPRESS = System.currentTimeMillis();
            } else if (isDownOld != pIsDown && !pIsDown){
                MahoragaReforged.PACKET_HANDLER.sendToServer(new ToggleAdaptMessage(1));
                ToggleAdaptMessage.pressAction(Minecraft.m_91087_().f_91074_, 1);
            }
            isDownOld = pIsDown;
        }
    };
    private static long TOGGLE_ADAPT_LASTPRESS = 0L;

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_ADAPT);
    }

    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class KeyEventListener {

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // The mapping is polled only while this field is null, so at other times its
            // overridden handler is not driven from here.
            if (Minecraft.m_91087_().f_91080_ == null) {
                KeyRegister.TOGGLE_ADAPT.m_90859_();
            }
        }
    }
}
