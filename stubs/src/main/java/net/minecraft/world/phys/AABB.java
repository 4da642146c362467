// Stand-in for Minecraft's AABB (Minecraft is served by no registry here): an axis-aligned box.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
   /** ofSize: a box of the given size around a centre. */
   public static AABB m_165882_(Vec3 center, double xSize, double ySize, double zSize) {
      return new AABB(center.x() - xSize / 2, center.y() - ySize / 2, center.z() - zSize / 2, center.x() + xSize / 2, center.y() + ySize / 2, center.z() + zSize / 2);
   }

   /** contains */
   public boolean m_82393_(double x, double y, double z) {
      return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
   }
}
