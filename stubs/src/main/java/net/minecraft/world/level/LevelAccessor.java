// Stand-in for Minecraft's LevelAccessor (Minecraft is served by no registry here).
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelData;

public interface LevelAccessor {
   /** getLevelData */
   LevelData m_6106_();

   default LevelData getLevelData() {
      return m_6106_();
   }

   /** isClientSide */
   boolean m_5776_();

   /** getBlockState */
   net.minecraft.world.level.block.state.BlockState m_8055_(net.minecraft.core.BlockPos pos);

   /** setBlock */
   boolean m_7731_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags);

   /** getHeight */
   int m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z);

   /** registryAccess */
   net.minecraft.core.RegistryAccess m_9598_();

   /** playSound */
   void m_5594_(net.minecraft.world.entity.player.Player except, net.minecraft.core.BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch);

   /** destroyBlock */
   boolean m_46961_(net.minecraft.core.BlockPos pos, boolean drop);

   /** getBlockEntity */
   net.minecraft.world.level.block.entity.BlockEntity m_7702_(net.minecraft.core.BlockPos pos);

   /** getMaxLocalRawBrightness */
   int m_46803_(net.minecraft.core.BlockPos pos);

   /** getEntitiesOfClass */
   <T extends net.minecraft.world.entity.Entity> java.util.List<T> m_6443_(Class<T> type, net.minecraft.world.phys.AABB box, java.util.function.Predicate<? super T> filter);

   /** getServer */
   MinecraftServer m_7654_();
}
