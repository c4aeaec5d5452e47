package lib.core.cleaner;

/** Ends the clean of an uninstalled app's left-overs. */
public class AppCleanCallback extends CleanCallback {

    public AppCleanCallback(CleanerCore cleaner) {
        super(cleaner);
    }
}
