package lib.shared.feature.common;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work run once on a background thread. The task marks itself finished: state goes from 1
 * (running) to 3 (finished), result holds its outcome and latch is released for a caller that
 * waits.
 */
public abstract class BackgroundTask<Params, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** 0 not started, 1 running, 3 finished. */
    public volatile int state;

    public Result result;

    public final CountDownLatch latch = new CountDownLatch(1);

    public abstract void doInBackground(Params... params);

    @SafeVarargs
    public final void execute(final Params... params) {
        state = 1;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                doInBackground(params);
            }
        });
    }
}
