// Stand-in for Minecraft's MultiBufferSource (Minecraft is served by no registry here): hands out
// a buffer per render type and remembers which were asked for; nothing is drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

public class MultiBufferSource {
   private final List<RenderType> used = new ArrayList<>();

   /** getBuffer */
   public VertexConsumer m_6299_(RenderType type) {
      used.add(type);
      return new VertexConsumer() {
      };
   }

   public List<RenderType> used() {
      return used;
   }
}
