/*
 * Wraps one app description for the list, resolving its label, description and icon through the
 * factory's context. It chooses a status icon and a launch intent by whether the factory's cache
 * contains the package. launch takes the cache's store or fallback intent, then replaces its data
 * with a Play Store details URI carrying a referral string built from this app's own package and
 * version name.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.lanretro.mynorton.DrawableIds;

public final class AppEntry {
    private final AppDescriptor info;
    final NortonAppFactory factory;

    AppEntry(NortonAppFactory factory, AppDescriptor info) {
        this.factory = factory;
        this.info = info;
    }

    String getLabel() {
        return factory.context.getString(info.labelRes);
    }

    String getDescription() {
        return factory.context.getString(info.descriptionRes);
    }

    String getPackageName() {
        return info.packageName;
    }

    Drawable getIcon() {
        return ContextCompat.getDrawable(factory.context, info.iconRes);
    }

    @VisibleForTesting
    int getStatusIcon() {
        // Only membership in the cache decides the icon; a package absent from it gets the
        // unavailable icon.
        if (factory.cache.containsPackage(info.packageName)) {
            return DrawableIds.ic_app_available;
        }
        return DrawableIds.ic_app_unavailable;
    }

    void launch() {
        try {
            Context context = factory.context;
            Intent intent;
            if (factory.cache.containsPackage(info.packageName)) {
                intent = factory.cache.getStoreIntent(info.packageName);
            } else {
                intent = factory.cache.getFallbackIntent(info.packageName);
            }

            // setFlags replaces any flags the intent already had; NEW_TASK lets startActivity run
            // from a context that may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Whatever data the chosen intent carried is overwritten by the referral URI.
            intent.setData(buildReferralUri());
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("NortonAppFactory", "failed to launch activity. pkgName = " + info.packageName);
        }
    }

    private Uri buildReferralUri() {
        String selfPkgName = factory.context.getApplicationContext().getPackageName();
        // Stays empty if the version lookup fails, so utm_term then has no value.
        String appVersion = "";
        try {
            appVersion = factory.context.getApplicationContext().getPackageManager().getPackageInfo(selfPkgName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("NortonAppFactory", "failed to find app version name " + e.getMessage());
        }

        StringBuilder builder = new StringBuilder();
        builder.append("utm_source=Examplesoft");
        builder.append("&utm_medium=Android");
        builder.append("&utm_campaign=").append(selfPkgName).append("_MyNorton");
        builder.append("&utm_term=").append(appVersion);
        builder.append("&utm_content=MyNorton");
        String referral = builder.toString();
        Log.d("NortonAppFactory", referral);
        // The whole referral string goes in as one query parameter, so its ampersands and equals
        // signs are percent-encoded; for package a.b at version 1.0, utm_term is 1.0 and the
        // campaign value starts with a.b.
        return Uri.parse("https://play.google.com/store/apps/details")
                .buildUpon()
                .appendQueryParameter("id", info.packageName)
                .appendQueryParameter("referrer", referral)
                .build();
    }
}
