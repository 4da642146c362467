// Stand-in for Minecraft's AttributeMap (Minecraft is served by no registry here): the attributes
// an entity has.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
   private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();

   public AttributeMap(Map<Attribute, Double> defaults) {
      defaults.forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(attribute, value)));
   }

   /** hasAttribute */
   public boolean m_22171_(Attribute attribute) {
      return attributes.containsKey(attribute);
   }

   /** getInstance */
   public AttributeInstance m_22146_(Attribute attribute) {
      return attributes.get(attribute);
   }
}
