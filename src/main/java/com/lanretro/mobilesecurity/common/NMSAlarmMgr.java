/*
 * Keeps three recurring alarms (daily, weekly and monthly), each with its next trigger time stored
 * in SharedPreferences and scheduled with AlarmManager as a broadcast to AlarmReceiver. When a
 * broadcast arrives, the receiver moves the stored time one period ahead, schedules it again, and
 * then passes the alarm type to every registered listener that reports interest in it. The reset
 * methods also notify listeners when a stored time is zero or negative, and checkAlarms notifies
 * them when a stored time has passed. A receiver for ACTION_TIME_CHANGED is registered when the
 * singleton is created, and onTimeChanged pulls stored times back when they lie more than one
 * period ahead.
 */
package com.lanretro.mobilesecurity.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.lanretro.symlog.Logger;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NMSAlarmMgr {
    private static NMSAlarmMgr instance;
    private Context context;
    /**
     * A copy-on-write list lets dispatchAlarm iterate over a snapshot, so a listener can add or
     * remove listeners from inside onAlarm without breaking the loop.
     */
    private final List<AlarmListener> alarmListeners = new CopyOnWriteArrayList<>();
    private static final String ALARM_NAME = "alarm";
    private static final String ALARM_DAILY_NAME = "alarm_daily";
    private static final String ALARM_WEEKLY_NAME = "alarm_weekly";
    private static final String ALARM_MONTHLY_NAME = "alarm_monthly";

    NMSAlarmMgr(Context context) {
        this.context = context;
        // The receiver is registered on the context given here, which getInstance always sets to
        // the application context.
        context.registerReceiver(new TimeChangeReceiver(this), new IntentFilter(
                Intent.ACTION_TIME_CHANGED));
    }

    public static synchronized NMSAlarmMgr getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the long-lived singleton does not hold on
            // to the caller's context.
            instance = new NMSAlarmMgr(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Each listener decides for itself through isInterestedIn, so one code can reach any number of
     * listeners, or none.
     */
    protected void dispatchAlarm(int alarmType) {
        // walk through all registered listeners, and check if the listener is
        // interested in
        // the alarmType
        for (AlarmListener listener : alarmListeners) {
            if (listener.isInterestedIn(alarmType)) {
                listener.onAlarm();
            }
        }
    }

    public void addListener(AlarmListener listener) {
        // This keeps the list free of duplicates, so a listener added twice still gets one onAlarm
        // per dispatch.
        if (!alarmListeners.contains(listener)) {
            alarmListeners.add(listener);
        }
    }

    public void removeListener(AlarmListener listener) {
        alarmListeners.remove(listener);
    }

    /**
     * Works out the next daily trigger time from the stored value, stores it, and schedules it, so
     * the chain of daily alarms goes on after each one fires.
     */
    protected void resetDailyAlarm() {
        Logger.log("NMSAlarmMgr", "reset daily alarm");
        final long current = System.currentTimeMillis();
        long nextAlarm = getDailyAlarm();
        if (nextAlarm == -1) {
            // first run, set daily alarm at 3 am
            Calendar c = Calendar.getInstance();
            // Only the AM/PM flag, hour and minute are set, so seconds and milliseconds stay at
            // their current values.
            c.set(Calendar.AM_PM, Calendar.AM);
            c.set(Calendar.HOUR, 3);
            c.set(Calendar.MINUTE, 0);
            nextAlarm = c.getTimeInMillis();
            // if 3am has already passed, run it 24 hours from now
            if (nextAlarm - current < 0) {
                // 1000L * 60 * 60 * 24 is 24 hours
                nextAlarm = current + 1000L * 60 * 60 * 24;
            }
        } else if (nextAlarm > current) {
            // already set
            Logger.log("NMSAlarmMgr", "daily alarm ok");
        } else if (nextAlarm <= 0) {
            // error state, reset daily alarm to 24 hours and notify listeners
            nextAlarm = current + 1000L * 60 * 60 * 24;
            // A stored -1 (never set) is handled by the first branch, so a first run does not
            // reach this dispatch.
            dispatchAlarm(268435457);
        } else if (nextAlarm < current) {
            // alarm missed, schedule the next one in 24 hours
            nextAlarm = current + 1000L * 60 * 60 * 24;
        }
        // If the stored time equals the current millisecond, no branch changes it, and it is
        // stored and scheduled as it is.
        setDailyAlarm(nextAlarm);
        scheduleAlarm(nextAlarm, 1);
    }

    public long getDailyAlarm() {
        // Returns -1 when no daily time has been stored yet; the reset logic reads this as a first
        // run.
        return context.getSharedPreferences(ALARM_NAME, Context.MODE_PRIVATE).getLong(ALARM_DAILY_NAME, -1);
    }

    protected void setDailyAlarm(long timeInMillis) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ALARM_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(ALARM_DAILY_NAME, timeInMillis);
        editor.apply();
    }

    /**
     * Notifies listeners of each alarm whose stored time has passed, then runs the resets, which
     * move those times one period ahead.
     */
    protected void checkAlarms() {
        final long current = System.currentTimeMillis();
        long nextAlarm = getDailyAlarm();
        if ((nextAlarm > 0) && (nextAlarm < current)) {
            dispatchAlarm(536870913);
        }
        nextAlarm = getWeeklyAlarm();
        if ((nextAlarm > 0) && (nextAlarm < current)) {
            dispatchAlarm(536870914);
        }
        nextAlarm = getMonthlyAlarm();
        if ((nextAlarm > 0) && (nextAlarm < current)) {
            dispatchAlarm(536870916);
        }

        resetDailyAlarm();
        resetWeeklyAlarm();
        resetMonthlyAlarm();
    }

    public long getWeeklyAlarm() {
        return context.getSharedPreferences(ALARM_NAME, Context.MODE_PRIVATE).getLong(ALARM_WEEKLY_NAME, -1);
    }

    protected void setWeeklyAlarm(long timeInMillis) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ALARM_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(ALARM_WEEKLY_NAME, timeInMillis);
        editor.apply();
    }

    public long getMonthlyAlarm() {
        return context.getSharedPreferences(ALARM_NAME, Context.MODE_PRIVATE).getLong(ALARM_MONTHLY_NAME, -1);
    }

    /**
     * Non-positive times are ignored. Only types 1, 2 and 4 get past the switch, so any other
     * value is neither stored nor scheduled.
     */
    private void scheduleAlarm(long triggerTimeMs, int alarmType) {
        Logger.log("NMSAlarmMgr", "set alarm" + String.valueOf(alarmType));
        if (triggerTimeMs > 0) {
            Logger.log("NMSAlarmMgr", "set alarm" + String.valueOf(triggerTimeMs));
            switch (alarmType) {
            case 1:
                setDailyAlarm(triggerTimeMs);
                break;
            case 2:
                setWeeklyAlarm(triggerTimeMs);
                break;
            case 4:
                setMonthlyAlarm(triggerTimeMs);
                break;
            default:
                // invalid request, do nothing
                return;
            }

            Intent intent = new Intent();
            intent.putExtra(AlarmReceiver.EXTRA_ALARM_TYPE, alarmType);
            intent.setClass(context, AlarmReceiver.class);
            // The alarm type is used as the request code, so each type has its own PendingIntent.
            // Setting it again replaces that type's earlier alarm, and FLAG_UPDATE_CURRENT
            // refreshes the extra.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmType, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC uses wall-clock time and does not wake a sleeping device, so the broadcast may
            // arrive late.
            manager.set(AlarmManager.RTC, triggerTimeMs, pendingIntent);
        }
    }

    protected void resetWeeklyAlarm() {
        Logger.log("NMSAlarmMgr", "reset weekly alarm");
        final long current = System.currentTimeMillis();
        // Unlike the daily reset, a missing value (-1) falls into the non-positive branch, so the
        // first run notifies listeners and schedules 7 days (604,800,000 ms) ahead.
        long nextAlarm = getWeeklyAlarm();
        if (nextAlarm > current) {
            Logger.log("NMSAlarmMgr", "weekly alarm ok");
        } else if (nextAlarm <= 0) {
            nextAlarm = current + 1000L * 60 * 60 * 24 * 7;
            dispatchAlarm(268435458);
        } else if (nextAlarm < current) {
            nextAlarm = current + 1000L * 60 * 60 * 24 * 7;
        }
        setWeeklyAlarm(nextAlarm);
        scheduleAlarm(nextAlarm, 2);
    }

    /**
     * Example: if the clock is set back 6 hours, a daily time that was 24 hours away becomes 30
     * hours away, so it is pulled in to 24 hours from now. Times within one period are left
     * unchanged.
     */
    protected void onTimeChanged() {
        Logger.log("NMSAlarmMgr", "change timer on time changed");

        long dailyAlarmTime = getDailyAlarm();
        long weeklyAlarmTime = getWeeklyAlarm();
        long monthlyAlarmTime = getMonthlyAlarm();
        long currentTime = System.currentTimeMillis();

        if (dailyAlarmTime >= (currentTime + 1000L * 60 * 60 * 24)) {

            scheduleAlarm((currentTime + 1000L * 60 * 60 * 24), 1);
        }
        if (weeklyAlarmTime >= currentTime + 1000L * 60 * 60 * 24 * 7) {
            scheduleAlarm(currentTime + 1000L * 60 * 60 * 24 * 7, 2);

        }
        // The 1000L makes the product long, because 30 days is 2,592,000,000 ms, which is more
        // than an int can hold.
        if (monthlyAlarmTime >= (currentTime + 1000L * 60 * 60 * 24 * 30)) {
            scheduleAlarm((currentTime + 1000L * 60 * 60 * 24 * 30), 4);

        }
    }

    protected void setMonthlyAlarm(long timeInMillis) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ALARM_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(ALARM_MONTHLY_NAME, timeInMillis);
        editor.apply();
    }

    /**
     * Works like the weekly reset with a 30-day period, so a missing value also notifies listeners
     * on the first run.
     */
    protected void resetMonthlyAlarm() {
        Logger.log("NMSAlarmMgr", "reset monthly alarm");
        final long current = System.currentTimeMillis();
        long nextAlarm = getMonthlyAlarm();
        if (nextAlarm > current) {
            // already set
            Logger.log("NMSAlarmMgr", "monthly alarm ok");
            setMonthlyAlarm(nextAlarm);
        } else if (nextAlarm <= 0) {
            // error state, reset monthly alarm to 30 days and notify listeners
            nextAlarm = current + 1000L * 60 * 60 * 24 * 30;
            dispatchAlarm(268435460);
        } else if (nextAlarm < current) {
            // alarm missed, schedule the next one in 30 days
            nextAlarm = current + 1000L * 60 * 60 * 24 * 30;
        }
        setMonthlyAlarm(nextAlarm);

        scheduleAlarm(nextAlarm, 4);
    }

    public static final class AlarmReceiver extends BroadcastReceiver {
        public final static String EXTRA_ALARM_TYPE = "com.lanretro.EXTRA_NMS_ALARM_TYPE";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, which reaches the default branch and is ignored.
            int type = intent.getIntExtra(EXTRA_ALARM_TYPE, -1);

            switch (type) {
            case 1:
                Logger.log("NMSAlarmMgr", "daily onReceiver");
                NMSAlarmMgr.getInstance(context).resetDailyAlarm();
                break;

            case 2:
                Logger.log("NMSAlarmMgr", "weekly onReceiver");
                NMSAlarmMgr.getInstance(context).resetWeeklyAlarm();
                break;
            case 4:
                Logger.log("NMSAlarmMgr", "monthly onReceiver");
                NMSAlarmMgr.getInstance(context).resetMonthlyAlarm();
                break;

            default:
                // invalid alarm type, ignore it
                return;
            }
            // The reset runs before the dispatch, so the next alarm is already stored and
            // scheduled even if a listener throws.
            NMSAlarmMgr.getInstance(context).dispatchAlarm(type);
        }
    }
}
