// Stand-in for Minecraft's LevelAccessor (Minecraft is served by no registry here).
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor {
   /** getLevelData */
   LevelData m_6106_();

   default LevelData getLevelData() {
      return m_6106_();
   }

   /** isClientSide */
   boolean m_5776_();

   /** getBlockState */
   BlockState m_8055_(BlockPos pos);

   /** setBlock */
   boolean m_7731_(BlockPos pos, BlockState state, int flags);

   /** getHeight */
   int m_6924_(Heightmap.Types type, int x, int z);

   /** registryAccess */
   RegistryAccess m_9598_();

   /** playSound */
   void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

   /** destroyBlock */
   boolean m_46961_(BlockPos pos, boolean drop);

   /** getBlockEntity */
   BlockEntity m_7702_(BlockPos pos);

   /** getMaxLocalRawBrightness */
   int m_46803_(BlockPos pos);

   /** getEntitiesOfClass */
   <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

   /** getServer */
   MinecraftServer m_7654_();
}
