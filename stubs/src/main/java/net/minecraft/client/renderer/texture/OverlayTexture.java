// Stand-in for Minecraft's OverlayTexture (Minecraft is served by no registry here).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
   /** NO_OVERLAY */
   public static final int f_118083_ = 655360;
}
