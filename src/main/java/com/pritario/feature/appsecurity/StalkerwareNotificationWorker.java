package com.pritario.feature.appsecurity;

import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.annotation.NonNull;
import androidx.work.Data;

import lib.shared.feature.common.BackgroundTask;
import lib.shared.feature.common.LocalBroadcastHelper;

/**
 *
 * Worker used to perform Stalkerware notifications from the background
 */
public class StalkerwareNotificationWorker extends Worker {

    /**
     * Default Stalkerware Worker constructor.
     * @param context the application context the worker belongs to
     * @param workerParameters the parameters the worker will use to perform its work
     */
    public StalkerwareNotificationWorker(
            @NonNull Context context,
            @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * Performs the work of sending a notification back to the Stalkerware feature.
     * @return the work result
     */
    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Data inputData = getInputData();
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void doInBackground(Object[] args) {
                try {
                    Intent intent =
                            new Intent("com.lanretro.feature.antimalware.action.STALKWARE_NOTIFICATION");
                    // The value passed in under the worker's class name is forwarded under the same
                    // key for the receiver to read.
                    intent.putExtra(
                            StalkerwareNotificationWorker.class.getName(),
                            inputData.getString(StalkerwareNotificationWorker.class.getName())
                    );
                    Context appContext = getApplicationContext();
                    new LocalBroadcastHelper(appContext)
                            .broadcastManager.sendBroadcast(
                                    intent
                            );
                    // mark the task as finished
                    if (this.state == 1) {
                        this.state = 3;
                        result = null;
                    }
                } finally {
                    // release the waiting caller, whether or not the broadcast went out
                    latch.countDown();
                }
            }
        };
        task.execute();
        // Success is reported only once the broadcast task has sent the broadcast (it is then
        // finished); otherwise the work is retried.
        try {
            task.latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return ListenableWorker.Result.retry();
        }
        if (task.state != 3) {
            return ListenableWorker.Result.retry();
        }
        return new ListenableWorker.Result.Success();
    }
}
