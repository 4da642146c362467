// Stand-in for Minecraft's AttributeInstance (Minecraft is served by no registry here): a base
// value and the modifiers on it, by id.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Computes a value from the base and the modifiers, keyed by UUID, so a modifier with an id
 * already present replaces the old one. Unlike Minecraft, the result is not clamped to the
 * attribute's range.
 */
public class AttributeInstance {
   private final Attribute attribute;
   private double baseValue;
   private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

   public AttributeInstance(Attribute attribute, double baseValue) {
      this.attribute = attribute;
      this.baseValue = baseValue;
   }

   /** getBaseValue */
   public double m_22115_() {
      return baseValue;
   }

   /** setBaseValue */
   public void m_22100_(double value) {
      baseValue = value;
   }

   /** addPermanentModifier */
   public void m_22118_(AttributeModifier modifier) {
      modifiers.put(modifier.id(), modifier);
   }

   /** removeModifier */
   public void m_22120_(UUID id) {
      modifiers.remove(id);
   }

   /** getValue: additions, then base multipliers, then total multipliers. */
   public double m_22135_() {
      double value = baseValue;
      for (AttributeModifier m : modifiers.values())
         if (m.operation() == AttributeModifier.Operation.ADDITION)
            value += m.amount();
      double result = value;
      for (AttributeModifier m : modifiers.values())
         if (m.operation() == AttributeModifier.Operation.MULTIPLY_BASE)
            result += value * m.amount();
      for (AttributeModifier m : modifiers.values())
         if (m.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL)
            result *= 1 + m.amount();
      return result;
   }

   public Map<UUID, AttributeModifier> modifiers() {
      return modifiers;
   }

   @Override
   public String toString() {
      return attribute + "=" + m_22135_();
   }
}
