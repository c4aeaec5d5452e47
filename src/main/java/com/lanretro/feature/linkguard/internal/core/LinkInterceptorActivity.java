/*
 * An activity that takes the link from its launching intent, forwards the URL and extras as a
 * new_link_intercepted event, and finishes at once. When no receiver takes the event, it disables
 * its own component and opens the link with a plain VIEW intent instead. Static helpers turn the
 * component on or off through the PackageManager and report whether it is enabled. When no
 * explicit state was set, they fall back to the manifest setting.
 */
package com.lanretro.feature.linkguard.internal.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

/**
 * Intercepts opened links and hands them to the core for analysis.<br/>
 * If nobody handles the event, the component is disabled and the link is opened directly.<br/>
 */
public class LinkInterceptorActivity extends Activity {
    private static final String TAG = LinkInterceptorActivity.class.getSimpleName();

    private EventDispatcher eventSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        EventDispatcher sender = new EventDispatcher(getApplicationContext());
        super.onCreate(savedInstanceState);
        eventSender = sender;
        String clickedUrl = intent.getDataString();
        SymLogger.debug(TAG, "LinkInterceptorActivity:onCreate(): intercepted url: " + clickedUrl);

        Bundle inputBundle = intent.getExtras();
        Bundle outputBundle = new Bundle();
        // The URL goes in first, so an incoming extra with the same key replaces it during putAll.
        outputBundle.putString("linkguard.event.data_url", clickedUrl);
        if (inputBundle != null) {
            outputBundle.putAll(inputBundle);
        }
        // When fireEvent returns false, the fallback path runs. The component is disabled before
        // the VIEW intent starts, so this activity cannot be resolved for that intent again.
        if (!eventSender.fireEvent("linkguard.event.core.new_link_intercepted", outputBundle)) {
            LinkInterceptorActivity.disableComponent(getApplicationContext());
            try {
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickedUrl)));
            } catch (ActivityNotFoundException e) {
                SymLogger.debug(TAG, "Unable to open link, no browser present");
            }
        }

        // Finishes on every path; the activity only relays the link.
        super.finish();
    }

    static void enableComponent(@NonNull Context context) {
        ComponentName componentName = new ComponentName(context.getPackageName(), LinkInterceptorActivity.class.getName());
        // Writes only when the component is not already enabled, unlike disableComponent, which
        // always writes. DONT_KILL_APP keeps the app's process running across the change.
        if (!isComponentEnabled(context)) {
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            SymLogger.debug(TAG, "LinkInterceptorActivity component is enabled.");
        }
    }

    static void disableComponent(@NonNull Context context) {
        ComponentName componentName = new ComponentName(context.getPackageName(), LinkInterceptorActivity.class.getName());
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        SymLogger.debug(TAG, "LinkInterceptorActivity component is disabled.");
    }

    static boolean isComponentEnabled(@NonNull Context context) {
        ComponentName componentName = new ComponentName(context.getPackageName(), LinkInterceptorActivity.class.getName());
        PackageManager pm = context.getPackageManager();
        int enabledState = pm.getComponentEnabledSetting(componentName);
        SymLogger.debug(TAG, "LinkInterceptorActivity enabled status is: " + enabledState);

        // An explicit enabled or disabled setting decides directly; DEFAULT and all other values
        // fall through to the manifest value.
        switch (enabledState) {
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
                return false;
            case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
                return true;
            case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
            default:
                return isEnabledByDefault(context, context.getPackageName(), LinkInterceptorActivity.class.getName());
        }
    }

    private static boolean isEnabledByDefault(@NonNull Context context, @NonNull String pkgName, @NonNull String componentClassName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error(TAG, "getActivityDefaultEnabledState(): " + pkgName + " is not found.");
            // A missing package, or no package info, counts as disabled.
            return false;
        }

        if (packageInfo == null) {
            return false;
        }

        // Class names are matched case-insensitively, and isEnabled reflects both the activity's
        // and the application's enabled flags. If no activity matches, the result is false.
        for (ActivityInfo activityInfo : packageInfo.activities) {
            if (activityInfo.name.equalsIgnoreCase(componentClassName)) {
                return activityInfo.isEnabled();
            }
        }
        return false;
    }
}
