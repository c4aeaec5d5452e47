/*
 * Owns the logging lifecycle and the logging settings entry. onCreate starts SymLogger on a log
 * file under the files directory and registers a local receiver for feature config changes.
 * onDestroy closes the logger and unregisters that receiver. The host queries hasFragmentInfo and
 * getFragmentInfo, and only type 9 yields LoggingSettingFragment, unless the license status is 2.
 */
package com.lanretro.feature.logging;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.util.List;

public class LoggingFeature extends Feature {

    private static final int SETTINGS_UI_FRAGMENT_PRIORITY = 100;

    private static final String TAG = "Logging";

    static final String ACTION_DEBUG_LOGGING_UPDATE = "action_debug_logging_update";
    static final String EXTRA_STATUS = "status";

    /**
     * Set in registerPSLBroadcastReceiver during onCreate; FeatureConfigReceiver ignores
     * broadcasts while this field is null.
     */
    BroadcastReceiver mPSLBroadcastReceiver;

    /**
     * Construct a logging feature.
     *
     * @param context The Android context.
     */
    public LoggingFeature(@NonNull Context context) {
        super(context);
    }

    @Override public void onCreate() {
        SymLogger.debug(TAG, "Create logging feature");
        super.onCreate();

        // ErrorReporter.collectLogFiles copies the .1 and .2 files beside this base path, so both
        // places must use the same name, nms.log.
        String loggerFilePath = mContext.getFilesDir() + File.separator + "nms.log";
        SymLogger.init(mContext, loggerFilePath, 1048576, 2);

        registerPSLBroadcastReceiver();
    }

    @Override public void onDestroy() {
        SymLogger.debug(TAG, "Destroy logging feature");
        SymLogger.close();

        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mPSLBroadcastReceiver);

        super.onDestroy();
    }

    @SuppressLint("SwitchIntDef")
    @Override public boolean hasFragmentInfo(int type) {
        // No fragment is offered at all while the license status is 2.
        int status = LicenseStatusHelper.getInstance().getLicenseStatus(mContext).getStatus();
        if (status == 2) {
            return false;
        }

        switch (type) {
            case 9:
                return true;

            default:
                return false;
        }
    }

    @SuppressLint("SwitchIntDef")
    @Override public boolean getFragmentInfo(int type, @NonNull List<FragmentInfo> fragmentInfos) {
        // Example: type 9 with status 0 adds one entry with order 100 and returns the list's add
        // result; status 2 or any other type adds nothing and returns false.
        if (!hasFragmentInfo(type))
            return false;

        switch (type) {
            case 9: {
                return fragmentInfos.add(
                    new FragmentInfoBuilder(LoggingSettingFragment.class.getName()).setOrder(
                        SETTINGS_UI_FRAGMENT_PRIORITY).build());
            }
            default:
                return false;
        }
    }

    private void registerPSLBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("psl.intent.action.FEATURE_CONFIG_CHANGED");

        // The field is assigned before registration, so it is non-null whenever this receiver can
        // run.
        mPSLBroadcastReceiver = new FeatureConfigReceiver(this);

        LocalBroadcastManager.getInstance(mContext).registerReceiver(mPSLBroadcastReceiver,
            intentFilter);
    }
}
