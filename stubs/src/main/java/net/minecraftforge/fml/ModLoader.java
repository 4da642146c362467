// Stand-in for Forge's mod loader (Forge is served by no registry here). Every classpath root that
// holds META-INF/mods.toml is a mod: its @Mod class is constructed with the mod bus current, its
// @Mod.EventBusSubscriber classes are loaded and put on their bus (this host runs a client beside
// its server, so Dist.CLIENT subscribers load too), then the registry, capability and setup
// events are fired on the mod bus in the game's order. Loading happens once a process.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
   /**
    * Fixed to the client, so subscribers limited to Dist.DEDICATED_SERVER never load, where Forge
    * uses the dist the game was launched as.
    */
   public static final Dist DIST = Dist.CLIENT;
   private static List<String> files;

   public static synchronized void load() {
      if (files != null)
         return;
      files = scan();
      Items.bootstrap();
      DamageTypes.bootstrap();
      IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
      try {
         List<Class<?>> classes = classes();
         for (Class<?> type : classes)
            if (type.isAnnotationPresent(Mod.class))
               type.getConstructor().newInstance();
         for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(DIST)) {
               Class<?> loaded = Class.forName(type.getName(), true, type.getClassLoader());
               (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(loaded);
            }
         }
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException("Mod loading failed", e);
      }
      ForgeRegistries.all().forEach(registry -> modBus.post(new RegisterEvent(registry)));
      modBus.post(new RegisterCapabilitiesEvent());
      FMLCommonSetupEvent common = new FMLCommonSetupEvent();
      // Posted on the calling thread, where Forge dispatches this event to mods in parallel and
      // runs their enqueued work afterwards on the main thread.
      modBus.post(common);
      common.runQueuedWork();
      FMLClientSetupEvent client = new FMLClientSetupEvent();
      modBus.post(client);
      client.runQueuedWork();
      modBus.post(new RegisterKeyMappingsEvent());
   }

   /** The path of every file in the mods, such as "data/ns/advancements/x.json". */
   public static List<String> files() {
      load();
      return files;
   }

   private static List<Class<?>> classes() throws ClassNotFoundException {
      List<Class<?>> classes = new ArrayList<>();
      for (String file : files)
         if (file.endsWith(".class") && !file.endsWith("module-info.class"))
            classes.add(Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
      return classes;
   }

   private static List<String> scan() {
      List<String> found = new ArrayList<>();
      try {
         for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            if (url.getProtocol().equals("jar")) {
               String jar = url.getPath().substring("file:".length(), url.getPath().indexOf("!/"));
               try (JarFile file = new JarFile(new File(new URL("file:" + jar).toURI()))) {
                  file.stream().filter(e -> !e.isDirectory()).forEach(e -> found.add(e.getName()));
               }
            } else {
               Path root = Path.of(url.toURI()).getParent().getParent();
               try (Stream<Path> walk = Files.walk(root)) {
                  walk.filter(Files::isRegularFile).forEach(p -> found.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
               }
            }
         }
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      } catch (URISyntaxException e) {
         throw new IllegalStateException(e);
      }
      Collections.sort(found);
      return found;
   }
}
