/*
 * Loads app icons for Picasso. Requests with the app-icon scheme have their scheme-specific part
 * read either as an installed package name or as an APK file path, depending on the mode set
 * through setMode. The resulting Drawable is drawn at its intrinsic size onto an ARGB_8888 bitmap
 * and returned as loaded from memory, or null when no icon is found.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.lanretro.symlog.SymLogger;

/**
 * Picasso request handler that loads app icons for "app-icon" URIs.
 */
public final class AppIconRequestHandler extends RequestHandler {
    private final PackageManager packageManager;
    /**
     * 1 selects installed packages and 2 selects APK files; the default 0, or any other value,
     * makes load return null.
     */
    private int mode;

    public AppIconRequestHandler(@NonNull Context context) {
        packageManager = context.getPackageManager();
    }

    public final void setMode(int newMode) {
        mode = newMode;
    }

    @Override
    public final boolean canHandleRequest(Request data) {
        return "app-icon".equals(data.uri.getScheme());
    }

    @Override
    public final Result load(Request data, int networkPolicy) {
        // For app-icon:com.example.app this is com.example.app.
        String path = data.uri.getSchemeSpecificPart();
        Drawable appIcon = null;

        switch (mode) {
            case 1:
                appIcon = loadInstalledIcon(path);
                break;
            case 2:
                // Load the icon from an APK file at the given path
                PackageInfo packageInfo =
                        packageManager.getPackageArchiveInfo(path, 0);
                if (packageInfo != null && packageInfo.applicationInfo != null) {
                    // Both source paths point at the APK so that loadIcon can read the icon from
                    // the archive's resources.
                    packageInfo.applicationInfo.sourceDir = path;
                    packageInfo.applicationInfo.publicSourceDir = path;
                    appIcon = packageInfo.applicationInfo.loadIcon(packageManager);
                }
                break;
        }

        if (appIcon == null) {
            return null;
        }

        final Bitmap bmp = Bitmap.createBitmap(
                appIcon.getIntrinsicWidth(),
                appIcon.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);

        // The bounds cover the whole bitmap, so the icon is drawn unscaled into it.
        appIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        appIcon.draw(canvas);
        if (bmp == null) {
            return null;
        }
        return new Result(bmp, Picasso.LoadedFrom.MEMORY);
    }

    private Drawable loadInstalledIcon(@NonNull String packageName) {
        Drawable appIcon = null;
        try {
            // An unknown package is logged and yields null, so load returns null.
            appIcon = packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.debug("IconRequestHandler", "Name not found" + e.toString());
        }

        return appIcon;
    }


}
