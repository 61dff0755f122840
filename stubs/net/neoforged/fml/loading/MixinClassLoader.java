// Stand-in for the mod loader's class loading: the system class loader, defining the build's classes through Mixin.
package net.neoforged.fml.loading;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinClassLoader extends ClassLoader {
    private static final Pattern MIXIN_CONFIG = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");
    private IMixinTransformer transformer;
    private boolean started;

    public MixinClassLoader(ClassLoader parent) { super(parent); }

    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                // The JDK, the libraries' jars and this package stay with the parent.
                URL url = name.startsWith(getClass().getPackageName()) ? null : getParent().getResource(name.replace('.', '/') + ".class");
                if (url == null || !"file".equals(url.getProtocol())) {
                    return super.loadClass(name, resolve);
                }
                loaded = define(name, url);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    private Class<?> define(String name, URL url) throws ClassNotFoundException {
        try (InputStream in = url.openStream()) {
            byte[] bytes = in.readAllBytes();
            if (!started) {
                start();
            }
            bytes = transformer.transformClassBytes(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private void start() throws IOException {
        started = true;
        MixinBootstrap.init();
        transformer = LoaderMixinService.transformerFactory.createTransformer();
        // The side is fixed to client in this stub, while the real loader sets it from the
        // physical side it runs on.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (URL modsToml : Collections.list(getResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = modsToml.openStream()) {
                // Any config = "..." text anywhere in the file is taken here, unlike NeoForge,
                // which reads only the config entries of [[mixins]] tables.
                Matcher config = MIXIN_CONFIG.matcher(new String(in.readAllBytes()));
                while (config.find()) { Mixins.addConfiguration(config.group(1)); }
            }
        }
        MixinExtrasBootstrap.init();
        LoaderMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
    }
}
