// Stand-in for Forge's physical side marker (Forge is served by no registry here).
package net.minecraftforge.api.distmarker;

public enum Dist {
   CLIENT, DEDICATED_SERVER
}
