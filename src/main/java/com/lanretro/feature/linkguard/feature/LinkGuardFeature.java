package com.lanretro.feature.linkguard.feature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.feature.linkguard.internal.core.LinkGuardManager;
import com.lanretro.feature.linkguard.internal.core.SystemEventReceiver;
import com.lanretro.feature.linkguard.internal.ui.EntryFragment;
import com.lanretro.feature.linkguard.internal.ui.HelpFragment;
import com.lanretro.feature.linkguard.internal.ui.LinkGuardUiManager;
import com.lanretro.feature.linkguard.internal.ui.UiFactory;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * Feature entry point for link guard. It tracks the feature status against the license state and
 * refreshes the UI when that status changes.
 */
public class LinkGuardFeature extends Feature
{
    private static final String TAG = "LinkGuardFeature";

    private static final String
            FEATURE_PREFERENCES = LinkGuardFeature.class.getSimpleName() + ".preferences";

    /**
     * Feature status received from link guard callback.
     */
    public static final int STATUS_STARTED = 0;
    public static final int STATUS_STOPPED = 1;
    public static final int STATUS_DISABLED = 2;
    public static final int STATUS_HIDDEN = 3;
    public static final int STATUS_NEED_FIX = 4;
    public static final int STATUS_NA = -1;
    private static final int ENTRY_UI_FRAGMENT_PRIORITY = 10;
    private static final int HELP_UI_FRAGMENT_PRIORITY = 700;

    public static final String INTENT_LINK_GUARD_UI_REFRESH =
        "intent.action.LINK_GUARD_UI_REFRESH";
    public static final String FEATURE_STATUS_EXTRA =
        "linkguard.feature.extra.FEATURE_STATUS";
    private static final String ALARM_DEFAULT_BROWSER_CHECK =
        "alarm.default.browser.check";
    private static final String PACKAGE_DATA_SCHEME = "package";

    public static final String LINKGUARD_LICENSE_ID = "lg_license_id";

    private LinkGuardManager mCore;
    private LinkGuardUiManager mUi;
    private LinkGuardFeature$CoreEventReceiver mCoreEventReceiver;
    private LinkGuardFeature$PslEventReceiver mPslReceiver;
    private SystemEventReceiver mSystemEventReceiver;
    /**
     * STATUS_NA until the first status arrives from the core or from the license check.
     */
    private int mFeatureStatus = STATUS_NA;

    public LinkGuardFeature(@NonNull Context context)
    {
        super(context);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Application context is used so that long-lived managers do not hold an activity.
        mCore = UiFactory.getInstance().getCoreService(mContext.getApplicationContext());
        mUi = UiFactory.getInstance().getUiManager(mContext.getApplicationContext());

        // Each receiver is stored in its field so that onDestroy can unregister the same instance.
        mCoreEventReceiver = getCoreEventReceiver();
        mPslReceiver = getPslReceiver();
        UiFactory.getInstance().createCoreManager(mContext).registerReceiver(mCoreEventReceiver);
        LocalBroadcastManager.getInstance(mContext)
                .registerReceiver(mPslReceiver, LinkGuardFeature$PslEventReceiver.buildIntentFilter());

        registerSystemEventReceiver();
    }

    /**
     * Creates and stores a new CoreEventReceiver
     *
     * @return CoreEventReceiver
     */
    @VisibleForTesting()
    public LinkGuardFeature$CoreEventReceiver getCoreEventReceiver()
    {
        mCoreEventReceiver = new LinkGuardFeature$CoreEventReceiver(this);
        return mCoreEventReceiver;
    }

    /**
     * Creates and stores a new PslEventReceiver
     *
     * @return PslEventReceiver
     */
    @VisibleForTesting()
    public LinkGuardFeature$PslEventReceiver getPslReceiver()
    {
        mPslReceiver = new LinkGuardFeature$PslEventReceiver(this);
        return mPslReceiver;
    }

    @Override
    public void onDestroy()
    {
        mCore = null;
        UiFactory.getInstance().createCoreManager(mContext).unregisterReceiver(mCoreEventReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mPslReceiver);
        mCoreEventReceiver = null;
        mPslReceiver = null;

        // Unregistering throws if registerSystemEventReceiver never ran, so onCreate must have
        // completed first.
        mContext.unregisterReceiver(mSystemEventReceiver);
        mSystemEventReceiver = null;

        super.onDestroy();
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public boolean hasFragmentInfo(int id)
    {

        int licenseState = UiFactory.getInstance().getFeatureStatus(mContext,
                LINKGUARD_LICENSE_ID);

        // License state 2 hides the feature, so it offers no fragments.
        if (2 == licenseState)
        {
            return false;
        }

        // 5 is the entry fragment slot, 10 the help fragment slot
        switch (id)
        {
            case 5:
            case 10:
                return true;
        }
        return false;
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public boolean getFragmentInfo(int id, @NonNull List<FragmentInfo> infos)
    {
        // The same license gate as hasFragmentInfo applies, so a hidden feature adds nothing to
        // the list.
        if (!hasFragmentInfo(id))
        {
            return false;
        }

        switch (id)
        {
            case 5:
                return infos.add(new FragmentInfoBuilder(EntryFragment.class.getName())
                    .setOrder(ENTRY_UI_FRAGMENT_PRIORITY).build());
            case 10:
                return infos.add(new FragmentInfoBuilder(HelpFragment.class.getName())
                    .setOrder(HELP_UI_FRAGMENT_PRIORITY).build());
        }
        return false;
    }

    public int getFeatureStatus()
    {
        return mFeatureStatus;
    }

    @Override
    public boolean handleShortcut(@NonNull Uri id)
    {
        int licenseState = UiFactory.getInstance().getFeatureStatus(mContext,
                LINKGUARD_LICENSE_ID);

        // License state 2 drops the shortcut, state 1 redirects it to a fragment intent, and any
        // other state opens the home screen.
        if (2 == licenseState)
        {
            SymLogger.debug(
                    TAG,
                    "Cannot process feature shortcut since call blocking feature is hidden"
            );
            return false;
        }
        else if (1 == licenseState)
        {
            SymLogger.debug(
                    TAG,
                    "Redirecting feature shortcut to get norton since call "
                            + "blocking feature is disabled"
            );
            Intent intent = App.fromContext(mContext).createFragmentIntent(
                    "#LinkGuard #Shortcut").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        }
        else
        {
            Intent intent = new HomeIntentBuilder(mContext.getApplicationContext())
                    .createHomeIntent(id);
            mContext.startActivity(intent);

            return true;
        }
    }

    private void refreshUI()
    {
        SymLogger.debug(TAG, "Refresh UI");

        Intent intent = new Intent(INTENT_LINK_GUARD_UI_REFRESH);
        intent.putExtra(FEATURE_STATUS_EXTRA, mFeatureStatus);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @VisibleForTesting
    void toggleLinkGuardForPsl()
    {
        boolean isPslEnabled = UiFactory.getInstance().getFeatureStatus(mContext,
                LINKGUARD_LICENSE_ID) == 0;

        // Link guard is switched off through core action 0 whenever the license is not state 0.
        if (!isPslEnabled)
        {
            mCore.takeAction(
                    0,
                    Boolean.FALSE,
                    null
            );
        }
    }

    final void refreshFeatureStatusForPsl()
    {
        mCore.takeAction(
                1,
                null,
                new FeatureStatusCallback(this)
        );
    }

    @VisibleForTesting
    void refreshFeatureStatus(int status)
    {
        // Listeners are notified only when the effective status changes.
        int oldStatus = mFeatureStatus;

        int licenseState = UiFactory.getInstance().getFeatureStatus(mContext,
                LINKGUARD_LICENSE_ID);

        // The core-reported status applies only under license state 0; otherwise the license
        // forces DISABLED (1) or HIDDEN (other).
        if (licenseState == 0)
        {
            mFeatureStatus = status;
        }
        else if (1 == licenseState)
        {
            mFeatureStatus = STATUS_DISABLED;
        }
        else
        {
            mFeatureStatus = STATUS_HIDDEN;
        }

        if (oldStatus != mFeatureStatus)
        {
            refreshUI();
        }
    }

    @VisibleForTesting
    void reset()
    {
        // Stored feature preferences are cleared before the managers are recreated, so the new
        // ones start without old data.
        mContext.getSharedPreferences(FEATURE_PREFERENCES, Context
                .MODE_PRIVATE)
                .edit().clear().apply();

        mCore.destroy();
        mUi.destroy();

        mCore = UiFactory.getInstance().getCoreService(mContext.getApplicationContext());
        mUi = UiFactory.getInstance().getUiManager(mContext.getApplicationContext());

        // Status goes back to NA so that the next reported status always counts as a change and
        // refreshes the UI.
        mFeatureStatus = STATUS_NA;
        refreshFeatureStatusForPsl();
    }

    @VisibleForTesting
    public void registerSystemEventReceiver()
    {
        mSystemEventReceiver = UiFactory.getInstance().createSystemEventReceiver();
        IntentFilter filter = UiFactory.getInstance().createIntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(ALARM_DEFAULT_BROWSER_CHECK);
        // The package data scheme is added to the shared filter, so the alarm action matches only
        // intents that carry package data.
        filter.addDataScheme(PACKAGE_DATA_SCHEME);
        mContext.registerReceiver(mSystemEventReceiver, filter);
    }
}
