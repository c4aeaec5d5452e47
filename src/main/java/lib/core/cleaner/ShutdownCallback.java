package lib.core.cleaner;

import com.lanretro.symlog.Logger;

/** Runs once the core's store has been emptied at the service's end. */
public class ShutdownCallback {

    private final CleanerCore cleaner;

    public ShutdownCallback(CleanerCore cleaner) {
        this.cleaner = cleaner;
    }

    public void onShutdown() {
        cleaner.currentComponent = null;
        cleaner.scanQueue = null;
        Logger.debug("CleanerCore", "cleaner shut down");
    }
}
