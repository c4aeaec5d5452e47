package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.lanretro.symlog.SymLogger;

import java.lang.ref.WeakReference;

/**
 * Loads one package icon off the main thread, caches it, and sets it on the view if that view
 * still exists.
 */
final class IconLoadTask extends AsyncTask<String, Void, BitmapDrawable> {
    String packageName = "";    // package name of app whose icon to load

    private final Resources resources;
    private final WeakReference<Context> contextRef;
    private final WeakReference<ImageView> viewRef;
    private final WeakReference<AppIconLoader> iconOwnerRef;

    /**
     * Constructor.
     *
     * The first parameter in doInBackground() is the package name of app whose icon to load.
     *
     * @param context Context used for the package manager and resources.
     * @param view ImageView to hold the loaded icon.
     * @param iconOwner AppIconLoader who create this task.
     */
    IconLoadTask(@NonNull Context context, @NonNull ImageView view,
                 @NonNull AppIconLoader iconOwner) {
        contextRef = new WeakReference<Context>(context.getApplicationContext());
        viewRef = new WeakReference<ImageView>(view);
        iconOwnerRef = new WeakReference<AppIconLoader>(iconOwner);
        resources = context.getResources();
    }

    private BitmapDrawable loadIcon(String... params) {
        // Recorded here, in the background thread, so AppIconLoader can compare package names. It
        // stays "" until the task starts.
        packageName = params[0];

        Drawable appIcon = null;
        try {
            if (contextRef.get() != null) {
                appIcon = contextRef.get().getPackageManager().getApplicationIcon(packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.debug("AppIconLoader", packageName + " not found");
        }

        BitmapDrawable resultDrawable = null;
        AppIconLoader iconOwner = iconOwnerRef.get();
        if (appIcon != null && iconOwner != null) {
            // Convert Drawable to BitmapDrawable
            Bitmap bitmap = Bitmap.createBitmap(appIcon.getIntrinsicWidth(),
                    appIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            appIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            appIcon.draw(canvas);

            // Create the result drawable
            resultDrawable = new BitmapDrawable(resources, bitmap);

            // Cache the result
            synchronized (iconOwner.memoryCache) {
                BitmapDrawable cachedDrawable = iconOwner.getCached(packageName);
                if (cachedDrawable == null) {
                    iconOwner.memoryCache.put(packageName, resultDrawable);
                }
            }
        }
        return resultDrawable;
    }

    @Override
    protected BitmapDrawable doInBackground(String... params) {
        return loadIcon(params);
    }

    /**
     * Sets loaded icon to the ImageView held by weak reference.
     */
    @Override
    protected void onPostExecute(BitmapDrawable result) {
        super.onPostExecute(result);
        // A cancelled task must not overwrite a view that has been rebound to another package.
        if (isCancelled()) {
            result = null;
        }

        ImageView view = viewRef.get();
        if (view != null && result != null) {
            view.setImageDrawable(result);
        }
    }
}
