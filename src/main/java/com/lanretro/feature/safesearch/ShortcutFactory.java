/*
 * Builds the launcher shortcut and the plain launch intent, both of which open
 * StandaloneSearchActivity in a new task. Both go through createLaunchIntent. The shortcut version
 * adds an is_launched_from extra with the value APP_SHORTCUT, so that launch can be told apart
 * from the others.
 */
package com.lanretro.feature.safesearch;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

/**
 * A factory class that creates shortcut information.
 */
final class ShortcutFactory {

    /**
     * Holds the application context, so a factory built from an activity does not keep that
     * activity alive.
     */
    private final Context appContext;

    ShortcutFactory(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    @NonNull
    final ShortcutInfo createShortcut() {
        SymLogger.debug("SafeAppSearchShortcut",
                "adding safe search shortcut");

        Intent launchIntent = createLaunchIntent();
        launchIntent.putExtra("is_launched_from",
                "APP_SHORTCUT");

        // Because the id is fixed, publishing again updates this one shortcut instead of adding a
        // second. The short and long labels use the same string, and the rank is 1.
        return new ShortcutInfo.Builder(appContext, "com.lanretro.feature.safesearch.app_shortcut")
                .setShortLabel(appContext.getString(StringIds.shortcutLabel))
                .setLongLabel(appContext.getString(StringIds.shortcutLabel))
                .setDisabledMessage(
                        appContext.getString(StringIds.shortcutDisabledMessage))
                .setIcon(Icon.createWithResource(appContext, DrawableIds.shortcutIcon))
                .setIntent(launchIntent)
                .setRank(1)
                .build();
    }

    @SuppressWarnings("SameReturnValue")
    @NonNull
    final Intent createIntentForUri(@NonNull Uri uri) {
        return createLaunchIntent();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////

    @NonNull
    private Intent createLaunchIntent() {
        Intent launchIntent = new Intent(appContext, StandaloneSearchActivity.class);
        launchIntent.setAction(Intent.ACTION_MAIN);
        // NEW_TASK is needed to start an activity from a non-activity context, such as the
        // application context this intent is built with.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launchIntent;
    }

}
