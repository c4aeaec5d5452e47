/*
 * Puts app icons into ImageViews, taking them from an LRU memory cache when present and otherwise
 * starting an IconLoadTask in the background. While a task runs, the view shows an
 * IconTaskDrawable holding the placeholder bitmap and a weak reference to the task. A later load
 * on the same view reads that drawable to find the pending task and cancel or reuse it.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.LruCache;
import android.widget.ImageView;

import com.lanretro.symlog.SymLogger;

final class AppIconLoader {
    final LruCache<String, BitmapDrawable> memoryCache;

    private final Context appContext;
    private final Bitmap placeholderBitmap;

    AppIconLoader(@NonNull Context context) {
        appContext = context.getApplicationContext();
        // Passing this lets the cache refer back to its loader.
        memoryCache = new IconCache(this, CACHE_SIZE);
        placeholderBitmap = BitmapFactory.decodeResource(appContext.getResources(),
                IconResources.placeholderIcon);
    }

    /**
     * Load the app icon image for package into ImageView.
     */
    final void load(@NonNull String packageName, @NonNull ImageView imageView) {
        BitmapDrawable cachedDrawable = getCached(packageName);
        if (cachedDrawable != null) {
            SymLogger.debug("AppIconLoader", "Get icon from cache: " + packageName);
            // A cache hit still cancels any task pending on this view, so it cannot later replace
            // the cached icon with a stale one.
            IconLoadTask prevTask = taskOf(imageView);
            if (prevTask != null) {
                prevTask.cancel(true);
            }
            imageView.setImageDrawable(cachedDrawable);
            return;
        }

        IconLoadTask prevTask = taskOf(imageView);
        boolean createNewTask = true;
        if (prevTask != null) {
            // If the pending task targets the same package it keeps running and no duplicate task
            // starts; a different package cancels it first.
            boolean isTargetSame = prevTask.packageName.equals(packageName);
            if (!isTargetSame) {
                prevTask.cancel(true);
            }  else {
                createNewTask = false;
            }
        }

        if (createNewTask) {
            IconLoadTask task = new IconLoadTask(appContext, imageView, this);
            Drawable placeholderDrawable = new IconTaskDrawable(appContext.getResources(),
                    placeholderBitmap, task);
            // The placeholder goes in before the task starts so taskOf can find the task on the
            // next call for this view.
            imageView.setImageDrawable(placeholderDrawable);
            task.execute(packageName);
        }
    }

    /**
     * Returns null when the view shows anything other than an IconTaskDrawable, or when the weakly
     * held task is gone.
     */
    private static IconLoadTask taskOf(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof IconTaskDrawable) {
                return ((IconTaskDrawable) drawable).getTask();
            }
        }
        return null;
    }

    BitmapDrawable getCached(@NonNull String packageName) {
        return memoryCache.get(packageName);
    }

    /**
     * Cache budget in bytes: 1024 × 1024 × 10 = 10,485,760, counted by IconCache.sizeOf.
     */
    static final int CACHE_SIZE = 1024 * 1024 * 10; // 10MiB
}
