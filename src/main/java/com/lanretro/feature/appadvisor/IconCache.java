/*
 * LRU cache of icon drawables keyed by package name. Each entry's size is its bitmap's bytes, so
 * eviction keeps the total under AppIconLoader.CACHE_SIZE.
 */
package com.lanretro.feature.appadvisor;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.LruCache;

final class IconCache extends LruCache<String, BitmapDrawable> {
    final AppIconLoader owner;

    IconCache(AppIconLoader loader, int cacheSize) {
        super(AppIconLoader.CACHE_SIZE);
        owner = loader;
    }

    @Override
    protected int sizeOf(String key, BitmapDrawable value) {
        int bitmapSize;
        // getAllocationByteCount exists only from KitKat on; older releases fall back to
        // getByteCount.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            bitmapSize = value.getBitmap().getByteCount();
        } else {
            bitmapSize = value.getBitmap().getAllocationByteCount();
        }
        return bitmapSize;
    }
}
