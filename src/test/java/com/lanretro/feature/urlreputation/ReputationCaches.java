package com.lanretro.feature.urlreputation;

/**
 * The url reputation cache lives as long as the app's process. Robolectric runs every test in one
 * process while each test's app stands for a new one, so a test that looks sites up starts with
 * the cache empty.
 */
public final class ReputationCaches {
    private ReputationCaches() {
    }

    public static void clear() {
        ReputationCache.cache.evictAll();
    }
}
