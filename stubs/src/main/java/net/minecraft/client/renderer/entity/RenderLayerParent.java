// Stand-in for Minecraft's RenderLayerParent (Minecraft is served by no registry here): the
// renderer whose model a layer draws on.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
   /** getModel */
   M m_7200_();
}
