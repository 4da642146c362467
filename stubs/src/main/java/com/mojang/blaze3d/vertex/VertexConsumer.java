// Stand-in for Minecraft's VertexConsumer (Minecraft is served by no registry here); nothing is drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
