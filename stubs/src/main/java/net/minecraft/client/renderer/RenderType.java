// Stand-in for Minecraft's RenderType (Minecraft is served by no registry here): a named way of
// drawing a texture; nothing is drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
   /** entityCutoutNoCull */
   public static RenderType m_110458_(ResourceLocation texture) {
      return new RenderType("entity_cutout_no_cull", texture);
   }

   /** entityTranslucent */
   public static RenderType m_110473_(ResourceLocation texture) {
      return new RenderType("entity_translucent", texture);
   }

   /** armorCutoutNoCull */
   public static RenderType m_110431_(ResourceLocation texture) {
      return new RenderType("armor_cutout_no_cull", texture);
   }
}
