package com.lanretro.featurelib;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.liveupdate.LiveUpdate;
import com.lanretro.liveupdate.StatusReporter;
import com.lanretro.mobilesecuritysdk.StringIds;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

/**
 * Base class for feature liveupdate implementers. It runs liveupdate for each queued component
 * and lets the subclass patch it.
 */
public abstract class LiveUpdateRunner implements StatusReporter {
    public Context context;
    /**
     * The queue size at the start of a run. Reset to 0 by finish().
     */
    public int totalComponents;
    public String logTag = "LuPatcher";
    private LiveUpdate liveUpdate;
    private HashMap<String, String> params;
    private LiveUpdateListener callback;
    private Deque<HashMap<String, String>> pendingComponents;
    /**
     * Accumulated progress, advanced by 100 / totalComponents for each patched component. For
     * example, with 4 components it goes up by 25 each time.
     */
    int completedComponents;
    LiveUpdateComponent currentComponent;
    private List<LiveUpdateComponent> finishedComponents = new ArrayList<>();

    /**
     * Implementers of liveupdate will first call this method
     *
     * @param ctx application context.
     */
    public LiveUpdateRunner(@NonNull Context ctx) {
        // Keeps only the application context, so the runner does not hold on to an activity.
        context = ctx.getApplicationContext();
    }

    /**
     * Implementers of liveupdate will override this to patch downloaded components.
     *
     * @param c              contains patch information.
     * @param patchFinishCbk call it back with the resulting status when patching is done.
     */
    protected abstract void patchComponent(@NonNull LiveUpdateComponent c,
                                           @NonNull PatchResultListener patchFinishCbk);

    /**
     * Called by {@link #run(HashMap, LiveUpdateListener)} to get the components to update.
     *
     * @return a list of components that will be patched by this class.
     */
    @NonNull
    protected abstract Deque<HashMap<String, String>> getPatchQueue();

    boolean hasPatchFailure() {
        // Requires a current component. A patch failure is not passed on as the final status by
        // finish().
        return "lu.observer.status.error_apply.patch.failure".equals(currentComponent.status);
    }

    /**
     * All liveupdate starts and ends in here. implementers will override {@link #getPatchQueue()}
     * and
     * {@link #patchComponent(LiveUpdateComponent, PatchResultListener)} to provide patch logic.
     * Does nothing if liveupdate is currently running.
     *
     * @param registrationParams app registration info.
     * @param cb                 where to report progress and completion status.
     * @see LiveUpdate
     */
    public final void run(@NonNull HashMap<String, String> registrationParams,
                          @NonNull LiveUpdateListener cb) {
        // A non-null liveUpdate marks a run in progress. finish() clears it.
        final boolean isRunning = liveUpdate != null;

        if (isRunning) {
            SymLogger.warn(logTag, "liveupdate is already running");
            // just do nothing we will finish first.
            return;
        }

        SymLogger.debug(logTag, "liveupdate run called");

        // do setup
        params = registrationParams;
        callback = cb;
        // init Q
        pendingComponents = getPatchQueue();
        // Captured before polling starts. patchNextComponent() derives each component's index from
        // it.
        totalComponents = pendingComponents.size();
        // reset counters
        completedComponents = 0;
        // patch
        patchNextComponent();
    }

    /**
     * The component being updated is finished; no further component of this run is.
     */
    public final void cancel() {
        if (pendingComponents != null) {
            pendingComponents.clear();
        }
    }

    @Override
    public final void report(HashMap<String, String> liveUpdateReport) {
        final String reportTypeKey = "lu.observer.liveupdate_state_type";
        final String componentStatusKey = "lu.observer.component_status";
        final String progressTypeKey = "lu.observer.liveupdate_state_type_progress";
        final String statusTypeKey = "lu.observer.liveupdate_state_type_status";
        final String liveupdateCompleteKey = "lu.observer.status.liveupdate_complete";
        final String liveupdateCancelKey = "lu.observer.status.liveupdate_cancelled";

        final String reportType = liveUpdateReport.get(reportTypeKey);
        final String componentStatus = liveUpdateReport.get(componentStatusKey);
        SymLogger.debug(logTag, "onLiveUpdateReport: stateType=" + reportType + " status=" + componentStatus);

        if (progressTypeKey.equals(reportType)) {
            final String componentDownloadProgressKey = "lu.observer.component_progress_percent";
            // Throws if the progress percent is missing or not numeric.
            final int progress = Integer.parseInt(liveUpdateReport.get(componentDownloadProgressKey));
            // Uses integer division. For example, with 2 components, 50 already completed and 40
            // percent download progress, this reports 50 + 20 = 70.
            callback.onProgress(completedComponents + progress / totalComponents);
        } else if (statusTypeKey.equals(reportType)) {
            // When the engine reports completion, the component is handed to the subclass for
            // patching. PatchCallback then advances the queue, unless the component was cancelled,
            // which ends the run.
            if (liveupdateCompleteKey.equals(componentStatus)) {
                if (!liveupdateCancelKey.equals(currentComponent.status)) {
                    patchComponent(currentComponent, new PatchCallback(this));
                    return;
                }
                finish();
                return;
            }
            // Other statuses are kept so that patching and finish() can act on the latest one.
            currentComponent.status = componentStatus;
            if ("lu.observer.status.component_finish_download".equals(componentStatus)) {
                String key = "lu.observer.component_sequence_number";
                // The sequence number is stored in downloadSize. isReadyToApply() requires it to
                // be greater than 0.
                currentComponent.downloadSize = Long.parseLong(liveUpdateReport.get(key));

                key = "lu.observer.component_patch_folder";
                String folder = liveUpdateReport.get(key);
                // A trailing "/" is added so that subclasses can append file names directly.
                if (!TextUtils.isEmpty(folder) && !folder.endsWith("/")) {
                    folder += "/";
                }
                currentComponent.patchFolder = folder;

                key = "lu.observer.component_version";
                currentComponent.version = liveUpdateReport.get(key);
            }
        }

    }

    /**
     * Entry/recursive function which is started by #run(), and continued after every
     * #patchComponent() call.
     */
    void patchNextComponent() {
        if (currentComponent != null) {
            finishedComponents.add(currentComponent);
        }

        if (pendingComponents.peek() == null) {
            finish();
            return;
        }

        // Zero-based index. For example, with 3 total components and 2 still pending, the next one
        // gets index 1.
        final int index = totalComponents - pendingComponents.size();
        currentComponent = new LiveUpdateComponent(pendingComponents.poll(), index);
        StringBuilder builder = new StringBuilder("patchComponent: ");
        builder.append(currentComponent.getProductDescription());

        liveUpdate = new LiveUpdate(context, currentComponent.componentInfo, params);
        liveUpdate.run(this);
    }

    /**
     * This method clears everything and finishes current liveupdate process.
     */
    void finish() {
        SymLogger.debug(logTag, "finish");

        String status = "lu.observer.status.liveupdate_complete";

        // currentComponent is null if there are zero components
        if (currentComponent != null && !hasPatchFailure()) {
            status = currentComponent.status;
        }
        // a component that could not be updated fails the run, wherever it stood in the queue
        for (LiveUpdateComponent component : finishedComponents) {
            if ("lu.observer.status.error_component_while_update".equals(component.status)
                    || "lu.observer.status.error_download_exception".equals(component.status)) {
                status = component.status;
            }
        }

        callback.onFinished(status, finishedComponents);

        liveUpdate = null;
        params = null;
        callback = null;
        pendingComponents = null;
        totalComponents = 0;
        completedComponents = 0;
        currentComponent = null;
        // The same list object was passed to onFinished(), so a listener that keeps it will see it
        // emptied.
        finishedComponents.clear();
    }

    /**
     * Writes a message to the activity log.
     *
     * @param message the message to log.
     */
    void showMessage(@NonNull String message) {
        ActivityLogWriter.logInfo(context,
                context.getString(StringIds.liveupdate_log_title), message,
                context.getString(StringIds.liveupdate_log_feature));
    }

    /**
     * @return "chinese" when the market code is CHN or CN, otherwise "english".
     */
    @NonNull
    protected static String getLanguage() {
        // Any market code other than CHN or CN, compared without case, maps to "english".
        PslInitializer pslInitializer = new PslInitializer();
        String marketId = pslInitializer.createRegionLocator().getCountry();
        if (marketId.equalsIgnoreCase("CHN") || marketId.equalsIgnoreCase("CN")) {
            return "chinese";
        } else {
            return "english";
        }
    }
}
