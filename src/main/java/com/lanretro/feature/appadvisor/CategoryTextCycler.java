package com.lanretro.feature.appadvisor;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextSwitcher;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Cycles the text shown in the {@link TextSwitcher} through the risks of an
 * {@link AppClassifier.ApplicationCategory}, switching every two seconds. The text for each
 * risk is rendered by the {@link AutoScanWindow}.
 * <p>
 * The switcher is only weakly referenced, so a cycler that is still scheduled does not keep
 * the view alive.
 */
final class CategoryTextCycler extends TimerTask {

    final AppClassifier.ApplicationCategory category;
    final WeakReference<TextSwitcher> switcherRef;
    int index = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Timer timer;

    public CategoryTextCycler(AutoScanWindow window, TextSwitcher switcher,
            AppClassifier.ApplicationCategory category) {
        this.window = window;
        this.category = category;
        this.switcherRef = new WeakReference<>(switcher);
    }

    /**
     * Looping starts and will not end until {@link #stop()} is called.
     */
    public final void start() {
        timer = new Timer();
        // The same task instance is scheduled, and a TimerTask can be scheduled only once, so
        // calling start() a second time throws IllegalStateException from the Timer.
        timer.scheduleAtFixedRate(this, 2000L, 2000L);
    }

    /**
     * Looping will end.
     */
    public final void stop() {
        if (timer != null) {
            // Cancelling the Timer ends its thread; this task cannot be scheduled again
            // afterwards.
            timer.cancel();
            timer = null;
        }
    }

    final AutoScanWindow window;

    @Override
    public final void run() {
        // the timer thread hands the text change over to the main thread
        final Runnable command = new CycleTextRunnable(this);
        // Each tick posts a new runnable, so a text change can still run on the main thread after
        // stop() when it was posted before the cancel.
        handler.postDelayed(command, 0L);
    }
}
