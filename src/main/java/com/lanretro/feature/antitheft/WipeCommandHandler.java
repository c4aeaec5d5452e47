package com.lanretro.feature.antitheft;

import android.content.Context;
import android.os.Handler;

import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.feature.oxygenclient.TaskInfo$TaskSubstate;
import com.lanretro.symlog.SymLogger;

/**
 * Handles a remote wipe command. It reports the outcome first and wipes later, so the result can
 * be delivered before the data is gone.
 */
final class WipeCommandHandler implements CapabilityHandler
{
    Context context = null;

    WipeCommandHandler(Context context)
    {
        this.context = context;
    }

    @Override
    public final void execute(ActionCallback callback)
    {
        ActivityLogWriter.logInfo(context,
                context.getString(AntiTheftStrings.activity_log_category),
                context.getString(AntiTheftStrings.activity_log_wipe_title),
                context.getString(AntiTheftStrings.activity_log_wipe_message));

        // Without device admin the wipe cannot run, so failure is reported and nothing is
        // scheduled.
        if (!AntiTheftServices.init().getDeviceAdmin(context).isEnabled())
        {
            SymLogger.info("Wipe", "Wipe! Device admin is not enabled.");

            callback.onFailure(this, TaskInfo$TaskSubstate.DEVICE_ADMIN_REQUIRED);
            return;
        }
        // Success is reported before the wipe is posted.
        callback.onSuccess(this);

        // Execute the actual wipe after a 10 sec delay.
        Handler wipeHandler = new Handler(context.getMainLooper());
        // Posted on the main looper; 10000 ms is 10 seconds.
        wipeHandler.postDelayed(new DelayedWipeTask(this), 10000);
    }
}
