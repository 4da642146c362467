// Stand-in for Forge's CapabilityToken (Forge is served by no registry here): its subclass names T.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
   String getType() {
      Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
      return type instanceof Class<?> c ? c.getName() : type.getTypeName();
   }
}
