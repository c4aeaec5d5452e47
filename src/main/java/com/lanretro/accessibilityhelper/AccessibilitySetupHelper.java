package com.lanretro.accessibilityhelper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * There are things I need to know:
 * 1. Whether current accessibility service is enabled?
 *  (If accessibility service is not enabled, I cannot build UI tree or watch events.
 * 2. If I have to leave this app and ask user to go to Android setting page to enable accessibility
 * service, how to come back and just continue the work I left?
 */
public class AccessibilitySetupHelper extends BroadcastReceiver {
    /**
     * Sixty seconds, in milliseconds; used both as the alarm delay and as the cut-off for sending
     * the pending intent.
     */
    private static final int SERVICE_SETUP_TIMEOUT = 60000;
    private AccessibilityServiceSetup mAccessibilityServiceSetup;
    private Context mContext;

    /**
     * Used by the system to create the receiver for the alarm broadcast.
     */
    public AccessibilitySetupHelper() {
    }

    public AccessibilitySetupHelper(Context context) {
        // The application context is kept so the helper does not hold an activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * The system creates a new receiver instance for the alarm, so setup state must come from the
     * intent extras rather than fields.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // something I want to run for service setup.
        mContext = context.getApplicationContext();
        mAccessibilityServiceSetup = (AccessibilityServiceSetup)
                intent.getExtras().get("mAccessibilityServiceSetup");

        finishAccessibilityServiceSetup();
    }

    /**
     * This is to help user enabling accessibility service, once accessibility service is enabled,
     * continue pendingIntent.
     * @param pendingIntent pending intent sent when setup finishes within the timeout,
     *                      canceled once the timeout has passed.
     * @return false if accessibility settings could not be launched.
     */
    public boolean setupAccessibilityService(PendingIntent pendingIntent) {
        if (pendingIntent == null) {
            throw new IllegalArgumentException();
        }
        // Clears any earlier setup so a previous pending intent is not sent by this run.
        mAccessibilityServiceSetup = null;

        if (!AccessibilityHelper.launchAccessibilitySettings(mContext)) {
            return false;
        }
        // Already enabled: no alarm is set and the pending intent is not sent by this helper.
        if (AccessibilityHelper.isAccessibilityServiceEnabled(mContext, mContext.getPackageName())) {
            return true;
        }

        mAccessibilityServiceSetup = new AccessibilityServiceSetup();
        mAccessibilityServiceSetup.time = System.currentTimeMillis();
        mAccessibilityServiceSetup.pendingIntent = pendingIntent;
        startFinishAlarm();

        return true;
    }

    private void startFinishAlarm() {
        Intent intent = new Intent(mContext, AccessibilitySetupHelper.class);

        // put something into intent to run actions:
        intent.putExtra("mAccessibilityServiceSetup", mAccessibilityServiceSetup);
        // Request code 0 with the same component, plus FLAG_UPDATE_CURRENT, replaces the extras of
        // any earlier alarm, so only one alarm is ever pending.
        PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(mContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so delivery can come later than the timeout; finish then
        // cancels instead of sending.
        alarmManager.set(AlarmManager.RTC,
                System.currentTimeMillis() + SERVICE_SETUP_TIMEOUT,
                pendingAlarmIntent);
    }

    private void stopFinishAlarm() {
        // Must build the same component and request code as startFinishAlarm; intent matching
        // ignores extras, so this cancels that alarm.
        Intent intent = new Intent(mContext, AccessibilitySetupHelper.class);
        intent.putExtra("mAccessibilityServiceSetup", mAccessibilityServiceSetup);
        PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(mContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingAlarmIntent);
        pendingAlarmIntent.cancel();
    }

    public void finishAccessibilityServiceSetup() {
        if (mAccessibilityServiceSetup == null) {
            return;
        }

        try {
            // More than 60000 ms since setup cancels the caller's intent; exactly 60000 still
            // sends it.
            if (System.currentTimeMillis() - mAccessibilityServiceSetup.time
                    > SERVICE_SETUP_TIMEOUT) {
                mAccessibilityServiceSetup.pendingIntent.cancel();
            } else {
                mAccessibilityServiceSetup.pendingIntent.send();
            }
        } catch (PendingIntent.CanceledException e) {
            // canceled do nothing.
        }

        stopFinishAlarm();
        // Cleared so repeated calls do nothing until the next setup.
        mAccessibilityServiceSetup = null;
    }

    /**
     * Parcelable so setup state can travel inside the alarm intent. writeToParcel and the Parcel
     * constructor must keep the same field order.
     */
    static class AccessibilityServiceSetup implements Parcelable {
        public long time;
        public PendingIntent pendingIntent;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(time);
            dest.writeParcelable(pendingIntent, flags);
        }

        public static final Creator<AccessibilityServiceSetup> CREATOR
                = new Creator<AccessibilityServiceSetup>() {
            @Override
            public AccessibilityServiceSetup createFromParcel(Parcel in) {
                return new AccessibilityServiceSetup(in);
            }

            @Override
            public AccessibilityServiceSetup[] newArray(int size) {
                return new AccessibilityServiceSetup[size];
            }
        };

        AccessibilityServiceSetup() {
        }

        AccessibilityServiceSetup(Parcel in) {
            time = in.readLong();
            pendingIntent = in.readParcelable(AccessibilityServiceSetup.class.getClassLoader());
        }
    }
}
