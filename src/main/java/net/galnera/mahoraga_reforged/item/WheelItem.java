/*
 * Wears the wheel as armor with a GeckoLib model. On the client, an item extension swaps in a
 * WheelArmorRenderer for the humanoid armor model, and registerControllers gives GeckoLib one
 * controller driven by predicate. The animation cache is kept in a field that GeckoLib reads
 * through getAnimatableInstanceCache, and the protection values come from the nested material.
 */
package net.galnera.mahoraga_reforged.item;

import java.util.function.Consumer;

import net.galnera.mahoraga_reforged.client.renderer.WheelArmorRenderer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The Eight-Handled Wheel, worn as a helmet and drawn by GeckoLib. The procedures set the worn
 * stack's "geckoAnim" tag to an animation name; the controller plays it once and clears the tag.
 */
public class WheelItem extends ArmorItem implements GeoItem {
	/**
	 * One cache for the item, created together with the item itself.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public WheelItem(ArmorItem.Type type, Properties properties) {
		super(new WheelArmorMaterial(), type, properties);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			private GeoArmorRenderer<?> renderer;

			@Override
			public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
				// Built on the first draw and reused; prepForRender hands it the current entity,
				// stack and slot before each use.
				if (this.renderer == null)
					this.renderer = new WheelArmorRenderer();
				this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
				return this.renderer;
			}
		});
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// A transition length of 0 ticks, so a new animation starts without blending.
		controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	private PlayState predicate(AnimationState<WheelItem> state) {
		ItemStack stack = state.getData(DataTickets.ITEMSTACK);
		// A missing stack reads as no animation.
		String animation = stack == null ? "" : stack.m_41784_().m_128461_("geckoAnim");
		if (!animation.isEmpty()) {
			// The tag is cleared first, so the next evaluation sees it empty and the animation
			// starts once rather than every frame. The reset lets the same name, such as rotate,
			// play again from the start.
			stack.m_41784_().m_128359_("geckoAnim", "");
			state.getController().forceAnimationReset();
			state.getController().setAnimation(RawAnimation.begin().thenPlay(animation));
		}
		return PlayState.CONTINUE;
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	/**
	 * The wheel's own armor material: it protects as a diamond helmet does.
	 */
	public static class WheelArmorMaterial implements ArmorMaterial {
		@Override
		public int m_7366_(ArmorItem.Type type) {
			// The same 3 for every armor type, not only the helmet.
			return 3;
		}

		@Override
		public String m_6082_() {
			return "mahoraga_wheel";
		}
	}
}
