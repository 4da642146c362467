// Stand-in for Forge's client setup event (Forge is served by no registry here).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends FMLCommonSetupEvent {
}
