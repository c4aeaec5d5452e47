/*
 * Interceptor check that passes a request only when some network reports CONNECTED and the
 * telephony manager does not report roaming. With no connectivity manager the check fails. With no
 * telephony manager, roaming is taken as false. Each failing reason is logged separately.
 */
package com.lanretro.starmobile.ncw.collector.interceptor.condition;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.lanretro.starmobile.ncw.collector.device.DeviceUtils;
import com.lanretro.starmobile.ncw.collector.interceptor.BaseInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.Interceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * Check network conditions.
 */
public final class NetworkCondition extends BaseInterceptor {

    public NetworkCondition(final Interceptor<ReceiverRequest> chain) {
        super(chain);
    }

    @Override
    protected void release() {

    }

    @Override
    protected boolean canHandle(final ReceiverRequest request) {
        boolean isAvailable = false;
        ConnectivityManager cm = DeviceUtils.getConnectivityManager();
        if (cm != null) {
            // Every network is scanned, not just the active one, and the first CONNECTED entry
            // ends the loop; a null array leaves the result false.
            NetworkInfo[] ninfos = cm.getAllNetworkInfo();
            if (ninfos != null) {
                for (int i = 0; i < ninfos.length; ++i) {
                    if (ninfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        isAvailable = true;
                        break;
                    }
                }
            }
        }
        boolean isRoaming = false;
        TelephonyManager telM = DeviceUtils.getTelephonyManager();
        if (telM != null) {
            isRoaming = telM.isNetworkRoaming();
        }
        if (!isAvailable) {
            CollectorUtils.logInfoIfDebug("Network is not available.");
        }
        if (isRoaming) {
            CollectorUtils.logInfoIfDebug("Network is roaming.");
        }
        // Both log lines can appear on one call. A connected network while the phone reports
        // roaming still returns false.
        return isAvailable && !isRoaming;
    }
}
