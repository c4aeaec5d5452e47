/*
 * Tracks onboarding progress and schedules reminder notifications in a JobIntentService. onCreate
 * restores the persisted state, which defaults to STARTED, and builds a state machine whose
 * transitions carry task objects that receive this service. Each enqueued intent is handed to
 * HandleEventIntentTask. The static helpers work on the service's prefs and context, so they need
 * onCreate to have run first. handleEvent advances the machine and writes the new state name back,
 * so the next instance resumes from it. Reminders are one-shot AlarmManager broadcasts to
 * OnboardingReminderReceiver carrying NOTIFICATION_REQUESTED.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.symlog.SymLogger;
import com.lanretro.util.StateMachine;
import com.lanretro.util.StateMachineBuilder;

/**
 * This service manages onboarding state and onboarding notifications.
 */

public class OnboardingNotificationService extends JobIntentService {
    /**
     * Events of onboarding
     */
    public enum Event {
        APP_CREATED,
        APP_LAUNCHED,
        NOTIFICATION_REQUESTED,
        FINISHED,
        RESET,
    }

    /**
     * States of onboarding
     */
    public enum State {
        STARTED,
        WAITING_FOR_NOTIFICATION_REQUEST,
        DONE,
    }

    /**
     * Set in onCreate and read by every helper below.
     */
    Context appContext;
    SharedPreferences prefs;
    StateMachine<State, Event> stateMachine;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        prefs = appContext.getSharedPreferences("onboarding_notifications",
                Context.MODE_PRIVATE);
        String stateToRestore = prefs.getString("onboardingState",
                State.STARTED.name());
        // The state is stored by enum name; valueOf throws IllegalArgumentException if the stored
        // text is not a State constant.
        State currentState = State.valueOf(stateToRestore);
        // Transitions of the onboarding state machine, restored from the persisted state
        stateMachine = new StateMachineBuilder<State, Event>(currentState)
                .addTransition(State.STARTED, Event.APP_CREATED,
                        State.WAITING_FOR_NOTIFICATION_REQUEST, new RescheduleIfNotSecondaryDueTask(this))
                .addTransition(State.STARTED, Event.APP_CREATED,
                        State.DONE, new CheckSecondaryDueTask(this))
                .addTransition(State.WAITING_FOR_NOTIFICATION_REQUEST,
                        Event.APP_CREATED, State.WAITING_FOR_NOTIFICATION_REQUEST,
                        new ScheduleTask(this))
                .addTransition(State.WAITING_FOR_NOTIFICATION_REQUEST,
                        Event.APP_LAUNCHED,
                        State.WAITING_FOR_NOTIFICATION_REQUEST, new StopServiceTask(this))
                .addTransition(State.WAITING_FOR_NOTIFICATION_REQUEST,
                        Event.NOTIFICATION_REQUESTED,
                        State.WAITING_FOR_NOTIFICATION_REQUEST,
                        new RescheduleIfNotDueTask(this))
                .addTransition(State.WAITING_FOR_NOTIFICATION_REQUEST,
                        Event.NOTIFICATION_REQUESTED, State.DONE,
                        new CheckDueTask(this))
                .addTransition(State.WAITING_FOR_NOTIFICATION_REQUEST,
                        Event.FINISHED,
                        State.DONE, new CompleteAndCleanupTask(this))
                .addTransition(State.DONE, Event.RESET,
                        State.WAITING_FOR_NOTIFICATION_REQUEST,
                        new ResetAndRescheduleTask(this))
                .build();
    }

    public static void enqueue(Context context, Intent serviceIntent) {
        // JobIntentService needs the same job id on every enqueue for one service class, so this
        // constant must stay fixed.
        enqueueWork(context, new ComponentName(context, OnboardingNotificationService.class),
                2000000001, serviceIntent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The single intent is wrapped in a one-element array for the task's execute call.
        new HandleEventIntentTask(this).execute(new Intent[]{intent});
    }

    /**
     * Notifications are identified by tag and id, so these pairs must match the ones posted in
     * showNotification.
     */
    final void cancelNotifications() {
        NotificationManager nm = AppServices.getInstance().getNotificationManager(appContext);
        nm.cancel("AgreeEulaNotification", 1);
        nm.cancel("OnboardingIncompleteNotification", 1);
    }

    final void scheduleNextReminder(long from) {
        // The default interval is 259200000 ms, which is 3 days.
        long interval = prefs.getLong("interval", 259200000L);
        AlarmManager mgr = (AlarmManager) appContext.
                getSystemService(Context.ALARM_SERVICE);
        Intent notifyIntent = new Intent(appContext, OnboardingReminderReceiver.class).
                putExtra("event", Event.NOTIFICATION_REQUESTED);
        // Request code 0 plus an equal intent yields the same PendingIntent every time, so a new
        // set() replaces the earlier alarm rather than adding another.
        PendingIntent pi = PendingIntent.getBroadcast(appContext, 0,
                notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final StringBuilder smsg = new StringBuilder()
                .append("From: ").append(from)
                .append(", Interval: ").append(interval)
                .append(", Next alarm at ").append(from + interval);
        // ELAPSED_REALTIME counts from boot, so `from` must be on that clock, not wall time. For
        // example, from=1000 fires at 259201000. This type does not wake the device.
        mgr.set(AlarmManager.ELAPSED_REALTIME, from + interval, pi);
    }

    static void saveStartTime(OnboardingNotificationService service) {
        // Stores wall-clock time, which isStopPeriodOver later compares against.
        service.prefs.edit().putLong("startTime", System.currentTimeMillis()).apply();
    }

    static void showNotification(OnboardingNotificationService service) {
        // Clears both tags first, so at most one of the two notifications is visible.
        service.cancelNotifications();
        NotificationManager nm = AppServices.getInstance().getNotificationManager(service.appContext);
        // The EULA is checked before onboarding, so the EULA notification takes priority.
        if (!EulaState.isEulaAccepted(service.appContext)) {
            new EulaNotificationFactory();
            nm.notify("AgreeEulaNotification", 1, EulaNotificationFactory.createNotification(service.appContext));
            return;
        }
        AppServices.createOnboardingStep();
        // A true result posts the incomplete-onboarding reminder. A false result posts nothing and
        // only logs an error.
        if (OnboardingGate.shouldSkipOnboarding(service.appContext)) {
            new OnboardingReminderNotification();
            nm.notify("OnboardingIncompleteNotification", 1,
                    OnboardingReminderNotification.buildReminderNotification(service.appContext));
            return;
        }
        SymLogger.error("OnboardNotifService", "showNotification called when notification is not required");
    }

    static void cancelReminder(OnboardingNotificationService service) {
        AlarmManager mgr = (AlarmManager) service.appContext.getSystemService(Context.ALARM_SERVICE);
        // This must match the intent in scheduleNextReminder (same component, request code 0) for
        // the cancel to hit. Extras do not count in intent matching.
        Intent notifyIntent = new Intent(service.appContext, OnboardingReminderReceiver.class)
                .putExtra("event", Event.NOTIFICATION_REQUESTED);
        PendingIntent pi = PendingIntent.getBroadcast(service.appContext, 0,
                notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mgr.cancel(pi);
        // Also cancels the PendingIntent itself, not just the alarm.
        pi.cancel();
    }

    static boolean isStopPeriodOver(OnboardingNotificationService service) {
        long startTime = service.prefs.getLong("startTime", 0L);
        // The default stop period is 2592000000 ms (30 days). If startTime was never saved it
        // reads as 0, so stopTime is 2592000000, early in 1970, and the check returns true.
        long stopPeriod = service.prefs.getLong("stopPeriod", 2592000000L);
        StringBuilder smsg = new StringBuilder("is ").append(System.currentTimeMillis()).append(" > ")
                .append(startTime).append(" + ").append(stopPeriod).append(" (");
        long stopTime = startTime + stopPeriod;
        smsg.append(stopTime).append(") ").append(System.currentTimeMillis() > stopTime);
        return System.currentTimeMillis() > stopTime;
    }

    static boolean isOnboardingComplete(OnboardingNotificationService service) {
        // Complete means the EULA is accepted and shouldSkipOnboarding is false, which is the case
        // where showNotification only logs an error.
        if (EulaState.isEulaAccepted(service.appContext)) {
            AppServices.createOnboardingStep();
            if (!OnboardingGate.shouldSkipOnboarding(service.appContext)) {
                return true;
            }
        }
        return false;
    }

    static void handleEvent(OnboardingNotificationService service, Event event) {
        State oldState = service.stateMachine.getState();
        State newState = service.stateMachine.transition(event);
        SymLogger.debug("OnboardNotifService", "oldState: " + oldState + ", newState: " + newState);
        // Writes only on a change of state, under the key that onCreate reads.
        if (oldState != newState) {
            service.prefs.edit().putString("onboardingState", newState.name()).apply();
        }
    }
}
