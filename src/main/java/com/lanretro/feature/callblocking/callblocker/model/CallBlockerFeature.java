/*
 * Wires call and SMS blocking into the app's feature framework. When the feature gate is on,
 * onCreate builds a call-log observer and a phone-state listener, registering both only if the
 * configured status is ENABLED. onCallBlockingEnabled(true) registers them again later, and
 * onDestroy removes them. Settings screens get entry fragments for types 4 and 8 unless the status
 * is HIDDEN. Block history calls pass straight to one BlockHistoryManager, and the nested
 * SmsReceiver asks CallBlockingFeatureUtils whether to abort each incoming SMS broadcast.
 */
package com.lanretro.feature.callblocking.callblocker.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.Telephony;
import android.support.annotation.NonNull;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lanretro.feature.callblocking.callblocker.service.BlockingPhoneStateListener;
import com.lanretro.feature.callblocking.callblocker.service.CallLogObserver;
import com.lanretro.feature.callblocking.callblocker.ui.DeviceSecurityCallBlockingEntryFragment;
import com.lanretro.feature.callblocking.callblocker.ui.HelpCallBlockingEntryFragment;
import com.lanretro.feature.callblocking.callblocker.util.CallBlockingListener;
import com.lanretro.feature.callblocking.callblocker.util.CallBlockingStateManager;
import com.lanretro.feature.callblocking.util.CallBlockingFeatureUtils;
import com.lanretro.feature.psl.AppContextProvider;
import com.lanretro.feature.callblocking.data.BlockRecord;
import com.lanretro.feature.psl.FeatureConfig$FeatureStatus;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.mobilesecurity.common.AppFeatureGate;
import com.lanretro.symlog.Logger;

import java.util.List;

public class CallBlockerFeature extends Feature implements CallBlockingListener {

    public static final String SMS_BODY = "sms_body";

    public static final String SMS_TIME_STAMP = "sms_time_stamp";

    public static final String SMS_SENDER = "sms_sendver";

    public static final String CALLER_TITLE = "caller_title";

    public static final String CALLER_NUM = "caller_num";

    public static final String CALL_TIME = "call_time";

    public static final String REFRESH_TYPE = "refresh_type";

    public static final String BLOCK_HISTORY_DATA_CHANGED = "com.lanretro."
            + "mobilesecurity.intent.action.BLOCK_HISTORY_DATA_CHANGED";

    public static final String BLOCK_LIST_DATA_CHANGED = "com.lanretro."
            + "mobilesecurity.intent.action.BLOCK_LIST_DATA_CHANGED";

    public static final String AC_UI_REFRESH = ".ui_refresh";

    public static final int TYPE_ID_REFRESH_SMS_ACCEPTED = 0;

    public static final int TYPE_ID_REFRESH_CFW_NUM_CHANGE = 8;

    public static final int TYPE_ID_REFRESH_CALL_ACCEPTED = 12;

    /**
     * Order values passed to FragmentInfoBuilder.setOrder for the two entry fragments, so the
     * device security entry gets 2 and the help entry 4.
     */
    private static final int DEVICE_SECURITY_FRAGMENT_PRIORITY = 2;

    private static final int HELP_FRAGMENT_PRIORITY = 4;

    // BlockHistoryManager instance for checking/adding/deleting block history items
    private final BlockHistoryManager mBlockHistoryManager = new BlockHistoryManager(
            mContext);

    // Content observer registered on the call log
    private CallLogObserver mCallLogContentObserver;

    // PhoneStateListener that listens for call state changes
    private BlockingPhoneStateListener mPhoneStateListener;

    /**
     * Field initializers, including the one building mBlockHistoryManager from mContext, run after
     * super(context) returns, so the history manager receives whatever mContext that constructor
     * set.
     */
    public CallBlockerFeature(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The observer and listener objects are built only under this gate, so while the gate is
        // off both fields stay null.
        if (AppFeatureGate.isEnabled(mContext)) {
            CallBlockingStateManager callBlockingStateManager = new CallBlockingStateManager(
                    mContext);
            mPhoneStateListener = new BlockingPhoneStateListener(mContext);
            mCallLogContentObserver = new CallLogObserver(new Handler(),
                    mContext);
            // Registers this object as the state manager's CallBlockingListener, which is the path
            // by which onCallBlockingEnabled is called.
            callBlockingStateManager.registerListener(this);
            AppContextProvider provider = new AppContextProvider();
            FeatureConfig$FeatureStatus featureStatus = provider.getConfigManager().getFeatureConfig().getStatus();
            // At startup the observer and listener are registered only when the status is ENABLED;
            // otherwise they wait for onCallBlockingEnabled(true).
            if (FeatureConfig$FeatureStatus.ENABLED == featureStatus) {
                registerCallLogContentObserver();
                registerPhoneStateListener();
            }
        }
    }

    @Override
    public boolean hasFragmentInfo(int type) {
        if (AppFeatureGate.isEnabled(mContext)) {
            AppContextProvider provider = new AppContextProvider();
            FeatureConfig$FeatureStatus featureStatus = provider.getConfigManager().getFeatureConfig().getStatus();
            if (FeatureConfig$FeatureStatus.HIDDEN != featureStatus) {
                switch (type) {
                    case 4:
                    case 8:
                        return true;
                    default:
                        return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean getFragmentInfo(int type, @NonNull List<FragmentInfo> list) {
        if (hasFragmentInfo(type)) {
            switch (type) {
                case 4:
                    return list
                            .add(new FragmentInfoBuilder(
                                    DeviceSecurityCallBlockingEntryFragment.class.getName())
                                    .setOrder(DEVICE_SECURITY_FRAGMENT_PRIORITY).build());
                case 8:
                    return list
                            .add(new FragmentInfoBuilder(
                                    HelpCallBlockingEntryFragment.class.getName())
                                    .setOrder(HELP_FRAGMENT_PRIORITY).build());
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Add a block history item.
     * 
     * @param item
     *            The to-be-added block history item.
     */
    public void addBlockHistoryItem(BlockRecord item) {
        mBlockHistoryManager.add(item);
    }

    /**
     * Delete all block history items.
     */
    public void deleteAllBlockHistoryItems() {
        mBlockHistoryManager.deleteAll();
    }

    /**
     * Get all block history items.
     * 
     * @return A list of BlockHistoryItem.
     */
    public List<BlockHistoryItem> getBlockHistoryItems() {
        return mBlockHistoryManager.getItems();
    }

    /**
     * Get the number of block history items.
     * 
     * @return The number of items.
     */
    public int getNumberOfBlockHistoryItems() {
        return mBlockHistoryManager.getCount();
    }

    /**
     * Delete a given block history item.
     * 
     * @param item
     *            The item to be deleted.
     */
    public boolean deleteBlockHistoryItem(BlockHistoryItem item) {
        return mBlockHistoryManager.delete(item);
    }

    @Override
    public void onCallBlockingEnabled(boolean isEnabled) {
        if (isEnabled) {
            registerCallLogContentObserver();
            registerPhoneStateListener();
        }

    }

    /**
     * Unregistering first means the repeated calls from onCreate and onCallBlockingEnabled leave a
     * single registration. Passing true also reports changes under descendant paths of
     * CallLog.Calls.CONTENT_URI.
     */
    private void registerCallLogContentObserver() {
        mContext.getContentResolver().unregisterContentObserver(mCallLogContentObserver);
        mContext.getContentResolver().registerContentObserver(
                CallLog.Calls.CONTENT_URI, true, mCallLogContentObserver);
    }

    /**
     * Listening with LISTEN_NONE first clears the events this listener had, then LISTEN_CALL_STATE
     * subscribes it to call state changes only.
     */
    public void registerPhoneStateListener() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(mPhoneStateListener,
                PhoneStateListener.LISTEN_NONE);
        telephonyManager.listen(mPhoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the gate check from onCreate, because the observer and listener exist only when
        // that check passed.
        if (AppFeatureGate.isEnabled(mContext)) {
            // unregister content observer for CallLog
            mContext.getContentResolver().unregisterContentObserver(
                    mCallLogContentObserver);
            // unregister phone state listener
            TelephonyManager telephonyManager = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(mPhoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Receives SMS broadcasts and decides, through the feature instance, whether each one should
     * go on to other receivers.
     */
    public static class SmsReceiver extends BroadcastReceiver {

        /**
         * Listen SMS incoming notification. If this SMS is set to blocking,
         * the broadcast is aborted.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION
                    .equals(intent.getAction())) {
                Logger.log("SmsReceiver", "got new SMS");
                // Casts the application context to App to fetch the feature. When no feature is
                // found or it is not yet created, the SMS passes through untouched.
                CallBlockerFeature feature = ((App) context.getApplicationContext()).getFeature(CallBlockerFeature.class);
                if (feature != null && feature.isCreated()) {
                    if (CallBlockingFeatureUtils.shouldBlockSms(feature, intent,
                            context)) {
                        // abortBroadcast only takes effect for an ordered broadcast; it stops
                        // later receivers from getting this SMS.
                        abortBroadcast();
                    }
                }
            }
        }
    }
}
