package com.lanretro.ncwproxy.wrapper;

/**
 * Creates the class loader for a collector dex file. Written from its caller (DynCollectorLoader).
 */
interface ClassLoaderFactory {

    ClassLoader createClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath,
            ClassLoader parent);
}
