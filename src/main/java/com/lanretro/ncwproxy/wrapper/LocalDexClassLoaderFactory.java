package com.lanretro.ncwproxy.wrapper;

import dalvik.system.PathClassLoader;

/**
 * The fallback class loader: the dex file loaded in place, without an optimized copy. Written
 * from its caller (DynCollectorLoader).
 */
final class LocalDexClassLoaderFactory implements ClassLoaderFactory {

    @Override
    public ClassLoader createClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath,
            ClassLoader parent) {
        return new PathClassLoader(dexPath, librarySearchPath, parent);
    }
}
