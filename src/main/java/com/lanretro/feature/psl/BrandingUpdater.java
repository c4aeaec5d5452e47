/*
 * Keeps two cached branding packages, a configuration package and a resource package, as JSON
 * strings in shared preferences and serves lookups from their parsed forms. Lookups build keys
 * from the app's package name plus an item key, and prefer a sub-feature-specific entry when one
 * exists. Updates are driven by two "update needed" flags: updateBranding starts a background task
 * for each flagged package, unless a task is already held. The preference change listener reparses
 * the packages whenever either content key is written, so storing new content is enough to refresh
 * the lookups. License, network and app-update callbacks decide which flags to set before
 * triggering an update.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.Logger;

import java.util.Map;

class BrandingUpdater implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Used for the package name and the PackageManager lookup in buildServerPath.
     */
    private Context context;
    /**
     * Backing store for both package contents and both update flags; writes go through apply().
     */
    private SharedPreferences prefs;
    final String logTag = PslUtils.withPslPrefix("branding");

    /**
     * Fixed at construction, so onLicenseChanged compares this value with the URL recorded in the
     * cached configuration package rather than rereading the license.
     */
    private final String configUrl;

    // Preference keys
    private final String bcpContentKey = "bcp_content";
    private final String brpContentKey = "brp_content";
    private final String bcpUpdateNeededKey = "bcp_update_needed";
    private final String brpUpdateNeededKey = "brp_update_needed";


    /**
     * Never null after construction: reloadPackages substitutes an empty package when parsing
     * yields nothing.
     */
    BrandingConfigurationPackage configPackage;
    BrandingResourcePackage resourcePackage;

    /**
     * A non-null value in either task field makes isUpdateRunning report true and blocks
     * updateBranding.
     */
    AsyncTask configTask;
    AsyncTask resourceTask;

    // BCP item key
    private final String brpPackageName = "android.brp";
    /**
     * Item key whose value, combined with the brand server value, forms the resource download
     * path.
     */
    private final String brandServerKey = "brandserver";
    private final String pathSeparator = ".";
    private final String dashSeparator = "-";

    // Timeout Value
    private final int connectTimeout = 30*1000;
    private final int readTimeout = 30*1000;

    BrandingUpdater()
    {
        this(AppContextProvider.getAppContext(), (new LicenseInfo()).getBrandingConfigUrl());
    }

    /**
     * Packages are loaded from the cached preferences before the listener is registered, so
     * lookups work immediately and the initial load does not depend on a change event.
     */
    BrandingUpdater(Context ctx, String url)
    {
        this.context = ctx;
        this.prefs = PslRuntime.getPreferences("branding");
        this.configUrl = url;

        this.reloadPackages();

        this.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Rebuilds both packages from stored JSON. Empty or unparsable content leaves a fresh empty
     * package (Gson returns null for empty input, and parseJson returns null on syntax errors), so
     * callers never see a null package.
     */
    private void reloadPackages()
    {
        this.configPackage =  parseJson(this.getConfigContent(), BrandingConfigurationPackage.class);
        if (this.configPackage == null) {
            this.configPackage = new BrandingConfigurationPackage();
        }

        this.resourcePackage = parseJson(this.getResourceContent(), BrandingResourcePackage.class);
        if (this.resourcePackage == null) {
            this.resourcePackage = new BrandingResourcePackage();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // Only content keys matter here; flag writes also fire this listener but are ignored.
        // Writing "" still counts as present, so resetBranding's empty writes reload to empty
        // packages.
        if ((key.equals(bcpContentKey) || key.equals(brpContentKey))
                && (sharedPreferences.contains(bcpContentKey) || sharedPreferences.contains(brpContentKey))) {
            reloadPackages();
        }
    }

    /**
     * Synchronized so concurrent triggers cannot both pass the running check. Each flagged package
     * gets its own task; the flags are left as they are, so a task that cannot start is retried on
     * the next call.
     */
    public synchronized void updateBranding()
    {
        if (!isUpdateRunning()) {
            if (isConfigUpdateNeeded()) {
                startConfigUpdate();
            }

            if (isResourceUpdateNeeded()) {
                startResourceUpdate();
            }
        } else {
            Logger.debug(logTag, "An update task is currently already in progress...");
        }
    }


    /**
     * Example: package "com.x", key "title", sub-feature "beta" looks up "com.x.title.beta" and
     * falls back to "com.x.title" if that is empty or absent; a missing result becomes "". An
     * empty sub-feature looks up the base key twice.
     */
    public String getConfigItem(String key, String subFeatureId)
    {
        Logger.debug(logTag, "Get branding configuration. item: " + key + " extra: " + subFeatureId);
        String packageKey = getPackageName() + pathSeparator + key;
        String defaultvalue = this.configPackage.getItemByKey(packageKey);

        String extraKey = TextUtils.isEmpty(subFeatureId) ? packageKey : packageKey + pathSeparator + subFeatureId;
        String extraValue = this.configPackage.getItemByKey(extraKey);

        String resValue = TextUtils.isEmpty(extraValue) ? defaultvalue : extraValue;
        resValue = resValue == null ? "" : resValue;
        return resValue;
    }

    /**
     * Same lookup rules as getConfigItem, applied to the resource package.
     */
    public String getResourceItem(String key, String subFeatureId)
    {
        Logger.debug(logTag, "Get branding resource. item: " + key + " extra: " + subFeatureId);
        String packageKey = getPackageName() + pathSeparator + key;
        String defaultValue = this.resourcePackage.getItemByKey(packageKey);

        String extraKey = TextUtils.isEmpty(subFeatureId) ? packageKey : packageKey + pathSeparator + subFeatureId;
        String extraValue = this.resourcePackage.getItemByKey(extraKey);

        String resValue = TextUtils.isEmpty(extraValue) ? defaultValue : extraValue;
        resValue = resValue == null ? "" : resValue;
        return resValue;
    }


    /**
     * Cancels and drops any held tasks first, so isUpdateRunning reports false afterward and a
     * following updateBranding is not blocked. Both flags are cleared as well, so callers that
     * want an update must set a flag again after calling this.
     */
    public void resetBranding()
    {
        if(this.configTask != null){
            this.configTask.cancel(true);
            this.configTask = null;
        }

        if(this.resourceTask != null){
            this.resourceTask.cancel(true);
            this.resourceTask = null;
        }

        this.setConfigUpdateNeeded(false);
        this.setResourceUpdateNeeded(false);

        this.configPackage.clear();
        this.resourcePackage.clear();

        this.setConfigContent("");
        this.setResourceContent("");

        // Fires the product-context-changed event with this package type value after both packages
        // are emptied.
        notifyPackageChanged(1);
    }

    private void startConfigUpdate()
    {
        // When tasks are not allowed, nothing is stored in configTask and the config flag stays
        // set.
        if (PslRuntime.canRunTasks()) {
            this.configTask = new ConfigUpdateTask(this, configUrl);
            PslUtils.executeOnThreadPool(this.configTask);
        }
    }

    final void startResourceUpdate()
    {
        if (PslRuntime.canRunTasks()) {
            // The path is computed at task creation from the configuration package currently
            // loaded.
            this.resourceTask = new ResourceUpdateTask(this, buildServerPath());
            PslUtils.executeOnThreadPool(this.resourceTask);
        }
    }


    private boolean isUpdateRunning()
    {
        return ((this.configTask != null) || (this.resourceTask != null));
    }

    /**
     * Example: versionName "2.5.1" gives "2-5-1"; "2.5" gives "2-5-0". The result is the brand
     * server item followed by the "android.brp" item for that version, or the plain "android.brp"
     * item when no version-specific entry exists. If the package lookup fails, the version becomes
     * "0-0-0".
     */
    private String buildServerPath()
    {
        String versionName = "0";
        String versionMajor = "0";
        String versionMinor = "0";
        String versionPatch = "0";

        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If we cannot find the package info, keep "0"
        }

        String[] array = versionName.split("\\.");
        int len = array.length;
        if(len >= 1){
            versionMajor = array[0];
        }
        if(len >= 2){
            versionMinor = array[1];
        }
        if(len >= 3){
            versionPatch = array[2];
        }

        // a.b.c  =>  a-b-c
        String dynamicItem = versionMajor + dashSeparator +
                versionMinor + dashSeparator +
                versionPatch;

        String resultPath = this.getConfigItem(brandServerKey) +
                this.getConfigItem(brpPackageName, dynamicItem);

        return resultPath;
    }

    String getPackageName()
    {
        return this.context.getPackageName();
    }

    private String getConfigItem(String key)
    {
        return getConfigItem(key,null);
    }

    synchronized void setConfigUpdateNeeded(boolean boolValue)
    {
        this.prefs.edit().putBoolean(bcpUpdateNeededKey, boolValue).apply();
    }

    private synchronized boolean isConfigUpdateNeeded()
    {
        return this.prefs.getBoolean(bcpUpdateNeededKey, false);
    }

    synchronized void setConfigContent(String content)
    {
        this.prefs.edit().putString(bcpContentKey, content).apply();
    }

    synchronized void setResourceUpdateNeeded(boolean boolValue)
    {
        this.prefs.edit().putBoolean(brpUpdateNeededKey, boolValue).apply();
    }

    private synchronized boolean isResourceUpdateNeeded()
    {
        return this.prefs.getBoolean(brpUpdateNeededKey, false);
    }

    private synchronized String getConfigContent()
    {
        return this.prefs.getString(bcpContentKey, "");
    }

    final synchronized void setResourceContent(String content)
    {
        this.prefs.edit().putString(brpContentKey, content).apply();
    }


    private synchronized String getResourceContent()
    {
        return this.prefs.getString(brpContentKey, "");
    }

    /**
     * Only JsonSyntaxException is caught and logged; any other Gson exception propagates to the
     * caller.
     */
    private <T> T parseJson(String json, Class<T> classOfT)
    {
        T result = null;
        try {
            result = (new Gson()).fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            Logger.error(logTag, "Exception occured while parse branding package: " +
                    e.getClass().getName() + "(" + e.getMessage() + ")");
        }
        return result;
    }

    private String toJson(Object value)
    {
        return (new Gson()).toJson(value);
    }


    private void notifyPackageChanged(int packageType)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("psl.intent.extra.BRANDING_PACKAGE_CHANGED", packageType);
        Event.fireEventWithData("psl.intent.action.PRODUCT_CONTEXT_CHANGED", bundle);
    }

    /**
     * Publishes the result's name under the branding-update-complete testing key on the testing
     * action.
     */
    private void broadcastUpdateResult(UpdateResult result)
    {
        Bundle bundle = new Bundle();
        bundle.putString(Event$TestingEventType.BrandingUpdateComplete.toString(), result.toString());
        Event.fireEventWithData("psl.intent.action.testing", bundle);
    }




    public void onNetworkConnected()
    {
        Logger.debug(logTag, "Network connected. Try updating branding package.");
        updateBranding();
    }


    /**
     * An app update re-fetches only the resource package, since its path depends on the app
     * version; nothing happens without a configuration URL.
     */
    public void onAppUpdated()
    {
        if (!TextUtils.isEmpty(configUrl)) {
            Logger.debug(logTag, "App replaced/updated. Try updating branding package.");
            setResourceUpdateNeeded(true);
            updateBranding();
        }
    }

    /**
     * Reset must come before the flags are set, because resetBranding clears both flags and would
     * otherwise undo the config request. It also cancels running tasks, so the following
     * updateBranding is not skipped as already running.
     */
    public void onLicenseChanged()
    {
        LicenseInfo licenseInfo = ProductManager.getInstance().getLicenseInfo();

        // Only update branding when the license is valid
        if (licenseInfo.hasLicense() && licenseInfo.isValid()) {
            Logger.debug(logTag, "License change detected and the license is valid. Try updating branding package.");
            // A stored package whose URL differs from the current license URL is discarded, as is
            // everything when the license has no URL.
            if (TextUtils.isEmpty(configUrl) || !configUrl.equals(configPackage.url)) {
                Logger.debug(logTag, "BCP URL (CONTURL in SAS license response) is empty. This license has no Branding Packages, " +
                        "or the URL has been changed, clear the cached branding packages first");
                resetBranding();
            }
            if (!TextUtils.isEmpty(configUrl)) {
                // When the license changed, Do not retrigger BRP update, only BCP update needed.
                setResourceUpdateNeeded(false);
                setConfigUpdateNeeded(true);
                updateBranding();
            }
        } else {
            String message = "License change detected and the license is invalid. Abort updating branding packages. Product state: " + new ProductState().getState();
            Logger.info(logTag, message);
        }

    }

    /**
     * Items map full keys (package name plus item path) to values; url records where the package
     * was fetched from.
     */
    class BrandingConfigurationPackage
    {
        /**
         * item key, item value mapping
         */
        private Map<String, String> items;
        public String url;

        public String getItemByKey(String key)
        {
            // Returns "" only when the map is absent; a key missing from an existing map returns
            // null, which the lookup methods treat as empty.
            return items != null ? items.get(key) : "";
        }

        public void clear()
        {
            if (items != null) {
                this.items.clear();
            }
            this.url = null;
        }
    }

    class BrandingResourcePackage
    {
        /**
         * resource id, resource value mapping
         */
        private Map<String, String> items;
        private int version;
        public String url;

        public String getItemByKey(String key)
        {
            return items != null ? this.items.get(key) : "";
        }

        public int getVersion()
        {
            return this.version;
        }

        public void clear()
        {
            // Resets the version to 0 along with the URL and items.
            this.version = 0;
            this.url = null;
            if (items != null) {
                this.items.clear();
            }
        }
    }

    enum UpdateResult
    {
        Succeeded,
        Failed,
        Cancelled,
        AlreadyUpToDate
    }
}
