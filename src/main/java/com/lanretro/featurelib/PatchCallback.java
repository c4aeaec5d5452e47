/*
 * Handles the result a subclass reports after patching the runner's current component, reading and
 * changing the runner's progress counter and current component. Most error statuses end the whole
 * run, with a log message for known ones. Otherwise it logs an up-to-date notice if needed,
 * records the status, and starts the next queued component.
 */
package com.lanretro.featurelib;

import android.support.annotation.NonNull;

import com.lanretro.mobilesecuritysdk.StringIds;
import com.lanretro.symlog.SymLogger;

/**
 * Completion handler for patching the current component of a {@link LiveUpdateRunner}.
 */
final class PatchCallback implements PatchResultListener {
    final LiveUpdateRunner owner;

    PatchCallback(LiveUpdateRunner o) {
        owner = o;
    }

    @Override
    public final void onPatchResult(@NonNull String status) {

        // Each component adds an equal integer share of 100, so with 3 components each adds 33 and
        // the last ends at 99; totalComponents is at least 1 here because a component was
        // dequeued.
        owner.completedComponents += 100 / owner.totalComponents;

        // Errors from updating a component, download exceptions and patch failures fall through so
        // the run continues; any other error status stops the run.
        if (owner.currentComponent.status.startsWith("lu.observer.status.error_") &&
                !"lu.observer.status.error_component_while_update".equals(owner.currentComponent.status) &&
                !"lu.observer.status.error_download_exception".equals(owner.currentComponent.status) &&
                !owner.hasPatchFailure()) {
            SymLogger.debug(owner.logTag, "patching skipped");

            String m;
            String err = owner.currentComponent.status;
            // Known error statuses write a localized message to the activity log; unknown ones
            // only reach the debug log.
            switch (err) {
                case "lu.observer.status.error_network_not_available": {
                    m = owner.context.getString(StringIds.liveupdate_error_network_not_available);
                    owner.showMessage(m);
                    break;
                }
                case "lu.observer.status.error_connect_server_fail": {
                    m = owner.context.getString(StringIds.liveupdate_error_connect_server_fail);
                    owner.showMessage(m);
                    break;
                }
                case "lu.observer.status.error_create_folder": {
                    m = owner.context.getString(StringIds.liveupdate_error_create_folder);
                    owner.showMessage(m);
                    break;
                }
                case "lu.observer.status.error_battery_too_low": {
                    m = owner.context.getString(StringIds.liveupdate_error_battery_too_low);
                    owner.showMessage(m);
                    break;
                }
                case "lu.observer.status.error_network_roaming": {
                    m = owner.context.getString(StringIds.liveupdate_error_network_roaming);
                    owner.showMessage(m);
                    break;
                }
                case "lu.observer.status.error_lu_exception": {
                    m = owner.context.getString(StringIds.liveupdate_error_exception);
                    owner.showMessage(m);
                    break;
                }
                default: {
                    SymLogger.debug(owner.logTag, "logErrorActivityLog: " + owner.currentComponent.status);
                    break;
                }
            }

            // Remaining queued components are not processed, and finish reports this component's
            // error as the run status.
            owner.finish();
            return;
        }

        // The activity log message names the component by its product description.
        if ("lu.observer.status.component_already_latest".equals(owner.currentComponent.status)) {

            String pn = owner.currentComponent.getProductDescription();
            String status_info = owner.context.getString(StringIds.liveupdate_component_up_to_date, pn);
            owner.showMessage(status_info);
        }

        // normal case; a component that ended in an error keeps its error
        if (!owner.currentComponent.status.startsWith("lu.observer.status.error_")) {
            // Keeping error statuses lets finish find update and download errors among the
            // finished components.
            owner.currentComponent.status = status;
        }
        // This adds the current component to the finished list, then patches the next one or
        // finishes the run.
        owner.patchNextComponent();
    }
}
