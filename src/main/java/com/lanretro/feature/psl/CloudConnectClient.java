/*
 * Starts Cloud Connect flows for the app. Most start methods follow one order: build a bundle
 * naming the action and entry point, and register a local receiver for the "completed" action with
 * that bundle. They then report the start to an analytics tracker and launch CloudConnectActivity
 * with the bundle as its "cc.parameters" extra. Registering before launching means a completion
 * broadcast cannot arrive before its receiver exists. startUpgrade instead runs a login step with
 * a silent flow and launches no activity, and notifyFlowFinished re-broadcasts a CCActionResult
 * outcome.
 */
package com.lanretro.feature.psl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import java.util.Locale;

@SuppressWarnings("WeakerAccess")
final class CloudConnectClient {

    /**
     * Replaced by each start that registers a receiver, so the field keeps only the most recent
     * one.
     */
    @VisibleForTesting
    BroadcastReceiver receiver;

    /**
     * Unlike the other starts, this registers no receiver and launches no activity. The login
     * session runs a CloudConnectAuthStep given this client, the bundle, the silent flow, the
     * context and the callback.
     */
    final void startUpgrade(Context context, String entryPoint, UpgradeCallback callback) {
        Bundle bundle = buildBundle(CCAction.UPGRADE, entryPoint);
        CloudConnectAnalyticsTracker settings = ServiceLocator.getInstance().createCloudConnectAnalyticsTracker(bundle);
        settings.trackActionStarted();

        CloudConnectSilentFlow cloudConnectSilentFlow
                = ServiceLocator.getInstance().createCloudConnectSilentFlow(context, bundle);

        ServiceLocator.getInstance().getLoginSession(context).startLogin(
                new CloudConnectAuthStep(this, bundle, cloudConnectSilentFlow, context, callback)
        );
    }

    /**
     * Marks the bundle to run without an access token, as startEnterPartnerCode and startLogin
     * also do; analytics records a non-key activation.
     */
    final void startActivate(Activity activity, String entryPoint) {
        Bundle bundle = buildBundle(CCAction.ACTIVATE, entryPoint);
        bundle.putBoolean("cc.without.access.token", true);
        registerReceiver(activity.getApplicationContext(), bundle);
        
        CloudConnectAnalyticsTracker settings = ServiceLocator.getInstance().createCloudConnectAnalyticsTracker(bundle);
        settings.trackActivateStarted(false);

        launchActivity(activity, bundle);
    }

    /**
     * Same sequence as startActivate, but the without-access-token flag is left unset.
     */
    final void startAddDevice(Activity activity, String entryPoint) {
        Bundle bundle = buildBundle(CCAction.ADDDEVICE, entryPoint);
        registerReceiver(activity.getApplicationContext(), bundle);
        
        CloudConnectAnalyticsTracker settings = ServiceLocator.getInstance().createCloudConnectAnalyticsTracker(bundle);
        settings.trackActionStarted();

        launchActivity(activity, bundle);
    }

    final void startEnterPartnerCode(Activity activity, String entryPoint) {
        Bundle bundle = buildBundle(CCAction.ENTERPARTNERCODE, entryPoint);
        bundle.putBoolean("cc.without.access.token", true);
        registerReceiver(activity.getApplicationContext(), bundle);
        
        CloudConnectAnalyticsTracker settings = ServiceLocator.getInstance().createCloudConnectAnalyticsTracker(bundle);
        settings.trackActionStarted();

        launchActivity(activity, bundle);
    }

    final void startEnterKey(Activity activity, String entryPoint) {
        Bundle bundle = buildBundle(CCAction.ENTERKEY, entryPoint);
        registerReceiver(activity.getApplicationContext(), bundle);
        
        CloudConnectAnalyticsTracker settings = ServiceLocator.getInstance().createCloudConnectAnalyticsTracker(bundle);
        settings.trackActionStarted();

        launchActivity(activity, bundle);
    }

    /**
     * Activates with a key the caller already has: the bundle carries the key and asks for the
     * REST call with the progress dialog hidden. A completion receiver holding the listener is
     * registered instead of the generic one, and onStarted fires only after the activity launch.
     */
    final void startActivateWithKey(
            @NonNull Activity activity,
            @Nullable String entryPoint,
            @NonNull String key,
            @NonNull UpgradeStateListener callback) {
        Bundle bundle = buildBundle(CCAction.ACTIVATE, entryPoint);
        bundle.putString("cc.key", key);
        bundle.putBoolean("cc.call.rest.api", true);
        bundle.putBoolean("cc.hide.progress.dialog",true);

        receiver = new CloudConnectCompletionReceiver(this, bundle, callback);

        IntentFilter filter = new IntentFilter();
        filter.addAction("feature.psl.cloudConnect.completed");

        ServiceLocator.getInstance()
                .createLocalBroadcaster(activity.getApplicationContext()).registerReceiver(receiver, filter);

        CloudConnectAnalyticsTracker settings = ServiceLocator.getInstance().createCloudConnectAnalyticsTracker(bundle);
        settings.trackActivateStarted(true);

        launchActivity(activity, bundle);
        callback.onStarted();
    }

    final void startRefreshSubscription(@NonNull Activity activity, String entryPoint) {
        Bundle bundle = buildBundle(CCAction.REFRESHSUBSCRIPTION, entryPoint);
        registerReceiver(activity.getApplicationContext(), bundle);

        CloudConnectAnalyticsTracker settings = ServiceLocator.getInstance().createCloudConnectAnalyticsTracker(bundle);
        settings.trackActionStarted();

        launchActivity(activity, bundle);
    }

    final void startLogin(Activity activity, String entryPoint) {
        Bundle bundle = buildBundle(CCAction.LOGIN, entryPoint);
        bundle.putBoolean("cc.without.access.token", true);
        registerReceiver(activity.getApplicationContext(), bundle);
        
        CloudConnectAnalyticsTracker settings = ServiceLocator.getInstance().createCloudConnectAnalyticsTracker(bundle);
        settings.trackActionStarted();

        launchActivity(activity, bundle);
    }

    final void startRegister(Activity activity, String entryPoint) {
        Bundle bundle = buildBundle(CCAction.REGISTER, entryPoint);
        registerReceiver(activity.getApplicationContext(), bundle);
        
        CloudConnectAnalyticsTracker settings = ServiceLocator.getInstance().createCloudConnectAnalyticsTracker(bundle);
        settings.trackActionStarted();

        launchActivity(activity, bundle);
    }

    final void startPurchase(
            Activity activity,
            PurchaseOptions.Product product,
            String entryPoint,
            ErrorCallback callback) {
        PslAccountManager loginSession =
                ServiceLocator.getInstance().getLoginSession(activity.getApplicationContext());

        // A logged-in user gets PURCHASE; any other login state gets PURCHASEANONYMOUS.
        CCAction cmd = loginSession.getLoginState() == LoginState.LOGGED_IN
                ? CCAction.PURCHASE : CCAction.PURCHASEANONYMOUS;

        Bundle bundle = buildBundle(cmd, entryPoint);
        bundle.putParcelable("cc.product", product);

        // The receipts flag is set only for a product with a non-empty id; a null product is still
        // stored in the bundle.
        if (product != null && !TextUtils.isEmpty(product.getProductId())) {
            bundle.putBoolean("cc.use.purchase.receipts", true);
        }

        // The caller's error callback goes to a purchase-specific receiver instead of the generic
        // result receiver.
        receiver = new CloudConnectErrorReceiver(this, bundle, callback);

        IntentFilter filter = new IntentFilter();
        filter.addAction("feature.psl.cloudConnect.completed");

        ServiceLocator.getInstance()
                .createLocalBroadcaster(activity.getApplicationContext()).registerReceiver(receiver, filter);

        CloudConnectAnalyticsTracker settings = ServiceLocator.getInstance().createCloudConnectAnalyticsTracker(bundle);
        settings.trackPurchaseStarted();

        launchActivity(activity, bundle);
    }

    /**
     * The bundle travels under "cc.parameters", the key CloudConnectActivity.onCreate reads to
     * start its model.
     */
    private static void launchActivity(@NonNull Activity context, Bundle bundle) {
        Intent intent = new Intent(context, CloudConnectActivity.class);
        intent.putExtra("cc.parameters", bundle);
        context.startActivity(intent);
    }

    /**
     * Binds a result receiver to this client and bundle for the "completed" action and keeps it in
     * the receiver field.
     */
    private void registerReceiver(Context context, Bundle bundle) {
        receiver = new CloudConnectResultReceiver(this, bundle);

        IntentFilter filter = new IntentFilter();
        filter.addAction("feature.psl.cloudConnect.completed");

        ServiceLocator.getInstance().createLocalBroadcaster(context).registerReceiver(receiver, filter);
    }

    /**
     * Every flow bundle gets the entry point, or "Not Set" when it is null or empty. It also gets
     * the lower-case action name from CCAction.toString, e.g. "adddevice" for ADDDEVICE.
     */
    private static Bundle buildBundle(CCAction action, String entryPoint) {
        Bundle bundle = new Bundle();
        bundle.putString(
                "cc.entry.point", TextUtils.isEmpty(entryPoint) ? "Not Set" : entryPoint);
        bundle.putString("cc.action", action.toString());
        return bundle;
    }

    // Broadcasts the outcome of a finished Cloud Connect flow.
    void notifyFlowFinished(Context context, CCActionResult result) {
        CCAction action = result.getAction();
        Bundle bundle = new Bundle();
        bundle.putString("psl.intent.extra.CC_FLOW_ACTION", action.toString());
        bundle.putInt("psl.intent.extra.CC_FLOW_RESULT", result.getResultCode());
        bundle.putString("psl.intent.extra.CC_FLOW_RESULT_DATA", result.getDetailCode());
        ServiceLocator.getInstance().createPslBroadcaster()
                .send(context, "psl.intent.action.CC_FLOW_FINISH", bundle);
    }

    /**
     * Each constant carries the lower-case name that toString returns and that goes into bundles
     * and broadcasts.
     */
    enum CCAction {
        ACTIVATE("activate"),
        REGISTER("register"),
        ENTERKEY("enterkey"),
        ENTERPARTNERCODE("enterpartnercode"),
        PURCHASE("purchase"),
        PURCHASEANONYMOUS("purchaseanonymous"),
        GETPREMIUMTRIAL("getpremiumtrial"),
        LOGIN("login"),
        ADDDEVICE("adddevice"),
        UPGRADE("upgrade"),
        UPSELL("upsell"),
        ONBOARD("onboard"),
        REFRESHSUBSCRIPTION("refreshsubscription");

        private final String mAction;
        CCAction(String action) {
            mAction = action;
        }

        @Override
        public final String toString() {
            return mAction;
        }

        /**
         * Upper-cases with Locale.US so "enterkey" maps to ENTERKEY under any default locale, such
         * as Turkish, where 'i' would not become 'I'. A name with no constant makes valueOf throw
         * IllegalArgumentException.
         */
        public static CCAction fromString(@NonNull String action) {
            return valueOf(action.toUpperCase(Locale.US));
        }
    }

    /**
     * Result between Cloud Connect and client, pass this information back to client.
     */
    public static class CCActionResult implements Parcelable {
        private CCAction mAction;
        private int mResultCode;
        private String mDetailCode;
        private String mPurchaseChannel;

        /**
         * detailCode must be non-null; the purchase channel is optional and set afterwards through
         * the chainable setter.
         */
        CCActionResult(CCAction action, int result, @NonNull String detailCode) {
            mAction = action;
            mResultCode = result;
            mDetailCode = detailCode;
        }

        final CCActionResult setPurchaseChannel(@Nullable String channel) {
            mPurchaseChannel = channel;
            return this;
        }

        final CCAction getAction() {
            return mAction;
        }

        final int getResultCode() {
            return mResultCode;
        }

        @NonNull
        final String getDetailCode() {
            return mDetailCode;
        }

        @Nullable
        final String getPurchaseChannel() {
            return mPurchaseChannel;
        }

        /**
         * Parcelable requires this static CREATOR, which must read fields in the order
         * writeToParcel writes them.
         */
        public static final Creator<CCActionResult> CREATOR = new CCActionResultCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Written in order: action name, result code, detail code, channel; a null channel is
            // written as the empty string.
            parcel.writeString(mAction.toString());
            parcel.writeInt(mResultCode);
            parcel.writeString(mDetailCode);
            parcel.writeString(mPurchaseChannel == null ? "" : mPurchaseChannel);
        }

        @NonNull
        @Override
        public String toString() {
            return "CCActionResult{"
                    + "mAction=" + mAction
                    + ", mResultCode=" + mResultCode
                    + ", mDetailCode='" + mDetailCode + '\''
                    + ", mPurchaseChannel='" + mPurchaseChannel + '\''
                    + '}';
        }
    }
}
