/*
 * Stand-in for LaunchWrapper's LaunchClassLoader: loads the game's and mods' classes from its own
 * sources (the class path), running the registered transformers over each class's bytes. Classes
 * under the excluded prefixes, and those its sources do not hold (the JDK's), come from the loader
 * that loaded it.
 */
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.CodeSource;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike LaunchWrapper's loader, this one adds no default transformer exclusions and has no rename
 * step. URLs passed to addURL do not appear in getSources.
 */
public class LaunchClassLoader extends URLClassLoader {

    private final List<URL> sources;
    private final ClassLoader parent = getClass().getClassLoader();
    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
    private final Map<String, Class<?>> cachedClasses = new ConcurrentHashMap<String, Class<?>>();
    private final Set<String> invalidClasses = new HashSet<String>();
    private final Set<String> classLoaderExceptions = new HashSet<String>();
    private final Set<String> transformerExceptions = new HashSet<String>();
    private final Set<String> negativeResourceCache = new HashSet<String>();

    public LaunchClassLoader(URL[] sources) {
        super(sources, null);
        this.sources = new ArrayList<URL>(Arrays.asList(sources));
        for (String prefix : new String[] {"java.", "sun.", "org.lwjgl.", "org.apache.logging.", "net.minecraft.launchwrapper."}) {
            addClassLoaderExclusion(prefix);
        }
    }

    public void registerTransformer(String transformerClassName) {
        try {
            transformers.add((IClassTransformer) loadClass(transformerClassName).newInstance());
        } catch (Exception e) {
            // A transformer that fails to load stops the launch here; LaunchWrapper's loader logs
            // the failure and goes on without it.
            throw new IllegalStateException("Cannot register transformer " + transformerClassName, e);
        }
    }

    public List<IClassTransformer> getTransformers() {
        return Collections.unmodifiableList(transformers);
    }

    public List<URL> getSources() {
        return sources;
    }

    public void addClassLoaderExclusion(String toExclude) {
        classLoaderExceptions.add(toExclude);
    }

    public void addTransformerExclusion(String toExclude) {
        transformerExceptions.add(toExclude);
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        if (invalidClasses.contains(name)) {
            throw new ClassNotFoundException(name);
        }
        if (startsWithAny(name, classLoaderExceptions)) {
            return parent.loadClass(name);
        }
        Class<?> cached = cachedClasses.get(name);
        if (cached != null) {
            return cached;
        }
        try {
            byte[] bytes = getClassBytes(name);
            if (bytes == null) {
                return parent.loadClass(name);
            }
            if (!startsWithAny(name, transformerExceptions)) {
                for (IClassTransformer transformer : transformers) {
                    // Both names are the same here because no IClassNameTransformer is consulted,
                    // unlike LaunchWrapper, which passes the untransformed and the mapped name.
                    bytes = transformer.transform(name, name, bytes);
                }
            }
            String path = name.replace('.', '/') + ".class";
            String url = findResource(path).toString();
            String base = url.startsWith("jar:") ? url.substring(4, url.indexOf("!/")) : url.substring(0, url.length() - path.length());
            Class<?> c = defineClass(name, bytes, 0, bytes.length, new CodeSource(new URL(base), (Certificate[]) null));
            cachedClasses.put(name, c);
            return c;
        } catch (Throwable t) {
            invalidClasses.add(name);
            throw new ClassNotFoundException(name, t);
        }
    }

    /** The untransformed bytes of a class from this loader's sources, null when they hold none. */
    public byte[] getClassBytes(String name) throws IOException {
        if (negativeResourceCache.contains(name)) {
            return null;
        }
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url == null) {
            negativeResourceCache.add(name);
            return null;
        }
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static boolean startsWithAny(String name, Set<String> prefixes) {
        for (String prefix : prefixes) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
