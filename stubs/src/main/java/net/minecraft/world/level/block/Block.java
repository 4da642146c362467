// Stand-in for Minecraft's Block (Minecraft is served by no registry here): its hardness, whether
// it is solid, and the item that places it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block implements ItemLike {
   private final String id;
   private final float hardness;
   private final boolean solid;
   private final BlockState defaultState = new BlockState(this);

   public Block(String id, float hardness, boolean solid) {
      this.id = id;
      this.hardness = hardness;
      this.solid = solid;
   }

   public float hardness() {
      return hardness;
   }

   public boolean solid() {
      return solid;
   }

   /** dropResources: the block's item is dropped where it stood. */
   public static void m_49892_(BlockState state, LevelAccessor level, BlockPos pos, BlockEntity blockEntity) {
      if (level instanceof ServerLevel server && !state.isAir())
         server.m_7967_(new ItemEntity(server, pos.x() + 0.5, pos.y(), pos.z() + 0.5, new ItemStack(state.m_60734_())));
   }

   /** defaultBlockState */
   public BlockState m_49966_() {
      return defaultState;
   }

   /** asItem: the item of the same id, air if there is none. */
   public Item m_5456_() {
      Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
      return item == null ? Items.f_41852_ : item;
   }

   @Override
   public String toString() {
      return "minecraft:" + id;
   }
}
