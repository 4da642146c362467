// Stand-in for GeckoLib's GeoArmorRenderer (GeckoLib is served by no registry here). Nothing is
// drawn: a frame resolves the model, texture and render type, and runs the item's animation
// controllers with the worn stack, entity and slot that prepForRender was given.
package software.bernie.geckolib.renderer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel<LivingEntity> {
   protected final GeoModel<T> model;
   protected GeoBone head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot;
   protected T animatable;
   protected Entity currentEntity;
   protected ItemStack currentStack;
   protected EquipmentSlot currentSlot;
   private String lastFrame = "nothing drawn";

   public GeoArmorRenderer(GeoModel<T> model) {
      this.model = model;
   }

   public GeoModel<T> getGeoModel() {
      return model;
   }

   public T getAnimatable() {
      return animatable;
   }

   /**
    * No bone is ever assigned in this stub, so this gives null, whereas GeckoLib's renderer looks
    * its bones up in the baked model before rendering.
    */
   public GeoBone getHeadBone() {
      return head;
   }

   /**
    * The baseModel argument is ignored here, whereas GeckoLib keeps it and copies its pose onto
    * the armor bones before rendering.
    */
   @SuppressWarnings("unchecked")
   public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
      this.currentEntity = entity;
      this.currentStack = stack;
      this.currentSlot = slot;
      this.animatable = (T) stack.m_41720_();
   }

   public ResourceLocation getTextureLocation(T animatable) {
      return model.getTextureResource(animatable);
   }

   public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
      return RenderType.m_110458_(texture);
   }

   /** renderToBuffer: one frame of the prepared item; what it resolved and played is kept in lastFrame(). */
   @Override
   public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
      AnimationState<T> state = new AnimationState<>(animatable);
      state.setData(DataTickets.ITEMSTACK, currentStack);
      state.setData(DataTickets.ENTITY, currentEntity);
      state.setData(DataTickets.EQUIPMENT_SLOT, currentSlot);
      List<String> played = new ArrayList<>();
      ResourceLocation animations = model.getAnimationResource(animatable);
      Set<String> known = animationNames(animations);
      for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getManager().getControllers()) {
         int before = controller.getStarted().size();
         controller.process(state);
         for (RawAnimation started : controller.getStarted().subList(before, controller.getStarted().size()))
            for (String name : started.getAnimationStages())
               played.add(name + (known.contains(name) ? "" : " (not in the animation file)"));
      }
      ResourceLocation texture = getTextureLocation(animatable);
      lastFrame = "model " + found(model.getModelResource(animatable)) + ", texture " + found(texture) + ", animations " + found(animations) + ", render type "
            + getRenderType(animatable, texture, null, 0).name() + "; plays " + (played.isEmpty() ? "nothing new" : String.join(", ", played));
   }

   public String lastFrame() {
      return lastFrame;
   }

   private static String found(ResourceLocation location) {
      return location + (resource(location) == null ? " (missing)" : "");
   }

   private static InputStream resource(ResourceLocation location) {
      return location == null ? null : GeoArmorRenderer.class.getClassLoader().getResourceAsStream("assets/" + location.m_135827_() + "/" + location.m_135815_());
   }

   private static Set<String> animationNames(ResourceLocation location) {
      try (InputStream in = resource(location)) {
         return in == null ? Set.of()
               : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonObject("animations").keySet();
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }
}
