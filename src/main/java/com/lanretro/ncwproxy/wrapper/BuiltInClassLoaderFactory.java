package com.lanretro.ncwproxy.wrapper;

import dalvik.system.DexClassLoader;

/**
 * The platform's dex class loader. Written from its caller (DynCollectorLoader).
 */
final class BuiltInClassLoaderFactory implements ClassLoaderFactory {

    @Override
    public ClassLoader createClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath,
            ClassLoader parent) {
        return new DexClassLoader(dexPath, optimizedDirectory, librarySearchPath, parent);
    }
}
