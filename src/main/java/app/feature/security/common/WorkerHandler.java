package app.feature.security.common;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs app security's commands one after the other on a background thread.
 */
public class WorkerHandler {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;

    public WorkerHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void enqueue(final WorkerCommands.Command command) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                command.run(context);
            }
        });
    }
}
