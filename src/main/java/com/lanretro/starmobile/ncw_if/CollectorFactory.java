package com.lanretro.starmobile.ncw_if;

/**
 * The collector jar's factory, returned by its entry point. Written from its callers
 * (DynCollectorLoader, JarLoader).
 */
public interface CollectorFactory {

    CollectorInterface createInstance();
}
