// Stand-in for Fabric Loader: weaves the mixins as classes load, calls the entrypoints, starts the game.
package net.fabricmc.loader;

import com.google.gson.Gson;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Knot extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService, ClassFileTransformer {
    private static final ClassLoader LOADER = Knot.class.getClassLoader();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private IMixinTransformer transformer;

    static class ModJson {
        Map<String, List<String>> entrypoints;
        List<String> mixins;
    }

    record Key(String name) implements IPropertyKey {}

    public static void main(String[] args) throws Exception {
        launch();
        LOADER.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    public static void launch() throws Exception {
        System.setProperty("mixin.service", Knot.class.getName());
        MixinBootstrap.init();
        // Reads one fabric.mod.json from the classpath and accepts mixin and entrypoint entries
        // only as plain strings; Fabric Loader reads every mod's file and also accepts object
        // entries.
        ModJson mod = new Gson().fromJson(new InputStreamReader(LOADER.getResourceAsStream("fabric.mod.json")), ModJson.class);
        mod.mixins.forEach(Mixins::addConfiguration);
        Knot service = (Knot) MixinService.getService();
        service.transformer = service.getInternal(IMixinTransformerFactory.class).createTransformer();
        // Transforms through a Java agent installed at runtime, while Fabric Loader's Knot defines
        // game classes through its own class loader and transforms them there.
        ByteBuddyAgent.install().addTransformer(service);
        for (String main : mod.entrypoints.get("main"))
            ((ModInitializer) LOADER.loadClass(main).getConstructor().newInstance()).onInitialize();
        for (String client : mod.entrypoints.get("client"))
            ((ClientModInitializer) LOADER.loadClass(client).getConstructor().newInstance()).onInitializeClient();
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        // Only net/minecraft/ classes reach Mixin here; Fabric Loader's Knot also applies mixins
        // to other classes it loads, such as mod classes.
        return name != null && name.startsWith("net/minecraft/") ? transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'), bytes) : null;
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class");
        if (in == null)
            throw new ClassNotFoundException(name);
        ClassNode node = new ClassNode();
        new ClassReader(in).accept(node, readerFlags);
        return node;
    }

    public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    public String getName() { return "Knot"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, LOADER); }
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return findClass(name, initialize); }
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, false, 0); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, false, 0); }
    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }
}
