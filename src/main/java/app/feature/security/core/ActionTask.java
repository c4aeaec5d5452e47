package app.feature.security.core;

import android.content.Context;
import android.os.AsyncTask;

/**
 * The task a notification action runs in app security's notification action service: it calls
 * its listener back on the main thread once the service has taken the action's request.
 */
public class ActionTask extends AsyncTask<Void, Void, Void> {

    /** Told when the task is done. */
    public interface ActionTaskListener {
        void onActionComplete();
    }

    private final Context context;
    private final ActionTaskListener listener;

    public ActionTask(Context context, ActionTaskListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.onActionComplete();
    }
}
