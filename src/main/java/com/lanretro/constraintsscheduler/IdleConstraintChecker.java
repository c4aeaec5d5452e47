/*
 * Treats the device as idle when its screen is off. It calls isScreenOn below API 20 and
 * isInteractive from API 20 on. While the job waits, it subscribes the job's change listener to
 * screen events, so the job's constraint check is re-run on each change.
 */
package com.lanretro.constraintsscheduler;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.lanretro.symlog.SymLogger;

final class IdleConstraintChecker implements ConstraintChecker{
    final ConstraintJob job;

    IdleConstraintChecker(ConstraintJob job){
        this.job = job;
    }
    @Override
    public final boolean isSatisfied() {
        boolean isIdle;
        SchedulerProvider.getInstance().newDeviceStateUtils();
        PowerManager powerManager = (PowerManager) job.mContext.getSystemService(Context.POWER_SERVICE);
        // Both platform calls report whether the screen is on or interactive, so negating either
        // one gives the idle result.
        if (Build.VERSION.SDK_INT < 20 ? !powerManager.isScreenOn() : !powerManager.isInteractive()) {
            isIdle = true;
        } else {
            isIdle = false;
        }
        SymLogger.debug("Job","Checked if device is idle, result : "+isIdle);
        return isIdle;
    }

    @Override
    public final boolean stopListening() {
        SchedulerProvider.getInstance().getConstraintsManager(job.mContext).removeScreenListener(job.mChangeListener);
        return false;
    }

    @Override
    public final boolean startListening(ConstraintListener changeHandler) {
        // The listener is stored on the job so that stopListening removes the same one. Unlike the
        // battery and network checkers, this checker schedules no timers.
        job.mChangeListener = changeHandler;
        SchedulerProvider.getInstance().getConstraintsManager(job.mContext).addScreenListener(job.mChangeListener);
        return false;
    }
}
