/*
 * Finds the installed activities that can open web links, records them, and tracks which one is
 * paired, all backed by one private SharedPreferences file with the keys browsers_list and
 * paired_browser. queryBrowsers resolves an http view intent and overwrites the cached JSON list
 * on every call, which getCachedBrowsers later reads back. queryDefaultBrowsers resolves the
 * system's default handlers for http and https and keeps only those that are also installed
 * browsers. refreshPairedBrowser keeps the stored pairing in line with the current list, and a
 * daily alarm broadcast to SystemEventReceiver is scheduled, cancelled and cleared here.
 */
package com.lanretro.feature.linkguard.internal.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.lanretro.feature.linkguard.internal.ui.UiFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

final class BrowserManager {
    private final Context context;
    private final SharedPreferences prefs;

    BrowserManager(Context context) {
        this.context = context;
        // Both keys live in this single file, so clearAll removes the browser cache and the
        // pairing together.
        prefs = this.context.getSharedPreferences("browserManagerPref", Context.MODE_PRIVATE);
    }

    /**
     * Query for the browsers installed on the device
     *
     * @param ignoreSelf: ignore this if the caller is an app
     * @return a list of ComponentNames
     */
    final List<ComponentName> queryBrowsers(boolean ignoreSelf) {
        List<ComponentName> final_list = new ArrayList<>();
        List<ComponentName> browsers = new ArrayList<>();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://www.example.com"));
        List<ResolveInfo> resInfos;
        // MATCH_ALL on Android M and later asks the platform not to filter the matching
        // activities.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resInfos = context.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_ALL);
        } else {
            resInfos = context.getPackageManager().queryIntentActivities(i, 0);
        }
        for (ResolveInfo resInfo : resInfos) {
            String packageName = resInfo.activityInfo.applicationInfo.packageName;
            String className = resInfo.activityInfo.name;
            ComponentName browser = new ComponentName(packageName, className);
            // The cache gets every match, this app included, while the returned list drops this
            // app when ignoreSelf is set; for example this app plus two browsers caches three
            // entries and returns two.
            final_list.add(browser);
            if (!ignoreSelf || !packageName.equals(context.getPackageName())) {
                browsers.add(browser);
            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(final_list);
        // Written on every call, including the calls made inside queryDefaultBrowsers, so a caller
        // that wants the previous snapshot must read getCachedBrowsers before querying.
        prefs.edit().putString("browsers_list", json).apply();
        return browsers;
    }

    /**
     * Get the cache of result from querying browsers.
     *
     * @return a list of ComponentName
     */
    final List<ComponentName> getCachedBrowsers() {
        Gson gson = new Gson();
        // Gson needs the full generic type from ComponentListType to rebuild a List of
        // ComponentName rather than untyped objects.
        Type type = new ComponentListType(this).getType();
        String browsersJson = prefs.getString("browsers_list", null);
        // Before the first query nothing is stored, and an empty list is returned.
        if (browsersJson == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(browsersJson, type);
    }

    /**
     * Query the default services/browsers that can handle "http://www.example.com"
     *
     * @return the current default browser list
     */
    final List<ComponentName> queryDefaultBrowsers() {
        List<ComponentName> defaultBrowsers = new ArrayList<>();
        // The four variants cover http and https, each with and without the BROWSABLE category, so
        // a default set for any of them is found.
        List<Intent> intentList = new ArrayList<Intent>() {{
                add(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.example.com")));
                add(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.example.com")).addCategory(Intent.CATEGORY_BROWSABLE));
                add(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.example.com")));
                add(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.example.com")).addCategory(Intent.CATEGORY_BROWSABLE));
            }
        };
        for (Intent i : intentList) {
            // MATCH_DEFAULT_ONLY returns the handler the system would launch; when no default is
            // set this can be the system's chooser activity, which the installed-browser check
            // below discards.
            ResolveInfo resInfo = context.getPackageManager()
                    .resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
            ComponentName browser = null;
            if (resInfo != null) {
                String packageName = resInfo.activityInfo.applicationInfo.packageName;
                String className = resInfo.activityInfo.name;
                browser = new ComponentName(packageName, className);
            }
            // Only count a resolved activity that is one of the installed browsers.
            if (browser != null && queryBrowsers(false).contains(browser)) {
                // Duplicates are skipped, so the result holds zero to four entries; one browser
                // set as default for all four intents yields a list of one.
                if (!defaultBrowsers.contains(browser)) {
                    defaultBrowsers.add(browser);
                }
            }
        }
        return defaultBrowsers;
    }

    final ComponentName getPairedBrowser() {
        // Stored as JSON through ComponentJson; savePairedBrowser with null is how a pairing is
        // cleared.
        String json = prefs.getString("paired_browser", null);
        return new ComponentJson().deserialize(json);
    }

    final void savePairedBrowser(ComponentName browser) {
        String json = new ComponentJson().serialize(browser);
        prefs.edit().putString("paired_browser", json).apply();
    }

    final void refreshPairedBrowser() {
        // The query below excludes this app, so it is never paired automatically; with this app
        // plus one other browser, that other browser is paired, and with two or more others whose
        // list still holds the old pairing, nothing changes.
        ComponentName oldPairedBrowser = getPairedBrowser();
        // Whenever the browser list has been changed, refresh the paired browser.
        List<ComponentName> browsers = queryBrowsers(true);
        // When there is only one browser, it is paired automatically.
        // A paired browser that is no longer installed is removed.
        if (browsers.size() == 1) {
            ComponentName onlyOneBrowser = browsers.get(0);
            savePairedBrowser(onlyOneBrowser);
        } else if (oldPairedBrowser != null && !browsers.contains(oldPairedBrowser)) {
            // The stored pairing names a browser no longer in the list, so it is cleared.
            savePairedBrowser(null);
        }
    }

    final void openAppSettings(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }

    final void scheduleDefaultCheck() {
        PendingIntent alarmIntent = createCheckIntent(context);
        UiFactory.getInstance();
        AlarmManager manager = UiFactory.getAlarmManager(context);

        // Both branches start immediately and repeat every 24 hours on the wall-clock RTC type,
        // which does not wake a sleeping device; from KitKat on the system may still shift
        // repeating deliveries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setRepeating(AlarmManager.RTC,
                    System.currentTimeMillis(),
                    DateUtils.DAY_IN_MILLIS, alarmIntent);
        } else {
            manager.setInexactRepeating(AlarmManager.RTC,
                    System.currentTimeMillis(),
                    DateUtils.DAY_IN_MILLIS, alarmIntent);
        }
    }

    final void cancelDefaultCheck() {
        // Rebuilding the PendingIntent with the same action, target and request code yields one
        // that matches the scheduled alarm, so it can be cancelled without a stored reference.
        PendingIntent alarmIntent = createCheckIntent(context);
        UiFactory.getInstance();
        AlarmManager manager = UiFactory.getAlarmManager(context);
        manager.cancel(alarmIntent);
        // Cancelling the PendingIntent as well invalidates it for any other holder.
        alarmIntent.cancel();
    }

    @VisibleForTesting
    private PendingIntent createCheckIntent(@NonNull Context context) {
        // Explicit target class with the action SystemEventReceiver checks for;
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent instead of creating a second one.
        Intent intent = new Intent("alarm.default.browser.check");
        intent.setClassName(this.context.getApplicationContext().getPackageName(),
                SystemEventReceiver.class.getName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    final void clearAll() {
        // Removes the cached list and the pairing, then stops the daily check.
        prefs.edit().clear().apply();
        cancelDefaultCheck();
    }
}
