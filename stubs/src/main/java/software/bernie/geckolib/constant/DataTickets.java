// Stand-in for GeckoLib's DataTickets (GeckoLib is served by no registry here).
package software.bernie.geckolib.constant;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.core.object.DataTicket;

/**
 * GeckoLib's class defines more tickets than these three.
 */
public final class DataTickets {
   public static final DataTicket<ItemStack> ITEMSTACK = new DataTicket<>("itemstack", ItemStack.class);
   public static final DataTicket<Entity> ENTITY = new DataTicket<>("entity", Entity.class);
   public static final DataTicket<EquipmentSlot> EQUIPMENT_SLOT = new DataTicket<>("equipment_slot", EquipmentSlot.class);
}
