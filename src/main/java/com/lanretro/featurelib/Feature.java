/*
 * Base type for a pluggable feature. The App's FeatureController holds a map of these, and App
 * asks each one about fragments, URIs and configuration changes. Subclasses override the hooks
 * they support, and the defaults here report nothing (false, 0 or null). Creation state follows
 * onCreate and onDestroy. Configuration metadata is injected through setMetaData, which must
 * happen before the status and config-change checks can run.
 */
package com.lanretro.featurelib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lanretro.feature.psl.CheckResult;

import java.util.List;

/**
 * Base class for all features.
 */
public abstract class Feature {
    /**
     * Fragment-type ids that App passes to hasFragmentInfo and getFragmentInfo;
     * App.createFragmentIntent uses 7 as its fixed type.
     */
    public static final int FRAGMENT_TYPE_DASHBOARD_TOP        = 1;
    public static final int FRAGMENT_TYPE_DASHBOARD_TOP_CARDS  = 2;
    public static final int FRAGMENT_TYPE_DASHBOARD_REPORT_CARD = 3;
    public static final int FRAGMENT_TYPE_SECURITY             = 4;
    public static final int FRAGMENT_TYPE_WEB                  = 5;
    public static final int FRAGMENT_TYPE_DEVICE               = 6;
    public static final int FRAGMENT_TYPE_MY_NORTON            = 7;
    public static final int FRAGMENT_TYPE_NAVIGATION_DRAWER    = 8;
    public static final int FRAGMENT_TYPE_SETTINGS             = 9;
    public static final int FRAGMENT_TYPE_HELP                 = 10;
    public static final int FRAGMENT_TYPE_PREMIUM_SHOWCASE     = 11;
    public static final int FRAGMENT_TYPE_MAIN_UI_POPUP        = 12;
    public static final int FRAGMENT_TYPE_SYNC_SETTINGS        = 13;

    /**
     * Of these actions, this class itself sends only the badge-count and app-shortcut updates.
     */
    public static final String INTENT_ACTION_SHOW_POPUP_FRAGMENT = "mobileSecuritySdk.intent.action.SHOW_POPUP_FRAGMENT";
    public static final String INTENT_ACTION_UPDATE_DASHBOARD_TOP_FRAGMENT = "mobileSecuritySdk.intent.action.UPDATE_DASHBOARD_TOP_FRAGMENT";
    public static final String INTENT_ACTION_UPDATE_DASHBOARD_REPORT_CARD = "mobileSecuritySdk.intent.action.UPDATE_DASHBOARD_REPORT_CARD";
    public static final String INTENT_ACTION_UPDATE_BADGE_COUNT = "mobileSecuritySdk.intent.action.UPDATE_BADGE_COUNT";
    public static final String INTENT_ACTION_UPDATE_APP_SHORTCUTS = "mobileSecuritySdk.intent.action.UPDATE_APP_SHORTCUTS";

    public static final String EXTRA_BADGE_TYPE = "mobileSecuritySdk.intent.extra.EXTRA_BADGE_TYPE";

    private FeatureConfig mMetaData;
    /**
     * Reflects only onCreate and onDestroy; a subclass override that skips super leaves isCreated
     * wrong.
     */
    private boolean mCreated;

    public final Context mContext;

    public Feature(@NonNull Context context) {
        mContext = context;
    }

    @CallSuper
    public void onCreate() {
        mCreated = true;
    }

    @CallSuper
    public void onDestroy() {
        mCreated = false;
    }

    public final boolean isCreated() {
        return mCreated;
    }

    @CallSuper
    public void onConfigurationChanged(Configuration newConfig) {
        // Do nothing
    }

    public LiveUpdateRunner getLuPatcher() {
        return null;
    }

    /**
     * The default reports no badge for any badge type.
     */
    public int getBadgeCount(int badgeType) {
        return 0;
    }

    /**
     * Sends the broadcast to update the app shortcuts.
     */
    public void notifyAppShortcutsUpdate() {
        Intent shortcutUpdateIntent = new Intent(INTENT_ACTION_UPDATE_APP_SHORTCUTS);
        // LocalBroadcastManager delivers only to receivers registered with it inside this app
        // process, not through the system.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.sendBroadcast(shortcutUpdateIntent);
    }

    /**
     * Sends the broadcast to update the app badge count.
     * @param badgeCountType the type of badge count
     */
    public void notifyBadgeUpdate(int badgeCountType) {
        Intent badgeUpdateIntent = new Intent(INTENT_ACTION_UPDATE_BADGE_COUNT);
        // Receivers read the badge type from EXTRA_BADGE_TYPE to know which count to refresh.
        badgeUpdateIntent.putExtra(EXTRA_BADGE_TYPE, badgeCountType);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.sendBroadcast(badgeUpdateIntent);
    }

    public boolean hasFragmentInfo(int fragmentType) {
        return false;
    }

    /**
     * An implementation that supports the type appends entries to outFragmentInfo and returns
     * true; App sorts the list only when at least one feature returns true.
     */
    public boolean getFragmentInfo(int fragmentType, @NonNull List<FragmentInfo> outFragmentInfo) {
        return false;
    }

    public boolean handleShortcut(@NonNull Uri uri) {
        return false;
    }

    /**
     * Package-private, so only code in com.lanretro.featurelib can set the metadata that
     * getFeatureStatus and hasConfigChanged dereference.
     */
    void setMetaData(FeatureConfig metaData) {
        mMetaData = metaData;
    }

    public FeatureConfig getMetaData() {
        return mMetaData;
    }

    public ShortcutInfo getAppShortcutInfo() {
        return null;
    }

    public CheckResult getFeatureStatus(String overrideKey) {
        // Requires setMetaData to have been called with a config that has a PSL config; the
        // override key is looked up there.
        return getMetaData().getPslConfig().findEntry(overrideKey);
    }

    public boolean hasConfigChanged(@NonNull Intent intent) {
        // TextUtils.equals treats two nulls as equal, so a metadata name of null matches an intent
        // without the extra.
        return TextUtils.equals( mMetaData.name,
            intent.getStringExtra("psl.intent.extra.FEATURE_CONFIG_CHANGED_NAME"));
    }
}
