package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

// Stands in for the mod loader's Mixin service: hands Mixin the class bytes and applies each mod's mixin configs.
public class LoaderMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    static IMixinTransformer transformer;
    private static IConsumer<MixinEnvironment.Phase> phaseConsumer;

    static void boot() {
        MixinBootstrap.init();
        try {
            for (JsonObject mod : Launch.mods())
                for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        // The side is fixed to SERVER in this stub, while the loader sets it from the side it was
        // launched on.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        // Without these phases no mixin is applied, and nothing says so.
        phaseConsumer.accept(MixinEnvironment.Phase.INIT);
        phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
        super.offer(internal);
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> consumer) {
        super.wire(phase, consumer);
        phaseConsumer = consumer;
    }

    @Override
    protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
    @Override
    public String getName() { return "Loader stand-in"; }
    @Override
    public boolean isValid() { return true; }
    @Override
    public IClassProvider getClassProvider() { return this; }
    @Override
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override
    public ITransformerProvider getTransformerProvider() { return null; }
    @Override
    public IClassTracker getClassTracker() { return null; }
    @Override
    public IMixinAuditTrail getAuditTrail() { return null; }
    @Override
    public Collection<String> getPlatformAgents() { return List.of(); }
    @Override
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override
    public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
    @Override
    public URL[] getClassPath() { return new URL[0]; }
    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException {
        // runTransformers is ignored: every overload reads the same ModClassLoader.classBytes,
        // whereas the loader's own service can return bytes with its transformers applied.
        byte[] bytes = ModClassLoader.classBytes(name.replace('/', '.'));
        if (bytes == null) throw new ClassNotFoundException(name);
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, flags);
        return node;
    }
}
