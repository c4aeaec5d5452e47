/*
 * Connects App Advisor to an accessibility service and keeps its Google Play monitoring in step
 * with the feature settings. On service connection and on every accessibility event,
 * isFeatureEnabled decides whether to initialize or to tear down. initialize builds the view
 * controller, registers an app store observer, reads the minimum Google Play version and
 * broadcasts an update; uninitialize undoes these. While initialized, each event updates the
 * activity tracker, resumes setup, may warn once about an unsupported Google Play version, and
 * uses scroll events to pause or resume the view manager. mInitialized is the shared flag that
 * keeps initialize and uninitialize paired.
 */
package com.lanretro.feature.appadvisor;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.view.accessibility.AccessibilityEvent;

import com.lanretro.accessibilityhelper.AccessibilityServiceListener;
import com.lanretro.accessibilityhelper.ActivityTracker;
import com.lanretro.android.appstoreanalyzer.AppStoreManager;
import com.lanretro.android.appstoreanalyzer.StoreConfigInfo;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService;
import com.lanretro.symlog.SymLogger;

/**
 * The accessibility listener used by App Advisor. We use the accessibility
 * service to check if the Google Play has an unsupported version and to
 * follow scrolling in Google Play.
 */
public class AccessibilityListener implements AccessibilityServiceListener{

	/**
	 * Set in onCreate and cleared in onDestroy; setEventsToService and the unsupported-version
	 * window and notification use it.
	 */
	ScanAccessibilityService mService;
	/**
	 * True only between initialize and uninitialize, so the observer is registered at most once
	 * per initialization.
	 */
	private boolean mInitialized = false;
	final Context mAppContext;
	ActivityTracker mActivityTracker = new ActivityTracker();
	private static final String TAG = "AccessibilityListener";
    /**
     * Stays 0 until initialize finds a store config; with 0, the check "mMinGooglePlayVersion >
     * current version" fails for any version of 0 or more.
     */
    private int mMinGooglePlayVersion = 0;
    private AppChangeListener mAppObserver;

	protected final static int NOTIFICATION_ID = 2001;
    private final static int UNSUPPORTED_GP_NOTIFICATION_ID = 2002;

	@VisibleForTesting
	protected GooglePlayViewManager mGooglePlayViewManager;

	public AccessibilityListener(@NonNull Context context) {
		SymLogger.debug(TAG, "AppAdvisor accessibility listener initializing.");
		mAppContext = context;
	}

	@Override
	public void onCreate(ScanAccessibilityService service) {
		SymLogger.debug(TAG, "AppAdvisor accessibility listener onCreate");
        mService = service;
        // Records that the accessibility service is on, as soon as the service creates this
        // listener.
        AdvisorPreferences.setAccessibilityEnabled(mAppContext, true);
	}

	@Override
	public void onServiceConnected() {
		SymLogger.debug(TAG, "Appadvisor accessibility listener onServiceConnected.");
		// Covers the case where the feature is already enabled when the service connects, before
		// any event arrives.
		if (!mInitialized && isFeatureEnabled()) {
			initialize();
		}

        // Checked again after initialize so that setup also resumes when initialization happened
        // earlier.
        if (mInitialized && isFeatureEnabled()) {
            handleSetup();
        }

		clearNotification(NOTIFICATION_ID);
	}


	@Override
	public void onDestroy() {
		SymLogger.debug(TAG, "Appadvisor accessibility listener onDestroy");
		if (mInitialized) {
            uninitialize();
		}

		mService = null;
	}

    /**
     * Reverses initialize: dismisses the controller, unregisters the observer, clears the
     * unsupported-version notification and broadcasts the same update action that initialize
     * sends, so receivers see the change either way.
     */
    private void uninitialize(){
        if (mGooglePlayViewManager != null) {
            mGooglePlayViewManager.dismiss();
            mGooglePlayViewManager = null;
        }

        if (mAppObserver != null) {
            AppStoreManager.getInstance().removeListener(mAppObserver);
            mAppObserver = null;
        }

        clearNotification(UNSUPPORTED_GP_NOTIFICATION_ID);
        AppAdvisorHelper.getInstance().createUtilHelper(mAppContext).sendBroadcast(
                new Intent("action_app_advisor_udpate"));

        mInitialized = false;
    }

	@Override
	public void onConfigurationChanged(Configuration config) {

	}

	/**
	 * All three feature flags must be true; if any one is false, the listener is torn down on the
	 * next event.
	 */
	protected boolean isFeatureEnabled() {
        AppAdvisorFeature feature = App.fromContext(mAppContext).getFeature(AppAdvisorFeature.class);
        return feature.isEnabled() && feature.isAutoScanGoodOnDevice()
                && feature.isAutoScanUIEnable();
	}

    private void handleSetup() {
        AppAdvisorFeature feature = App.fromContext(mAppContext).getFeature(AppAdvisorFeature.class);
        if (feature.getAppAdvisorSetup() != null) {
            feature.getAppAdvisorSetup().resumeAfterReturn();
        }
    }

	protected int getCurrentGPVersion() {
		return ToastUtils.getGooglePlayVersionCode(mAppContext);
	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
        boolean featureIsEnable = isFeatureEnabled();

		// Every event moves the listener toward the current feature state: it initializes when
		// newly enabled and uninitializes when disabled.
		if (!mInitialized  && isFeatureEnabled()) {
            initialize();
        } else if (mInitialized && !featureIsEnable) {
            uninitialize();
        }

        if (mInitialized && featureIsEnable) {
            // The tracker must be updated before shouldShowUnsupportedGooglePlay reads the current
            // activity's package.
            mActivityTracker.isNewActivityOrDialog(mAppContext, event);
            handleSetup();
            if (shouldShowUnsupportedGooglePlay()) {
                // Shows a window when the service allows one, and a notification otherwise; the
                // bundle passes the required minimum version to the window.
                if (!GooglePlayViewManager.canShowWindow(mService)) {
                    GooglePlayViewManager.showUnsupportedVersionNotification(mService);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("INVALID_VERSION", mMinGooglePlayVersion);
                    GooglePlayViewManager.showUnsupportedVersionWindow(mService, bundle);
                }
                // Setting this preference makes shouldShowUnsupportedGooglePlay return false from
                // now on, so the warning appears only once.
                AdvisorPreferences.setUnsupportedGooglePlayShown(mAppContext, true);
            }

			// Scroll events change the view manager only while its window is showing.
			if (mGooglePlayViewManager.isWindowShowing()
                    && event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
				handleViewScrolled(event);
			}
		}
	}

    /**
     * True only when Google Play is in the foreground, its installed version code is below the
     * required one and the warning has not been shown. For example, with a required 80000 and an
     * installed 79000, it returns true.
     */
    private boolean shouldShowUnsupportedGooglePlay() {
        return mActivityTracker.get().getPackageName().equals("com.android.vending")
                && mMinGooglePlayVersion > getCurrentGPVersion()
                && !AdvisorPreferences.getBoolean(mAppContext, "preference_advisor_app_store_analyzer",
                "key_app_store_analyzer_unsupported_google_play");
    }

	@SuppressLint("NewApi")
	private void handleViewScrolled(AccessibilityEvent event) {
		if (event.getMaxScrollY() == -1) {
			// The event reports no scroll range. Ignore.
			return;
		} else if (event.getMaxScrollY() <= event.getScrollY()) {
			// Max vertical scrolling amount is less than or equal to scroll Y; user has reached the bottom of the list.
			mGooglePlayViewManager.resume();
		} else {
			mGooglePlayViewManager.pause();
		}
	}

	/**
	 * Adds or removes the TYPE_VIEW_SCROLLED bit in the service's event mask, leaving all other
	 * bits alone, then writes the info back. It does this only on API 16 or later and only when
	 * the service has info.
	 */
	final void setEventsToService(boolean screenOn) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			final AccessibilityServiceInfo info = mService.getServiceInfo();
			if (info != null) {
				if (screenOn) {
					info.eventTypes |= AccessibilityEvent.TYPE_VIEW_SCROLLED;
				} else {
					info.eventTypes &= ~AccessibilityEvent.TYPE_VIEW_SCROLLED;
				}
				mService.setServiceInfo(info);
			}
		}
	}

	@VisibleForTesting
	void initialize() {
		// The controller is given this listener, and the listener owns it until uninitialize
		// dismisses it.
		mGooglePlayViewManager = new ServiceEventController(this);
        mAppObserver = new AppChangeListener(this);
        AppStoreManager.getInstance().addListener(mAppObserver);

        // If no config exists, the previous minimum version is kept.
        StoreConfigInfo config = AppStoreManager.getInstance().getStoreConfig("Google Marketplace");
        if (config != null) {
            mMinGooglePlayVersion = config.versionCode;
        }

        AppAdvisorHelper.getInstance().createUtilHelper(mAppContext).sendBroadcast(
                new Intent("action_app_advisor_udpate"));
		mInitialized = true;
	}

	/**
	 * Cancels a notification posted by this app by its id, using the system NotificationManager.
	 */
	private void clearNotification(int notificationId) {
		NotificationManager notificationManager = (NotificationManager) mAppContext.getSystemService(
				Context.NOTIFICATION_SERVICE);
		notificationManager.cancel("", notificationId);
	}
}
