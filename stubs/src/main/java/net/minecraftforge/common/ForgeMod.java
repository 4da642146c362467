// Stand-in for Forge's ForgeMod (Forge is served by no registry here): the attributes Forge adds.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;

public class ForgeMod {
   private static final Attribute REACH = new Attribute("forge:entity_reach", 3);
   private static final Attribute STEP = new Attribute("forge:step_height_addition", 0);
   private static final Attribute SWIM = new Attribute("forge:swim_speed", 1);
   public static final Supplier<Attribute> ENTITY_REACH = () -> REACH;
   public static final Supplier<Attribute> STEP_HEIGHT_ADDITION = () -> STEP;
   public static final Supplier<Attribute> SWIM_SPEED = () -> SWIM;
}
