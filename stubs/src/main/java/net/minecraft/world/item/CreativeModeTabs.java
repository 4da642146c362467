// Stand-in for Minecraft's CreativeModeTabs (Minecraft is served by no registry here): the keys
// of the vanilla tabs.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
   public static final ResourceKey<CreativeModeTab> f_256788_ = key("building_blocks");
   public static final ResourceKey<CreativeModeTab> f_256869_ = key("tools_and_utilities");
   /** COMBAT */
   public static final ResourceKey<CreativeModeTab> f_256797_ = key("combat");
   public static final ResourceKey<CreativeModeTab> f_256839_ = key("food_and_drinks");
   public static final List<ResourceKey<CreativeModeTab>> VANILLA = List.of(f_256788_, f_256869_, f_256797_, f_256839_);

   private static ResourceKey<CreativeModeTab> key(String name) {
      return ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(name));
   }
}
