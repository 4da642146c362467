// Stand-in for Minecraft's ItemStack (Minecraft is served by no registry here): an item, a count
// and an optional tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
   /** EMPTY */
   public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
   public static final ItemStack EMPTY = f_41583_;
   private final Item item;
   private int count;
   private CompoundTag tag;

   public ItemStack(ItemLike item) {
      this(item, 1);
   }

   public ItemStack(ItemLike item, int count) {
      this.item = item == null ? null : item.m_5456_();
      this.count = count;
   }

   /** isEmpty */
   public boolean m_41619_() {
      return item == null || item == Items.f_41852_ || count <= 0;
   }

   /** getItem */
   public Item m_41720_() {
      return m_41619_() ? Items.f_41852_ : item;
   }

   public Item getItem() {
      return m_41720_();
   }

   public int m_41613_() {
      return m_41619_() ? 0 : count;
   }

   public void m_41764_(int count) {
      this.count = count;
   }

   public void setCount(int count) {
      m_41764_(count);
   }

   public CompoundTag getOrCreateTag() {
      return m_41784_();
   }

   /** getDamageValue */
   public int m_41773_() {
      return tag == null ? 0 : tag.m_128451_("Damage");
   }

   /** setDamageValue */
   public void m_41721_(int damage) {
      m_41784_().m_128405_("Damage", Math.max(0, damage));
   }

   public void setDamageValue(int damage) {
      m_41721_(damage);
   }

   /** hurt: wears the stack; true once it has worn out. */
   public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
      // Random and player are ignored here; the game lets Unbreaking spare some wear, skips stacks
      // tagged Unbreakable and reports the change to the player's advancements.
      if (m_41720_().m_41462_() <= 0)
         return false;
      m_41721_(m_41773_() + amount);
      return m_41773_() >= m_41720_().m_41462_();
   }

   public boolean hurt(int amount, RandomSource random, ServerPlayer player) {
      return m_220157_(amount, random, player);
   }

   /** getTag */
   public CompoundTag m_41783_() {
      return tag;
   }

   /** getOrCreateTag */
   public CompoundTag m_41784_() {
      if (tag == null)
         tag = new CompoundTag();
      return tag;
   }

   /** copy */
   public ItemStack m_41777_() {
      if (m_41619_())
         return f_41583_;
      ItemStack copy = new ItemStack(item, count);
      copy.tag = tag == null ? null : tag.m_6426_();
      return copy;
   }

   public ItemStack copy() {
      return m_41777_();
   }

   /** Forge: the level of an enchantment on this stack, 0 if absent. */
   public int getEnchantmentLevel(Enchantment enchantment) {
      return EnchantmentHelper.m_44843_(enchantment, this);
   }

   /** shrink */
   public void m_41774_(int amount) {
      count -= amount;
   }

   public void shrink(int amount) {
      m_41774_(amount);
   }

   /** save */
   public CompoundTag m_41739_(CompoundTag out) {
      out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
      // Count is written as an int here, not a byte as in the game, and the tag goes in itself
      // rather than as a copy.
      out.m_128405_("Count", m_41613_());
      if (tag != null)
         out.m_128365_("tag", tag);
      return out;
   }

   /** of: a stack read back from its saved form. */
   public static ItemStack m_41712_(CompoundTag saved) {
      Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id")));
      ItemStack stack = new ItemStack(item, saved.m_128451_("Count"));
      if (saved.m_128441_("tag"))
         stack.tag = saved.m_128469_("tag");
      return stack;
   }

   @Override
   public String toString() {
      return m_41613_() + " " + m_41720_();
   }
}
