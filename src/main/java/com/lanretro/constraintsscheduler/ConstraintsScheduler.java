package com.lanretro.constraintsscheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

import java.util.HashMap;
import java.util.List;

public final class ConstraintsScheduler {

    private ActionReceiverRegistry triggerRegistry;

    private final HashMap<String, ConstraintJob> runningJobs;

    private static ConstraintsScheduler instance;

    private final Context context;

    private ConstraintsScheduler(Context context) {
        this.runningJobs = new HashMap<>();

        this.context = context.getApplicationContext();
        triggerRegistry = new ActionReceiverRegistry(context);
    }

    /**
     * Init the scheduler. Must be called on the main thread.
     */
    @MainThread
    public static void initialize(@NonNull Context context) {
        if (context == null) {
            SymLogger.error("ConstraintsScheduler", "context can not be null");
            throw new CSIllegalArgumentException();
        }
        if (!isMainThread(context)) {
            SymLogger.error("ConstraintsScheduler", "Initialization must be called on main thread");
            throw new CSIllegalThreadException();
        }

        // A second call is ignored, even with a different context.
        if (instance != null) {
            SymLogger.debug("ConstraintsScheduler", "Engine is already initialized");
        } else {
            instance = new ConstraintsScheduler(context);
            // Stored jobs are restored at start-up; jobs whose class no longer passes the check
            // have their alarm cancelled and their storage deleted.
            List<String> jobClasses = instance.getScheduledJobs();
            SymLogger.debug("ConstraintsScheduler",
                    "Number of jobs to load : " + jobClasses.size());
            JobStorage jobStorage = new JobStorage(instance.context.getApplicationContext());
            for (String className : jobClasses) {
                SchedulerProvider.getInstance();
                SchedulerProvider.newDeviceStateUtils();
                if (!DeviceStateUtils.isPublicConcreteClass(className)) {
                    SymLogger.debug("ConstraintsScheduler", "job class is not valid");
                    instance.cancelAlarm(className);
                    jobStorage.deleteJob(className);
                } else {
                    instance.scheduleNextRun(className);
                }
            }
        }
    }

    private static boolean isMainThread(Context context) {
        Thread mainThread = context.getMainLooper().getThread();
        return mainThread.getId() == Thread.currentThread().getId();
    }

    /**
     * Get the instance of this scheduler.
     */
    public static ConstraintsScheduler getInstance() {
        return instance;
    }

    /**
     * Compute the delay time in milliseconds to be set for {@link AlarmManager}.
     *
     * @param interval  The interval time, in milliseconds
     * @param lastSetup Last setup time, in milliseconds
     * @return The delay time, in milliseconds
     */
    private static long computeAlarmDelay(long interval, long lastSetup) {
        // If lastSetup is in the past, the remaining part of the interval is returned, e.g.
        // interval 60000 with setup 20000 ms ago gives 40000. An overdue job gives a negative
        // delay, which makes the alarm fire at once. A lastSetup in the future gives the full
        // interval.
        long current = System.currentTimeMillis();
        if (current > lastSetup) {
            return lastSetup + interval - current;
        } else {
            return interval;
        }
    }

    /**
     * Schedules a job information.
     */
    @MainThread
    public final void schedule(@NonNull ConstraintJobInfo constraintJobInfo) {
        if (!isMainThread(context)) {
            SymLogger.error("ConstraintsScheduler", "Initialization must be called on main thread");
            throw new CSIllegalThreadException();
        }
        String className = constraintJobInfo.getJobClass();
        boolean contains = false;
        for (String clazz : getScheduledJobs()) {
            if (className.equals(clazz)) {
                contains = true;
                break;
            }
        }
        // Rescheduling a job fully cancels the old one first, including its running instance, its
        // trigger, its alarm and its stored data, so stored state such as the executed-once mark
        // starts over.
        if (contains) {
            SymLogger.debug("ConstraintsScheduler",
                    "Cancel already existing job: " + className);
            cancel(className);
        }
        JobStorage jobStorage = new JobStorage(context);
        jobStorage.saveJob(constraintJobInfo);
        scheduleNextRun(className);
    }

    /**
     * Cancel the job.
     */
    @MainThread
    public final void cancel(@NonNull String jobClassName) {
        if (!isMainThread(context)) {
            SymLogger.error("ConstraintsScheduler", "Initialization must be called on main thread");
            throw new CSIllegalThreadException();
        }
        JobStorage targetJob = new JobStorage(context);
        if (this.runningJobs.containsKey(jobClassName)) {
            SymLogger.debug("ConstraintsScheduler", "cancelJob");
            ConstraintJob job = this.runningJobs.get(jobClassName);
            this.runningJobs.remove(jobClassName);
            job.cancel();
        }
        SymLogger.debug("ConstraintsScheduler", "unregisterJob");
        triggerRegistry.unregister(jobClassName);

        cancelAlarm(jobClassName);

        SymLogger.debug("ConstraintsScheduler", "removeJob");
        targetJob.deleteJob(jobClassName);
    }

    /**
     * Cancels the alarm set for {@code jobName}.
     *
     * @param jobName Name of the job
     * @return true if the job has a stored id, otherwise false
     */
    private boolean cancelAlarm(String jobName) {
        SymLogger.debug("ConstraintsScheduler", "cancelAlarm");
        JobStorage jobStorage = new JobStorage(context);
        int id = jobStorage.getJobId(jobName);
        if (id != -1) {
            new SchedulerProvider();
            AlarmManager alarmManager = SchedulerProvider.getAlarmManager(context);
            Intent intent = new Intent(context, JobAlarmReceiver.class);
            // FLAG_NO_CREATE returns null when no matching alarm exists, so nothing new is created
            // just to be cancelled.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                    PendingIntent.FLAG_NO_CREATE);
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
                pendingIntent.cancel();
            }
        }

        // The id comes from storage, so this must run before deleteJob() or the alarm can no
        // longer be found.
        return id != -1;
    }

    /**
     * Calculates next execution time for the {@code className} job and invokes the
     * AlarmManager accordingly.
     *
     * @param className Class name of the job implementation
     */
    private void scheduleNextRun(String className) {
        JobStorage jobStorage = new JobStorage(context.getApplicationContext());
        ConstraintJobInfo jobInfo = jobStorage.getJobConfig(className);

        if (jobInfo == null) {
            SymLogger.debug("ConstraintsScheduler", "Job does not exist, but triggered due to alarm");
            return;
        }

        long delay = 0;
        long lastExecutionTime = jobStorage.getLastExecutionTime(className);
        if (lastExecutionTime == -1) {
            SymLogger.debug("ConstraintsScheduler", "job last execution time is not set");
            // If no last execution time is stored, current time is considered as the last
            // execution time
            lastExecutionTime = System.currentTimeMillis();
            // Storing the current time as the last execution time makes the first delay count from
            // the first scheduling rather than from zero.
            jobStorage.updateLastExecutionTime(className, lastExecutionTime);
        }

        long interval = -1;
        if (jobInfo.hasPeriodicInterval()) {
            interval = jobInfo.getPeriodicInterval();
        }

        boolean isExecutedOnce = jobStorage.isExecutedOnce(className);
        // After the first run, only the periodic interval applies. If no interval is set, interval
        // stays -1 and the alarm is set with a delay of about -1 ms.
        if (isExecutedOnce) {
            delay = computeAlarmDelay(interval, lastExecutionTime);
            setAlarm(delay, className);
        } else {
            String initialTrigger = jobInfo.getInitialTrigger();
            if (initialTrigger != null) {
                triggerRegistry.register(className, initialTrigger);
            }
            long initialDelay = jobInfo.getInitialDelay();
            // An initial delay takes priority over the trigger; both may be armed, and whichever
            // fires first runs the job.
            if (initialDelay != -1) {
                delay = computeAlarmDelay(initialDelay, lastExecutionTime);
            } else if (initialTrigger != null) {
                // if no initialDelay set and trigger is set, only trigger should work fine
                // and no need to set delay to trigger execution
                return;
            } else if (jobInfo.hasPeriodicInterval()) {
                delay = computeAlarmDelay(interval, lastExecutionTime);
            }
            // With no delay, no trigger and no interval, delay stays 0 and the job runs at once.
            setAlarm(delay, className);
        }
    }

    /**
     * Gets a job configuration.
     */
    @MainThread
    public final ConstraintJobInfo getJobInfo(@NonNull String jobClass) {
        if (!isMainThread(context)) {
            SymLogger.error("ConstraintsScheduler", "Initialization must be called on main thread");
            throw new CSIllegalThreadException();
        }
        JobStorage jobStorage = new JobStorage(context);
        return jobStorage.getJobConfig(jobClass);
    }

    /**
     * Get the scheduled jobs.
     *
     * @return A list of scheduled job names
     */
    @MainThread
    @NonNull
    private List<String> getScheduledJobs() {
        if (!isMainThread(context)) {
            SymLogger.error("ConstraintsScheduler", "Initialization must be called on main thread");
            throw new CSIllegalThreadException();
        }
        JobStorage jobs = new JobStorage(context);
        return jobs.getJobClasses();
    }

    /**
     * Execute the job.
     *
     * @param className Class name of the job implementation
     */
    final void executeJob(@NonNull String className) {

        // The alarm and the trigger are both cleared before running, so whichever fired first
        // leaves the other one unable to run the job again.
        cancelAlarm(className);
        triggerRegistry.unregister(className);
        JobStorage storage = new JobStorage(context);

        SchedulerProvider.getInstance();
        SchedulerProvider.newDeviceStateUtils();
        if (!DeviceStateUtils.isPublicConcreteClass(className)) {
            SymLogger.debug("ConstraintsScheduler", "Got invalid job class, possibly triggered due to " +
                    "previously set alarm (before upgrade), removing job " + className);
            storage.deleteJob(className);
            return;
        }
        ConstraintJobInfo jobInfo = storage.getJobConfig(className);

        if (jobInfo == null) {
            SymLogger.debug("ConstraintsScheduler", "Job does not exist, but triggered due to alarm");
            return;
        }

        long currentTime = System.currentTimeMillis();

        // If a run is still in progress, no second instance is started; for periodic jobs only the
        // next alarm is pushed out by one interval.
        if (runningJobs.containsKey(className)) {
            if (jobInfo.hasPeriodicInterval()) {
                runningJobs.get(className).setLastExecutionTime(currentTime);
                setAlarm(jobInfo.getPeriodicInterval(), className);
            }
            return;
        }

        ConstraintJob job = createJobInstance(className);
        if (job == null) {
            SymLogger.error("ConstraintsScheduler", "Unable to create job, aborting ...");
            return;
        }

        if (jobInfo.hasPeriodicInterval()) {
            // The next periodic alarm is set before the job runs, so it counts from the start of
            // this run, not from its finish.
            setAlarm(jobInfo.getPeriodicInterval(), className);
        }

        long startTime = storage.getStartTime(className);
        // if start time is not set or if the current time is less than start time, then
        // update startTime
        if (startTime == -1 || currentTime < startTime) {
            storage.updateStartTime(className, currentTime);
        }

        job.setLastExecutionTime(currentTime);
        job.execute(context, jobInfo);
        // The job is added to runningJobs only after execute() returns, so a job that finishes
        // synchronously calls onJobFinished before it is put here and stays in the map.
        runningJobs.put(className, job);

        SchedulerProvider.getInstance();
        ProxyTaskManager manager = SchedulerProvider.newProxyTaskManager(context);
        manager.startProxyService();
    }

    private static ConstraintJob createJobInstance(String className) {
        ConstraintJob job = null;
        try {
            // Needs a public no-argument constructor; failures are logged and give null.
            Class<?> objClass = Class.forName(className);
            job = (ConstraintJob) objClass.newInstance();
        } catch (ClassNotFoundException e) {
            SymLogger.error("ConstraintsScheduler", "Class not found : " + e.getMessage());
        } catch (InstantiationException e) {
            SymLogger.error("ConstraintsScheduler",
                    "Failed to create instance of the class : " + e.getMessage());
        } catch (IllegalAccessException e) {
            SymLogger.error("ConstraintsScheduler", "Illegal Access Exception : " + e.getMessage());
        }

        return job;
    }

    /**
     * Invokes {@link AlarmManager} to set an alarm which will be received by
     * {@link JobAlarmReceiver}
     *
     * @param delay     Milliseconds to add with ELAPSED_REALTIME
     * @param className Name of the Class which implements Job (Derived from the
     *                  {@link ConstraintJob})
     */
    private void setAlarm(long delay, String className) {
        SymLogger.debug("ConstraintsScheduler", "Setting alarm for : " + className);
        JobStorage storage = new JobStorage(context);
        int id = storage.getJobId(className);
        Intent alarmIntent = new Intent(context, JobAlarmReceiver.class);
        alarmIntent.putExtra("job_class", className);
        alarmIntent.putExtra("job_id", id);
        if (id != -1) {
            PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, id,
                    alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Get the AlarmManager instance
            SchedulerProvider.getInstance();
            AlarmManager alarmManager = SchedulerProvider.getAlarmManager(context);
            alarmManager.cancel(alarmPendingIntent);
            // ELAPSED_REALTIME does not wake the device, so the alarm is delivered at the next
            // wake-up after it is due. A job with no stored id (-1) gets no alarm.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + delay,
                    alarmPendingIntent);
        }
    }

    /**
     * callback to notify when a job is finished
     *
     * @param className Name of the Class which implements Job (Derived from the
     *                  {@link ConstraintJob})
     */
    final void onJobFinished(String className, long finishTime) {
        runningJobs.remove(className);
        // The proxy task manager stops only when no job remains running.
        if (runningJobs.isEmpty()) {
            SchedulerProvider.getInstance();
            ProxyTaskManager proxyTaskManager = SchedulerProvider.newProxyTaskManager(context);
            proxyTaskManager.stopProxyService();
        }
        JobStorage jobStorage = new JobStorage(context);
        ConstraintJobInfo jobInfo = jobStorage.getJobConfig(className);
        if (jobInfo == null) {
            // this might happen in flows like
            // schedule -> cancel (job removed) -> onJobFinished
            // in this case there is not point in updating the info in storage
            SymLogger.debug("ConstraintsScheduler", "no job info found return, job may be removed already");
            return;
        }

        // A one-shot job is removed after its run. A periodic job is marked as executed once, so
        // scheduleNextRun() then uses only the interval, and it counts from finishTime.
        if (!jobInfo.hasPeriodicInterval()) {
            jobStorage.deleteJob(className);
        } else {
            jobStorage.markExecutedOnce(className, true);
            jobStorage.updateStartTime(className, -1);
            jobStorage.updateLastExecutionTime(className, finishTime);
        }
    }
}
