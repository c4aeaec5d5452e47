/*
 * Base class for background tasks that all run on the shared AccessibilityTaskExecutor. Each
 * started task is tracked in a static list so clearAllTasks can cancel them together. Subclasses
 * implement onBackgroundExecute, and each task removes itself from the list when it finishes or is
 * cancelled. These callbacks run on the main thread, the same thread that executeOnExecutor is
 * meant to be called from.
 */
package com.lanretro.accessibilityhelper;

import android.os.AsyncTask;
import android.support.annotation.CallSuper;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collection;

public abstract class AccessibilityAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private static final String TAG = "AccessibilityAsyncTask";
    /*
     * Upper bound on the number of pending tasks.
    */
    private static final int MAX_QUEUED_TASK_SIZE = 512;
    /**
     * Static, so it is shared by every subclass, and holds started tasks until they finish or are
     * cancelled.
     */
    private static final Collection<AsyncTask<?, ?, ?>> sPendingTasks = new ArrayList<>();

    /**
     * Cancels all pending tasks and releases the shared executor.
     */
    public static void clearAllTasks() {
        // Cancelled tasks later remove themselves through onCancelled, which does nothing once the
        // list has already been cleared.
        for (AsyncTask task : sPendingTasks) {
            task.cancel(true);
        }
        sPendingTasks.clear();
        AccessibilityTaskExecutor.release();
    }

    /**
     * Executes on the shared accessibility executor unless the pending-task limit is reached.
     * @param params a list of elements to work on
     */
    @SafeVarargs
    @MainThread
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Params... params) {
        // Example: with 512 tasks pending, 512 > 511 holds, so the task is not started but is
        // still returned; the caller cannot tell it was skipped.
        if (sPendingTasks.size() > MAX_QUEUED_TASK_SIZE - 1) {
            SymLogger.info(TAG, "Ignoring executeOnExecutor for hitting limit of " + MAX_QUEUED_TASK_SIZE);
            return this;
        }

        // Started before being tracked, so if AsyncTask rejects a second execution by throwing,
        // the task is never added.
        super.executeOnExecutor(AccessibilityTaskExecutor.get(), params);
        sPendingTasks.add(this);
        return this;
    }

    /**
     * Runs onBackgroundExecute and cancels this task if it throws.
     * @param params
     */
    @Override
    @SafeVarargs
    @Nullable
    protected final Result doInBackground(@Nullable Params... params) {
        try {
            // Only these three exception types are caught; the task is then cancelled so that
            // onCancelled, not onPostExecute, runs and untracks it.
            return onBackgroundExecute(params);
        } catch (IllegalStateException | SecurityException | NullPointerException e) {
            SymLogger.error(TAG, "failed to execute background task", e);
        }
        cancel(true);
        return null;
    }

    @CallSuper
    @Override
    protected void onCancelled(@Nullable Result result) {
        super.onCancelled(result);
        // AsyncTask's default onCancelled(Result) calls onCancelled(), so removal may happen
        // twice; removing an absent task is a no-op.
        removeSelf();
    }

    @CallSuper
    @Override
    protected void onCancelled() {
        super.onCancelled();
        removeSelf();
    }

    @CallSuper
    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Runs after the super call, so the list holds only unfinished tasks.
        removeSelf();
    }

    private void removeSelf() {
        sPendingTasks.remove(this);
    }

    @WorkerThread
    protected abstract Result onBackgroundExecute(@Nullable Params... params);
}
