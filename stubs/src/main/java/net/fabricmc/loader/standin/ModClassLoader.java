package net.fabricmc.loader.standin;

// Stands in for the mod loader's class loader: defines the mod's and the game's classes itself, passed through Mixin.
public class ModClassLoader extends ClassLoader {
    private static final String[] OWN = {"com.sytenix.", "carpet.", "net.minecraft.", "net.fabricmc.fabric."};
    private boolean booting;

    public ModClassLoader(ClassLoader parent) { super(parent); }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isOwn(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                // Mixin cannot boot while the VM installs this loader, so it boots on the first own class.
                if (LoaderMixinService.transformer == null && !booting) {
                    booting = true;
                    LoaderMixinService.boot();
                }

                byte[] bytes = classBytes(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                bytes = LoaderMixinService.transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }

            if (resolve) resolveClass(c);
            return c;
        }
    }

    private static boolean isOwn(String name) {
        for (String prefix : OWN) if (name.startsWith(prefix)) return true;
        return false;
    }

    static byte[] classBytes(String name) {
        try (var in = getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
