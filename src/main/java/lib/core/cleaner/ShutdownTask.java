package lib.core.cleaner;

import android.os.AsyncTask;

/** Empties the result store after the work queued before it, then stops its executor. */
public class ShutdownTask extends AsyncTask<Void, Void, Void> {

    private final ScanResultStore store;
    private final ShutdownCallback callback;

    public ShutdownTask(ScanResultStore store, ShutdownCallback callback) {
        this.store = store;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        store.clear();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        store.executor.shutdown();
        callback.onShutdown();
    }
}
