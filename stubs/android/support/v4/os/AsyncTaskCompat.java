// Stand-in for android.support.v4.os.AsyncTaskCompat, which support library 28 no longer ships
// (removed after 26); only the member this app calls.
package android.support.v4.os;

import android.os.AsyncTask;

/**
 * Runs an AsyncTask on the parallel thread pool, as the support library's helper did.
 */
public final class AsyncTaskCompat {

    private AsyncTaskCompat() {
    }

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeParallel(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        if (task == null) {
            throw new IllegalArgumentException("task can not be null");
        }
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
