// Stand-in for Forge's event bus (Forge is served by no registry here). register(Class) takes the
// static @SubscribeEvent methods, register(Object) the instance ones; each gets the events of its
// parameter's type, in the order registered, and none after the event is canceled.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public interface IEventBus {
   void register(Object target);

   <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

   boolean post(Event event);

   static IEventBus create() {
      return new IEventBus() {
         private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();

         @Override
         public void register(Object target) {
            boolean statics = target instanceof Class;
            Class<?> type = statics ? (Class<?>) target : target.getClass();
            for (Method method : type.getMethods()) {
               // A @SubscribeEvent method without exactly one Event parameter is skipped here,
               // where Forge's bus refuses it with an exception.
               if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics
                     && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                  addListener(method.getParameterTypes()[0].asSubclass(Event.class), event -> {
                     try {
                        method.invoke(statics ? null : target, event);
                     } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                     } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                     }
                  });
               }
            }
         }

         @Override
         public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
            listeners.add(event -> {
               if (type.isInstance(event))
                  listener.accept(type.cast(event));
            });
         }

         @Override
         public boolean post(Event event) {
            for (Consumer<Event> listener : listeners) {
               // Cancellation stops every later listener, where Forge still calls those registered
               // to receive canceled events.
               if (event.isCanceled())
                  break;
               listener.accept(event);
            }
            return event.isCanceled();
         }
      };
   }
}
