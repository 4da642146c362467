/*
 * Registers the mod's own creative tab through a deferred register and also adds the wheel item to
 * one existing tab when that tab's contents are built. Both paths call ItemRegistry.WHEEL.get()
 * only inside lambdas or the event handler, so the item is looked up after registration rather
 * than when this class loads.
 */
package net.galnera.mahoraga_reforged.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeTabRegister {
    /**
     * Entries added to REGISTRY only take effect once it is attached to the mod event bus, which
     * this class does not do itself.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "mahoraga_reforged");

    @SubscribeEvent
    public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
        // The build event fires once for each tab, and only the tab whose key equals
        // CreativeModeTabs.f_256797_ gets the wheel; every other tab is left unchanged.
        if (tabData.getTabKey() == CreativeModeTabs.f_256797_) {
            tabData.m_246326_(ItemRegistry.WHEEL.get());
        }
    }

    /**
     * The whole builder chain sits in the register supplier, and the inner lambdas defer
     * WHEEL.get() further, so nothing here requires the item while this field initialises.
     */
    public static final RegistryObject<CreativeModeTab> MAHORAGA_WHEEL_TAB = REGISTRY.register("mahogara_wheel",
            () -> CreativeModeTab.m_257815_(CreativeModeTab.Row.TOP, 0)
                    .m_257737_(() -> ItemRegistry.WHEEL.get().m_5456_().m_7968_())
                    .m_257941_(Component.m_237113_("Mahoraga Wheel"))
                    .m_257501_((featureFlags, output) -> {
                        output.m_246326_(ItemRegistry.WHEEL.get());
                    })
                    .m_257652_()
    );
}
