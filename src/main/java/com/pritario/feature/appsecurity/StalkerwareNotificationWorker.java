package com.pritario.feature.appsecurity;

import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.annotation.NonNull;
import androidx.work.Data;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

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
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicBoolean sent = new AtomicBoolean(false);
        new BackgroundTask() {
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
                    sent.set(true);
                    // mark the task as finished and release the waiting caller
                    if (this.state == 1) {
                        this.state = 3;
                        result = null;
                        latch.countDown();
                    }
                } finally {
                    done.countDown();
                }
            }
        }.execute();
        // Success is reported only once the broadcast task has sent the broadcast; otherwise
        // the work is retried.
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return ListenableWorker.Result.retry();
        }
        if (!sent.get()) {
            return ListenableWorker.Result.retry();
        }
        return new ListenableWorker.Result.Success();
    }
}
