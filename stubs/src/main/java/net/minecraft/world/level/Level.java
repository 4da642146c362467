// Stand-in for Minecraft's Level (Minecraft is served by no registry here): the server's world or
// the client's copy of it. The world is flat: bedrock at y -64, stone up to y -2, grass at y -1,
// air above, and whatever blocks are set in it.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
   /** OVERWORLD */
   public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
   public final boolean isClientSide;
   private final LevelData levelData;
   private final Map<BlockPos, BlockState> changed = new HashMap<>();

   protected Level(boolean isClientSide, LevelData levelData) {
      this.isClientSide = isClientSide;
      this.levelData = levelData;
   }

   public LevelData m_6106_() {
      return levelData;
   }

   public boolean m_5776_() {
      return isClientSide;
   }

   public boolean isClientSide() {
      return m_5776_();
   }

   /** Shows a line of what the game shows on this side. */
   public abstract void print(String line);

   /** isLoaded: the stand-in world is loaded everywhere within the build height. */
   public boolean m_46805_(BlockPos pos) {
      return pos.y() >= -64 && pos.y() < 320;
   }

   /** dimension */
   public ResourceKey<Level> m_46472_() {
      return f_46428_;
   }

   /** registryAccess */
   public RegistryAccess m_9598_() {
      return RegistryAccess.INSTANCE;
   }

   /** getBlockState */
   public BlockState m_8055_(BlockPos pos) {
      BlockState state = changed.get(pos);
      if (state != null)
         return state;
      int y = pos.y();
      return (y == -64 ? Blocks.BEDROCK : y > -64 && y < -1 ? Blocks.STONE : y == -1 ? Blocks.GRASS_BLOCK : Blocks.f_50016_).m_49966_();
   }

   /** setBlock */
   public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
      if (!m_46805_(pos))
         return false;
      changed.put(pos, state);
      return true;
   }

   /** destroyBlock: air takes its place, and the block drops as an item if asked. */
   public boolean m_46961_(BlockPos pos, boolean drop) {
      BlockState old = m_8055_(pos);
      if (old.isAir())
         return false;
      m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
      if (drop && this instanceof ServerLevel level)
         level.m_7967_(new ItemEntity(level, pos.x() + 0.5, pos.y(), pos.z() + 0.5, new ItemStack(old.m_60734_())));
      return true;
   }

   /** getBlockEntity: none of the stand-in's blocks has one. */
   public BlockEntity m_7702_(BlockPos pos) {
      return null;
   }

   /** getMaxLocalRawBrightness: sky light, 15 in the open and none under a solid block. */
   public int m_46803_(BlockPos pos) {
      for (int y = pos.y() + 1; y < 320; y++)
         if (m_8055_(new BlockPos(pos.x(), y, pos.z())).m_60734_().solid())
            return 0;
      return 15;
   }

   /** The entities of this level; a client level knows only its own player. */
   public abstract List<? extends Entity> entities();

   /** getEntitiesOfClass */
   public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
      return entities().stream().filter(type::isInstance).map(type::cast).filter(e -> box.m_82393_(e.m_20185_(), e.m_20186_(), e.m_20189_()) && filter.test(e)).toList();
   }

   /** getHeight: one above the highest solid block of the column. */
   public int m_6924_(Heightmap.Types type, int x, int z) {
      for (int y = 319; y >= -64; y--)
         if (m_8055_(new BlockPos(x, y, z)).m_60734_().solid())
            return y + 1;
      return -64;
   }

   /** playSound */
   public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
      print("[sound] " + (sound == null ? null : sound.m_11660_()) + " at " + pos.x() + " " + pos.y() + " " + pos.z());
   }

   public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
      m_5594_(except, pos, sound, source, volume, pitch);
   }

   public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
      m_7785_(x, y, z, sound, source, volume, pitch, distanceDelay);
   }

   /** playLocalSound */
   public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
      m_5594_(null, BlockPos.m_274561_(x, y, z), sound, source, volume, pitch);
   }
}
