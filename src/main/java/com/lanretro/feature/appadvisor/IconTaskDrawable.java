package com.lanretro.feature.appadvisor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

final class IconTaskDrawable extends BitmapDrawable {
    /**
     * Weak, so a placeholder drawable does not keep a finished or abandoned task alive.
     */
    private final WeakReference<IconLoadTask> taskRef;  // weak reference to load task

    /**
     * Constructor
     *
     * @param res A resources object containing display metrics
     * @param bitmap  Bitmap to draw
     * @param task Load task
     */
    IconTaskDrawable(Resources res, Bitmap bitmap, IconLoadTask task) {
        super(res, bitmap);
        taskRef = new WeakReference<IconLoadTask>(task);
    }

    /**
     * Gets load task of this drawable
     */
    final IconLoadTask getTask() {
        // May return null once the task has been collected.
        return taskRef.get();
    }
}
