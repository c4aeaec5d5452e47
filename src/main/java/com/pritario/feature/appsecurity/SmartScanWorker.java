package com.pritario.feature.appsecurity;

import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.annotation.NonNull;

import lib.shared.feature.common.BackgroundTask;
import lib.shared.feature.common.LocalBroadcastHelper;

/**
 *
 * Worker that broadcasts the request to run the smart scan.
 */
public class SmartScanWorker extends Worker {
    /**
     * Creates the smart scan worker.
     *
     * @param context the context in which the worker is invoked.
     * @param workerParameters the parameters with which the worker is created
     */
    public SmartScanWorker(@NonNull Context context,
                           @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * Process the worker's work.
     * @return The work result
     */
    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void doInBackground(Object[] args) {
                Intent intent =
                        new Intent("intent.action.smartscan.constraints.met");
                Context appContext = getApplicationContext();
                new LocalBroadcastHelper(appContext)
                        .broadcastManager.sendBroadcast(
                                intent
                        );
                // mark the task as finished and release the waiting caller
                if (this.state == 1) {
                    this.state = 3;
                    result = null;
                    latch.countDown();
                }
            }
        };
        task.execute();
        try {
            task.latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return ListenableWorker.Result.retry();
        }
        // Success is returned once the broadcast has been sent.
        return new ListenableWorker.Result.Success();
    }
}
