/*
 * Renders a GeckoLib item worn in a Curios slot by reusing the armor renderer, so it is drawn in
 * the head armor position. The constructors build an anonymous GeoModel that captures the given
 * paths and resolves each one in the mahoraga_reforged namespace. On each render call, Curios
 * passes the wearer and the stack; the renderer is prepared with them and the parent model, a
 * vertex consumer is fetched for the item's texture, and the model is drawn with all four colour
 * factors at 1.0.
 */
package net.galnera.mahoraga_reforged.compats.curios;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public final class GeoCurioArmorRenderer<T extends Item & GeoItem> extends GeoArmorRenderer<T> implements ICurioRenderer {
   public GeoCurioArmorRenderer(String modelPath, String texturePath) {
      // Passes a null animation path.
      this(modelPath, texturePath, null);
   }

   public GeoCurioArmorRenderer(String modelPath, String texturePath, String animationPath) {
      // The getters ignore the animatable, so every item drawn by one renderer instance uses the
      // same model, texture and animation.
      super(new GeoModel<T>() {
         @Override
         public ResourceLocation getModelResource(T animatable) {
            return ResourceLocation.fromNamespaceAndPath("mahoraga_reforged", modelPath);
         }

         @Override
         public ResourceLocation getTextureResource(T animatable) {
            return ResourceLocation.fromNamespaceAndPath("mahoraga_reforged", texturePath);
         }

         @Override
         public ResourceLocation getAnimationResource(T animatable) {
            return ResourceLocation.fromNamespaceAndPath("mahoraga_reforged", animationPath);
         }
      });
   }

   // No model animation is applied when rendered as a curio
   public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
   }

   public <E extends LivingEntity, M extends EntityModel<E>> void render(ItemStack itemStack, SlotContext slotContext, PoseStack matrixStack, RenderLayerParent<E, M> renderLayerParent, MultiBufferSource renderTypeBuffer, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
      // The slot is always HEAD, whatever curio slot holds the item. The parent's model is cast to
      // HumanoidModel to supply the body pose.
      this.prepForRender(slotContext.entity(), itemStack, EquipmentSlot.HEAD, (HumanoidModel<?>)renderLayerParent.m_7200_());
      // The texture comes from the stack's item, cast to the animatable type, not from a
      // renderer field.
      VertexConsumer vertexConsumer = renderTypeBuffer.m_6299_(RenderType.m_110431_(this.getTextureLocation((T) itemStack.m_41720_())));
      // This relies on prepForRender having already set the entity, stack and parent model; colour
      // factors of 1.0 leave the texture colours unscaled.
      this.m_7695_(matrixStack, vertexConsumer, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
   }
}
