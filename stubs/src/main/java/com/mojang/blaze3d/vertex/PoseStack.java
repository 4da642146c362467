// Stand-in for Minecraft's PoseStack (Minecraft is served by no registry here); nothing is drawn.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
