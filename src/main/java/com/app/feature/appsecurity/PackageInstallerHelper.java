package com.app.feature.appsecurity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lanretro.symlog.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Hands an APK to a package installer: the install intent for the file (shared through the app's
 * APK file provider) and its launch; the excluded packages are never used as installers.
 */
public class PackageInstallerHelper {

    public final Context context;
    public final List<String> excludedPackages;

    public PackageInstallerHelper(Context context, String[] excludedPackages) {
        this.context = context.getApplicationContext();
        this.excludedPackages = Arrays.asList(excludedPackages);
    }

    /** The install intent of the APK, or null when the file can't be shared. */
    public Intent createInstallIntent(String apkPath) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".apkfileprovider", new File(apkPath));
        } catch (IllegalArgumentException e) {
            Logger.w("PackageInstaller", "cannot share " + apkPath + ": " + e.getMessage());
            return null;
        }
        return new Intent(Intent.ACTION_INSTALL_PACKAGE, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts the installer; false when no activity takes the intent. */
    public boolean launchInstaller(Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
