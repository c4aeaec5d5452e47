/*
 * Hands out app services: library singletons, new helper objects, Android system services, and
 * product and licensing facts read through PslInitializer. Almost everything is static. Only the
 * feedback state machine is held, on the single eagerly created instance, and it is built on first
 * request. Each method that reaches PslInitializer or PslFragmentHelper first constructs and
 * discards a PslInitializer before calling static members. Fragment queries go through the App
 * obtained from a Context.
 */
package com.lanretro.mobilesecurity;

import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.feature.psl.ActionHub;
import com.lanretro.feature.psl.LoginState;
import com.lanretro.feature.psl.PslFragmentHelper;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.feature.psl.ProductInfo;
import com.lanretro.feature.psl.RegionLocator;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.mobilesecurity.feedback.FeedbackStateMachine;
import com.lanretro.mobilesecurity.onboarding.OnboardingConstants;
import com.lanretro.mobilesecurity.onboarding.OnboardingGate;
import com.lanretro.mobilesecurity.ui.home.ShellActivity;
import com.lanretro.mobilesecurity.ui.home.ShellActivityPresenter;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeAnalytics;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.util.LocalBroadcaster;

import java.io.File;
import java.util.List;
import java.util.Properties;

public final class AppServices {

    /**
     * Created at class load, so getInstance never returns null.
     */
    private static AppServices instance = new AppServices();
    private FeedbackStateMachine feedbackHelper;

    /**
     * The first caller's context builds the state machine. Later calls return the same object and
     * ignore their own context.
     */
    public final FeedbackStateMachine getFeedback(@NonNull Context context) {
        if (feedbackHelper == null) {
            feedbackHelper = new FeedbackStateMachine(context);
        }
        return feedbackHelper;
    }

    public static AppServices getInstance() {
        return instance;
    }

    @NonNull
    public static ConstraintsScheduler getConstraintsScheduler() {
        return ConstraintsScheduler.getInstance();
    }

    public static ThreatScanner getThreatScanner() {
        return ThreatScanner.getInstance();
    }

    /**
     * Every call returns a new AdobeAnalytics; nothing is cached.
     */
    public static AdobeAnalytics createAnalytics() {
        return new AdobeAnalytics();
    }

    @NonNull
    public static ProductInfo getProductState() {
        new PslInitializer();
        return PslInitializer.createProductInfo();
    }

    @NonNull
    public static RegionLocator getUserSettings() {
        new PslInitializer();
        return PslInitializer.createRegionLocator();
    }

    public static PslFragmentHelper createFragmentHelper() {
        new PslInitializer();
        return new PslFragmentHelper();
    }

    @NonNull
    public static OnboardingGate createOnboardingStep() {
        return new OnboardingGate();
    }

    public static ShellActivityPresenter createShellHelper(@NonNull ShellActivity shellactivity) {
        return new ShellActivityPresenter(shellactivity);
    }

    @NonNull
    public static OnboardingConstants createOnboardingHelper() {
        return new OnboardingConstants();
    }

    public static ActionHub getActionHub() {
        new PslInitializer();
        return PslInitializer.createActionHub();
    }

    @NonNull
    public static Properties getProperties() {
        // The Properties come from the static getProperties call made after constructing a
        // PropertyManager.
        new PropertyManager();
        return PropertyManager.getProperties();
    }

    /**
     * Returns feature enable status depending on fragment type.
     * 
     * @param context
     *            the context
     * @param fragmentType
     *            the fragment
     * @return the feature enable status depending on fragment type
     */
    public static boolean isFeatureEnabled(Context context, int fragmentType) {
        // True when the App behind context reports a fragment of this type.
        return App.fromContext(context).hasFragment(fragmentType);
    }

    /**
     * Gets the information of target fragment.
     * 
     * @param fragmentType
     *            the fragment
     * @param outList
     *            the out list
     * @return the information of target fragment
     */
    public static boolean isFeatureEnabledFor(Context context, int fragmentType, @NonNull List<FragmentInfo> outList) {
        // The App fills outList with matching fragment info, and collectFragmentInfo supplies the
        // boolean.
        return App.fromContext(context).collectFragmentInfo(fragmentType, outList);
    }

    public static LoginState getLoginState() {
        new PslInitializer();
        // Builds a fresh ProductInfo on each call and reads its login state.
        return PslInitializer.createProductInfo().getLoginState();
    }

    /**
     * Get the PSN
     * 
     * @return the PSN
     */
    public static String getDeviceId() {
        new PslInitializer();
        // The value comes from ProductInfo.getPsn.
        return PslInitializer.createProductInfo().getPsn();
    }

    public static boolean isFreemium() {
        new PslInitializer();
        // The created ProductInfo is discarded; the answer comes from the static isFreemiumStatic.
        // isLicenseActive follows the same sequence.
        PslInitializer.createProductInfo();
        return ProductInfo.isFreemiumStatic();
    }

    public static boolean isLicenseActive() {
        new PslInitializer();
        PslInitializer.createProductInfo();
        return ProductInfo.isLicenseActiveStatic();
    }

    public static boolean isSignedIn() {
        new PslInitializer();
        // Reports ProductInfo's premium status.
        return PslInitializer.createProductInfo().isPremium();
    }

    public static LocalBroadcaster createUtil(Context context) {
        return new LocalBroadcaster(context);
    }

    public static String getUserId() {
        new PslInitializer();
        // Returns the country value from ProductInfo.
        return PslInitializer.createProductInfo().getCountry();
    }

    public static DevicePolicyManager getDevicePolicyManager(Context context) {
        return (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    @NonNull
    public static NotificationManager getNotificationManager(Context context) {

        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static boolean hasPopupFragment() {
        new PslInitializer();
        new PslFragmentHelper();
        // Popup state is read statically after constructing both helpers. getFragmentInfo uses the
        // same sequence to return the popup fragment.
        return PslFragmentHelper.hasPopupFragment();
    }

    public static FragmentInfo getFragmentInfo() {
        new PslInitializer();
        new PslFragmentHelper();
        return PslFragmentHelper.getPopupFragment();
    }

    /**
     * Get volley request queue backed by a disk cache in the app cache directory.
     * 
     * @param context
     *            the context
     * @return the volley request queue
     */
    @NonNull
    public static RequestQueue getRequestQueue(@NonNull Context context) {
        // The disk cache lives in a "volley" subdirectory of the app cache directory, shared by
        // every queue this method creates.
        File cacheDir = new File(context.getCacheDir(), "volley");

        HurlStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);

        // Each call builds a new queue with one network dispatcher thread. Volley sends no request
        // until the caller calls start().
        return new RequestQueue(new DiskBasedCache(cacheDir), network, 1);
    }
}
