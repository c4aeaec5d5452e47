/*
 * Decides whether and how to alert the user about a finished Wi-Fi scan result. showMomentOfTruth
 * filters first by feature status, then by whether WifiSecurityMainActivity is resumed, then by
 * issueType, and finally by per-SSID suppression kept in WifiScanPrefs. For issueType 2 it shows
 * ThreatAlertDialog when the user is present and a notification otherwise. For issueType 1 it
 * shows WarningAlertDialog only to a present user and records when it did. Other issue types show
 * nothing.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.lanretro.symlog.SymLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class MomentOfTruthPresenter
{
    private final Context context;

    MomentOfTruthPresenter(Context context)
    {
        // Stores the application context rather than the one passed in, so no activity is
        // retained.
        this.context = context.getApplicationContext();
    }

    private static String formatTimestamp(long timeMillis)
    {
        // A new formatter per call avoids sharing a SimpleDateFormat across threads; Locale.US
        // keeps the log text independent of the device locale.
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)).format(new Date(timeMillis));
    }

    private boolean isScreenOn()
    {
        WifiServiceLocator.getInstance();
        PowerManager powermanager = WifiServiceLocator.getPowerManager(context);
        // isInteractive exists from API 20; older versions fall back to isScreenOn.
        if(android.os.Build.VERSION.SDK_INT >= 20)
            return powermanager.isInteractive();
        else
            return powermanager.isScreenOn();
    }

    private boolean isUserPresent()
    {
        // The user counts as present only when the screen is on and the keyguard is not
        // restricting input; a lit but locked screen counts as absent.
        if(isScreenOn())
        {
            WifiServiceLocator.getInstance();
            if(!WifiServiceLocator.getKeyguardManager(context).inKeyguardRestrictedInputMode())
                return true;
        }
        return false;
    }

    final void showMomentOfTruth(WifiScanResult wifiscanresult)
    {
        WifiServiceLocator.getInstance();
        // Status 2 suppresses every alert before any other check.
        if(2 == WifiServiceLocator.getWifiSecurityFeature(context).getFeatureStatus())
        {
            SymLogger.debug("WifiMomentOfTruth", "feature is hidden");
            return;
        }
        // A static flag on the activity; while it is set, no alert of any issue type is shown.
        if(WifiSecurityMainActivity.isResumed)
        {
            SymLogger.debug("WifiMomentOfTruth", "WifiSecurityMainActivity is in foreground");
            return;
        }
        int issueType = wifiscanresult.issueType;
        if(2 == issueType)
        {
            WifiServiceLocator.getInstance();
            // Threat alerts need feature status 0, the same status the warning path passes to its
            // dialog as premium.
            if(WifiServiceLocator.getWifiSecurityFeature(context).getFeatureStatus() != 0)
            {
                SymLogger.debug("WifiMomentOfTruth", "Not a premium user, do not prompt threat MOT.");
                return;
            }
            WifiServiceLocator.getInstance();
            // A false answer means this SSID is still suppressed for type 2; the stored time for
            // the SSID is read only to format the log line.
            if(!WifiServiceLocator.getWifiScanPrefs(context).shouldShowMotAlert(wifiscanresult.ssid, 2))
            {
                WifiServiceLocator.getInstance();
                String ignoredAt = formatTimestamp(WifiServiceLocator.getWifiScanPrefs(context).getMotHistory(2).get(wifiscanresult.ssid).longValue());
                SymLogger.debug("WifiMomentOfTruth", String.format(Locale.US, "Threat MOT for %s was ignored at %s, it will not show again until 4h later.", wifiscanresult.ssid, ignoredAt));
                return;
            }
            // Unlike the warning path, an absent user still gets the threat, as a notification
            // instead of a dialog. This path never calls recordMotAlert.
            if(isUserPresent())
            {
                SymLogger.debug("WifiMomentOfTruth", "Showing threat MOT.");
                ThreatAlertDialog.show(context, wifiscanresult);
                return;
            }
            SymLogger.debug("WifiMomentOfTruth", "Showing threat notification, since user is not intertacting with device.");
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getThreatNotification(context).show();
            return;
        }
        if(1 == wifiscanresult.issueType)
        {
            WifiServiceLocator.getInstance();
            // Warnings pass four gates in order: the show-warning preference, user presence, the
            // per-SSID suppressed list, and the per-SSID time window for type 1.
            if(WifiServiceLocator.getWifiScanPrefs(context).isShowWarningAlert())
            {
                if(!isUserPresent())
                {
                    SymLogger.debug("WifiMomentOfTruth", "Device is locked, do not prompt orange MOT.");
                    return;
                }
                WifiServiceLocator.getInstance();
                if(WifiServiceLocator.getWifiScanPrefs(context).isWifiSuppressed(wifiscanresult.ssid))
                {
                    SymLogger.debug("WifiMomentOfTruth", String.format(Locale.US, "User selected not show orange MOT again for this wifi. ssid: %s", wifiscanresult.ssid));
                    return;
                }
                WifiServiceLocator.getInstance();
                if(!WifiServiceLocator.getWifiScanPrefs(context).shouldShowMotAlert(wifiscanresult.ssid, 1))
                {
                    WifiServiceLocator.getInstance();
                    String ignoredAt = formatTimestamp(WifiServiceLocator.getWifiScanPrefs(context).getMotHistory(1).get(wifiscanresult.ssid).longValue());
                    SymLogger.debug("WifiMomentOfTruth", String.format(Locale.US, "Warning MOT for %s was ignored at %s, it will not show again until 8h later.", wifiscanresult.ssid, ignoredAt));
                    return;
                }
                WifiServiceLocator.getInstance();
                // premium is true only when the feature status is 0.
                boolean premium = WifiServiceLocator.getWifiSecurityFeature(context).getFeatureStatus() == 0;
                WarningAlertDialog.show(context, wifiscanresult, premium);
                WifiServiceLocator.getInstance();
                // Records the current time for this SSID under type 1, the same type that
                // shouldShowMotAlert and getMotHistory were given above.
                WifiServiceLocator.getWifiScanPrefs(context).recordMotAlert(wifiscanresult.ssid, System.currentTimeMillis(), 1);
            }
        }
    }

}
