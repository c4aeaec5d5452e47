/*
 * Keeps two cached branding packages: a configuration package and a resource package. Each is a
 * JSON key/value map restored from BrandingSettings at construction, or an empty package when the
 * text is absent or unparsable. Lookups build keys from the app's package name plus an item name
 * and an optional profile suffix, preferring the profiled key and falling back to the plain one.
 * Network and app-update events call downloadConfigurationPackage, which queues Volley GET
 * requests when online and when the settings flags ask for them: the configuration file at a URL
 * built from license data, and the resource file at a URL read from the cached configuration. Both
 * downloads share one request queue and one tag, so refreshContentUrl can cancel them together
 * when the license-derived URL changes, then clear caches and flags, broadcast the change and
 * start over.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.SymLogger;

import java.util.Map;

/**
 * Holds mutable state shared by the lookup and download methods: both packages and the request
 * queue; the Volley listeners are handed this instance.
 */
@SuppressWarnings({"WeakerAccess","Convert2Diamond"})
final class Branding {

    // Never null after construction, since a failed parse is replaced by an empty package; its url
    // is compared with the current content URL in refreshContentUrl.
    @VisibleForTesting
    BrandingConfigurationPackage configurationPackage;
    // Never null after construction; it supplies the logo, portal and support entries.
    @VisibleForTesting
    BrandingResourcePackage resourcePackage;
    final Context context;
    // Persists both raw package texts and the two update-needed flags that gate the downloads.
    final BrandingSettings settings;
    // Created lazily by whichever download runs first and set back to null by stopRequestQueue, so
    // the next download builds a fresh queue.
    private com.android.volley.RequestQueue requestQueue;

    // Reads only the cached JSON of both packages from settings; nothing is fetched here, so
    // lookups right after construction see only what an earlier run stored.
    Branding(@NonNull Context context) {
        this.context = context;
        this.settings = ServiceLocator.getInstance().createBrandingPrefs(this.context);

        // Load cached configuration
        this.configurationPackage = parseJson(this.settings.getBcpContent(), BrandingConfigurationPackage.class);
        // parseJson gives null for absent content or a syntax error; an empty package keeps later
        // getItemByKey calls from dereferencing null.
        if (this.configurationPackage == null) {
            this.configurationPackage = new BrandingConfigurationPackage();
        }

        // Load cached resources
        this.resourcePackage = parseJson(this.settings.getBrpContent(), BrandingResourcePackage.class);
        if (this.resourcePackage == null) {
            this.resourcePackage = new BrandingResourcePackage();
        }
    }

    // Builds the configuration file URL from the license: a fixed base, then "_vendorId" and
    // "_puid" when each is non-empty, then ".bcp". Vendor id V1 and puid P2 give a name ending
    // "nms_V1_P2.bcp"; with both empty it ends "nms.bcp". A change in either value changes the
    // URL, which refreshContentUrl relies on.
    @NonNull
    @VisibleForTesting
    private static String getContentUrl() {
        LicenseHelper licenseHelper = ServiceLocator.getInstance().getLicenseInfo();
        String vendorId = licenseHelper.getVendorId();
        String puid = licenseHelper.getPuid();
        StringBuilder builder = new StringBuilder();
        builder.append("https://static.cdn.example/static/cloudconnect/client/nms/nms");
        if (!TextUtils.isEmpty(vendorId)) {
            builder.append("_").append(vendorId);
        }
        if (!TextUtils.isEmpty(puid)) {
            builder.append("_").append(puid);
        }
        builder.append(".bcp");

        SymLogger.debug("Branding", "content url: " + builder.toString());
        return builder.toString();
    }

    // Joins two configuration entries: the "brandserver" base and the "android.brp" path for the
    // running app's major-minor-patch version. If the package info lookup fails, the version stays
    // "0" and the key becomes "0-0-0".
    @VisibleForTesting
    final String buildPackageUrl(@NonNull Context context) {
        String appVersionName = "0";
        try {
            PackageManager mgr = context.getPackageManager();
            appVersionName = mgr.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // no-op
        }

        // re-format version code to be used in resource file name. e.g. 5.2.4.2092 -> 5-2-4
        String majorVer = "0";
        String minorVer = "0";
        String patchVer = "0";
        // Missing parts stay "0": "7" gives "7-0-0", "5.2" gives "5-2-0", and anything past the
        // third part is dropped.
        String[] parts = appVersionName.split("\\.");
        int count = parts.length;
        if (count > 0) {
            majorVer = parts[0];
            if (count >= 2) {
                minorVer = parts[1];
                if (count >= 3) {
                    patchVer = parts[2];
                }
            }
        }
        String verKey = majorVer + "-" + minorVer + "-" + patchVer;

        // With no configuration entries both lookups return "", so the result is an empty string
        // rather than null.
        String serverBase = getConfigurationItem("brandserver", (String) null);
        // The version key acts as a profile: for package com.x this tries
        // "com.x.android.brp.5-2-4" first and falls back to "com.x.android.brp".
        String packageUrl = getConfigurationItem("android.brp", verKey);
        return serverBase + packageUrl;
    }

    // When offline, nothing is queued and both flags stay as they were, so a later
    // onNetworkConnected tries again. Otherwise each request is queued only when its own settings
    // flag asks for an update; this method reads the flags but never clears them.
    @VisibleForTesting
    private void downloadConfigurationPackage(String url) {
        // No network, return;
        if (!PslUtils.isNetworkAvailable(this.context)) {
            return;
        }

        boolean downloadConfiguration = this.settings.isBcpUpdateNeeded();
        if (downloadConfiguration) {
            // A queue that is already running is reused. The resource download below shares it
            // when both run.
            if (requestQueue == null) {
                requestQueue = ServiceLocator.getInstance().createVolleyQueue(this.context, 1);
                requestQueue.start();
            }

            // Success and failure go to listener objects given this instance and the URL, so any
            // handling of the downloaded package happens there.
            GsonRequest<BrandingConfigurationPackage> request =
                    new GsonRequest<BrandingConfigurationPackage>(
                            Request.Method.GET,
                            url,
                            null,
                            null,
                            30_000,
                            BrandingConfigurationPackage.class,
                            new BrandingConfigurationListener(this, url),
                            new BrandingConfigurationErrorListener(this, url)
                    );
            // Volley's DefaultRetryPolicy with a 30 s timeout, 3 retries and multiplier 1 doubles
            // the timeout on each retry: up to four attempts, at 30, 60, 120 and 240 seconds.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30_000, 3, 1.f));
            // The shared tag lets refreshContentUrl cancel configuration and resource requests
            // with one cancelAll call.
            request.setTag("BrandingDownload");
            requestQueue.add(request);
        }

        boolean downloadResource = this.settings.isBrpUpdateNeeded();
        if (downloadResource) {
            // The resource URL comes from the configuration currently cached, not from the request
            // just queued, which completes asynchronously.
            downloadResourcePackage(buildPackageUrl(this.context));
        }
    }

    // Looks up "package.item", then "package.item.profile" when a profile is given. It returns the
    // profiled value if non-empty, else the plain value, else "", so the result is never null.
    // With a null profile both lookups use the same key.
    private String getConfigurationItem(String item, String profile) {
        SymLogger.debug("Branding",
                "Get branding configuration. item: " + item + " extra: " + profile);

        String baseKey = this.context.getPackageName() + "." + item;

        String basicValue = this.configurationPackage.getItemByKey(baseKey);

        if (!TextUtils.isEmpty(profile)) {
            baseKey = baseKey + "." + profile;
        }

        // Read value from profile if provided, otherwise fall back to basic key/value pair.
        String value = this.configurationPackage.getItemByKey(baseKey);
        value = TextUtils.isEmpty(value) ? basicValue : value;
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // Same lookup and fallback rules as getConfigurationItem, applied to the resource package.
    private String getResourceItem(String item, String profile) {
        SymLogger.debug("Branding",
                "Get branding resource. item: " + item + " extra: " + profile);

        String baseKey = this.context.getPackageName() + "." + item;

        String basicValue = this.resourcePackage.getItemByKey(baseKey);

        if (!TextUtils.isEmpty(profile)) {
            baseKey = baseKey + "." + profile;
        }

        // Read value from profile if provided, otherwise fall back to basic key/value pair.
        String value = this.resourcePackage.getItemByKey(baseKey);
        value = TextUtils.isEmpty(value) ? basicValue : value;
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // Joins the configuration's server base with the resource logo path. With hd true,
    // "partner.logourl.hd" is preferred and "partner.logourl" is the fallback; a missing part
    // contributes "".
    final String getLogoUrl(boolean hd) {
        String serverBase = getConfigurationItem("brandserver", (String) null);
        String profile = hd ? "hd" : null;
        String logoPath = getResourceItem("partner.logourl", profile);
        return serverBase + logoPath;
    }

    final String getPortalUrl() {
        return getResourceItem("partner.portalurl", null);
    }

    final String getSupportUrl() {
        return getResourceItem("partner.supporturl", null);
    }

    // Unlike downloadConfigurationPackage, this checks neither network nor flags, so the caller
    // decides whether a download is wanted. A queue created here uses the application context.
    @VisibleForTesting
    final void downloadResourcePackage(String url) {
        if (requestQueue == null) {
            requestQueue = ServiceLocator.getInstance()
                    .createVolleyQueue(this.context.getApplicationContext(), 1);
            requestQueue.start();
        }

        GsonRequest<BrandingResourcePackage> request =
                new GsonRequest<>(
                        Request.Method.GET,
                        url,
                        null,
                        null,
                        30_000,
                        BrandingResourcePackage.class,
                        new BrandingResourceListener(this, url),
                        new BrandingResourceErrorListener(this, url)
                );
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30_000, 3, 1.f));
        request.setTag("BrandingDownload");
        requestQueue.add(request);
    }

    // Does not call cancelAll itself; refreshContentUrl does that before stopping.
    final void stopRequestQueue() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    // Only JsonSyntaxException is caught and logged. Returning null then matches what Gson gives
    // for null content, so callers treat both as no cached package.
    private static <T> T parseJson(String content, Class<T> clazz) {
        try {
            return new com.google.gson.Gson().fromJson(content, clazz);
        } catch (JsonSyntaxException ex) {
            SymLogger.error("Branding",
                    "Exception occured while parse branding package: " +
                            ex.getClass().getName() +
                            "(" + ex.getMessage() + ")"
            );
            return null;
        }
    }

    // Broadcasts the product-context-changed action with the given type as an extra;
    // refreshContentUrl sends 1 after clearing both packages.
    private void notifyPackageChanged(int type) {
        Bundle extras = new Bundle();
        extras.putInt("psl.intent.extra.BRANDING_PACKAGE_CHANGED", type);
        ServiceLocator.getInstance().createPslBroadcaster()
                .send(this.context,"psl.intent.action.PRODUCT_CONTEXT_CHANGED", extras);
    }

    // Network state was changed, try download branding packages if update is needed.
    final void onNetworkConnected() {
        SymLogger.debug("Branding", "Network connected. Try updating branding package.");

        // Whether the configuration and resource requests are queued depends only on the flags
        // already stored in settings.
        downloadConfigurationPackage(getContentUrl());
    }

    // App was updated, try download resource package
    final void onAppUpdated() {
        SymLogger.debug("Branding", "App replaced/updated. Try updating branding package.");

        // We need to ensure the check logic will ALWAYS trigger resource download.
        // The download will still perform a test on network connection.
        this.settings.setBrpUpdateNeeded(true);

        // Because the resource flag was forced true just above, the resource request is queued
        // whenever the device is online, even if the configuration needs no update.
        downloadConfigurationPackage(getContentUrl());
    }

    // Re-fetches the branding packages when the content URL no longer matches the cached one.
    final void refreshContentUrl() {
        String newUrl = getContentUrl();
        // configurationPackage.url is null after clear() or if never set, so any newly built URL
        // then counts as changed.
        if (!newUrl.equals(this.configurationPackage.url)) {
            SymLogger.debug("Branding", "The content URL has been changed, clear the cached branding packages first");

            // Cancel pending downloads and stop the queue.
            if (this.requestQueue != null) {
                this.requestQueue.cancelAll("BrandingDownload");
                this.stopRequestQueue();
            }

            // flush the cached configurations and resources.
            this.configurationPackage.clear();
            this.resourcePackage.clear();

            // Reset flags
            this.settings.setBcpUpdateNeeded(false);
            this.settings.setBrpUpdateNeeded(false);

            // Flush the cached content
            this.settings.setBcpContent("");
            this.settings.setBrpContent("");

            // Notify client
            notifyPackageChanged(1);

            // Try perform actual download
            this.settings.setBcpUpdateNeeded(true);
            // The new URL is passed directly rather than rebuilt from the license.
            downloadConfigurationPackage(newUrl);

            SymLogger.debug("Branding", "start updating branding packages from new content URL: " + newUrl);
        } else {
            SymLogger.debug("Branding", "License change does not change content url. Skip updating branding packages.");
        }
    }

    private String toJson(Object object) {
        return new com.google.gson.Gson().toJson(object);
    }

    // Gson fills url and items from the package JSON; items may be absent.
    public class BrandingConfigurationPackage {
        public String url;
        private Map<String, String> items;

        /**
         * Returns "" when the map is absent but null when the map lacks the key;
         * getConfigurationItem and getResourceItem treat both as empty.
         */
        public String getItemByKey(String key) {
            return this.items != null ? this.items.get(key) : "";
        }

        // Drops the cached items and the URL.
        public void clear() {
            if (this.items != null) {
                this.items.clear();
            }
            this.url = null;
        }
    }

    // Same shape as the configuration package, plus a version number that clear() resets to 0.
    public class BrandingResourcePackage {
        public String url;
        private int version;
        private Map<String, String> items;

        public String getItemByKey(String key) {
            return this.items != null ? this.items.get(key) : "";
        }

        public int getVersion() {
            return this.version;
        }

        // Resets the version and drops the cached items and the URL.
        public void clear() {
            this.version = 0;
            this.url = null;
            if (items != null) {
                items.clear();
            }
        }
    }
}
