/*
 * Sends screen states and user actions to the Adobe Mobile analytics SDK after rewriting each
 * caller's map: keys get a namespace prefix, values become strings, and product, device and app
 * fields are added. The constructor registers lifecycle callbacks and fetches the visitor ID only
 * when the config is enabled, and each tracking method returns at once otherwise. VisitorIdTask
 * fetches the visitor ID and stores it in shared preferences, which trackState reads back, so
 * states sent before that task finishes carry an empty ID. Callers set product state and days
 * left, and both are attached to every later event.
 */
package com.lanretro.mobilesecuritysdk.analytics.adobe;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.lanretro.android.deviceid.DeviceUuid;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.feature.psl.ProductInfo;
import com.lanretro.featurelib.App;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

final class AdobeTracker {
    final Context context;
    private final AdobeAppConfig config;
    /**
     * Non-null while a fetch is pending; VisitorIdTask clears it on completion, and fetchVisitorId
     * checks it so that a second task is not started.
     */
    VisitorIdTask visitorTask;
    /**
     * Full name of the last state sent, reported as the previous page of the next state; null
     * before the first one.
     */
    private String previousPageName;
    private String productState;
    private String subscriptionDaysLeft;

    AdobeTracker(@NonNull final Context context,
                 @NonNull final AdobeAppConfig config) {

        // Keeps the application context so the tracker doesn't hold an activity; the cast to
        // Application below relies on this.
        this.context = context.getApplicationContext();
        this.config = config;

        Config.setContext(this.context);
        Config.setDebugLogging(Boolean.valueOf(!Log.isLoggable("SymantecLog",
                                                               Log.DEBUG)));

        if (this.config.enabled) {
            fetchVisitorId();

            ((Application) this.context).registerActivityLifecycleCallbacks(
                new ActivityLifecycleListener(this));
        }

    }

    final void trackState(
        @NonNull final String stateName,
        @NonNull final Map<String, Object> data) {

        if (!config.enabled) {
            return;
        }

        String updatedName = config.appName + ":" + stateName;
        // Must run before addCommonParams, whose keys already carry the prefix and would otherwise
        // be prefixed twice; it rewrites the caller's map in place.
        prefixKeys(data);

        // Add product info inside data
        addCommonParams(data);

        // Populate the visitor ID if it is not ready yet.
        if (TextUtils.isEmpty(getStoredVisitorId("visitor_id"))) {

            // The fetch is asynchronous, so this call still sends the empty stored value below.
            fetchVisitorId();
        }

        data.put("nortonAnalytics.content_type", config.contentType);
        data.put("nortonAnalytics.site_section", config.siteSection);
        data.put("nortonAnalytics.visitorid",
                 getStoredVisitorId("visitor_id"));
        data.put("nortonAnalytics.pagename", updatedName);
        data.put("nortonAnalytics.previous_pagename", previousPageName);

        Analytics.trackState(updatedName, data);

        previousPageName = updatedName;
    }

    final void trackAction(
        @NonNull final String actionName,
        @NonNull final Map<String, Object> data) {

        if (!config.enabled) {
            return;
        }

        prefixKeys(data);

        // Add product info inside data
        addCommonParams(data);
        // Unlike trackState, actions carry no visitor ID or page-name fields.
        String updatedName = config.appName + ":" + actionName;

        Analytics.trackAction(updatedName, data);
    }

    final void setProductState(String productState){
        this.productState = productState;
    }

    final void setSubscriptionDaysLeft(String subscriptionDaysLeft){
        this.subscriptionDaysLeft = subscriptionDaysLeft;
    }

    final void trackIntent(@NonNull Intent intent) {
        if (!config.enabled) {
            return;
        }

        Analytics.processReferrer(context, intent);
    }

    private void addCommonParams(@NonNull Map<String, Object> data) {
        // Product info is rebuilt on every event rather than kept, so a change such as the login
        // state appears in the next event.
        PslInitializer pslInitializer = new PslInitializer();
        ProductInfo productInfo = pslInitializer.createProductInfo();

        data.put("nortonAnalytics.userid",
                 nonEmptyOrDefault(productInfo.getGuid()));
        data.put("nortonAnalytics.psn",
                 nonEmptyOrDefault(productInfo.getPsn()));
        data.put("nortonAnalytics.local_mid",
                 DeviceUuid.getInstance().getDeviceUuid());
        data.put("nortonAnalytics.partner",
                 nonEmptyOrDefault(productInfo.getTid()) + " - " + nonEmptyOrDefault(productInfo.getPartUnitId()));
        data.put("nortonAnalytics.language",
                 getLanguage2());
        data.put("nortonAnalytics.olp_sku",
                 nonEmptyOrDefault(productInfo.getSkuPrimary()));
        // This value, like the product state, days left, login state and device ID, goes in
        // without the placeholder and so may be null.
        data.put("nortonAnalytics.olp_sku_type",
                 productInfo.getPlId());
        data.put("nortonAnalytics.product_state",
                 productState);
        data.put("nortonAnalytics.idp",
                 TextUtils.isEmpty(productInfo.getIdp()) ? "norton"
                                                         : productInfo.getIdp());
        data.put("nortonAnalytics.subscription_days_left",
                 subscriptionDaysLeft);
        data.put("nortonAnalytics.package_name",
                 context.getPackageName());
        data.put("nortonAnalytics.app_version",
                 App.fromContext(context).getAppVersion());
        data.put("nortonAnalytics.login_state",
                 productInfo.getLoginState());
    }

    private static void prefixKeys(
        @NonNull final Map<String, Object> data) {

        // Copying first lets the loop read the old entries while the same map is cleared and
        // refilled; for example {screen=null, count=3} becomes a prefixed screen key holding
        // "empty" and a prefixed count key holding "3".
        Map<String, Object> temp = new HashMap<String, Object>(data);
        data.clear();

        for (Map.Entry<String, Object> entry : temp.entrySet()) {
            data.put("nortonAnalytics." + entry.getKey(), stringOrEmpty(entry.getValue()));
        }
    }

    private static String getLanguage2() {
        String result;

        try {
            // Three-letter code such as "eng"; a locale without one throws, and the two-letter
            // code such as "en" is used instead.
            result = Locale.getDefault().getISO3Language();

        } catch (MissingResourceException e) {
            result = Locale.getDefault().getLanguage();

        }

        return result;
    }

    private static String stringOrEmpty(Object value) {
        String result;

        if (value != null) {
            result = value.toString();

        } else {
            result = "";
        }

        // So null and values whose text is empty both become the "empty" placeholder.
        result = nonEmptyOrDefault(result);

        return result;
    }

    private static String nonEmptyOrDefault(String value) {
        String result;

        if (!TextUtils.isEmpty(value)) {
            result = value;

        } else {
            result = "empty";
        }

        return result;
    }

    private String getStoredVisitorId(String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
            "adobe_shref_pref",
            Context.MODE_PRIVATE);

        // Returns an empty string when no ID has been stored yet, which trackState takes as the
        // cue to fetch.
        return sharedPreferences.getString(name, "");
    }

    private void fetchVisitorId() {
        // Skips starting a task while one is pending or running, so repeated events don't queue
        // duplicate fetches.
        if ((visitorTask != null) &&
            (visitorTask.getStatus() != AsyncTask.Status.FINISHED)) {

            return;
        }

        visitorTask = new VisitorIdTask(this);
        // Runs on the shared pool rather than the default serial executor, so it does not wait
        // behind other AsyncTasks in the app.
        visitorTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
