/*
 * Runs the privacy card's behavior grouping on a background thread, then refreshes the card on the
 * UI thread. The fragment is held weakly, so a fragment that has been collected is skipped at both
 * stages.
 */
package com.lanretro.feature.appadvisor;

import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;

import java.lang.ref.WeakReference;

final class PrivacyCardLoadTask extends AsyncTask {

    /**
     * The calling fragment, held by a WeakReference.
     */
    private final WeakReference<PrivacyCardFragment> fragmentRef;

    /**
     * Constructor initializes data members.
     * @param fragment Calling fragment
     */
    PrivacyCardLoadTask(@NonNull PrivacyCardFragment fragment) {
        super();
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        final PrivacyCardFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // Grouping runs off the main thread and leaves its result in the fragment itself, so
            // the task returns null.
            PrivacyCardFragment.buildBehaviorGroups(fragment);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        final PrivacyCardFragment fragment = fragmentRef.get();
        // isAdded keeps the task from updating a fragment that was detached while the background
        // work ran.
        if (fragment != null && fragment.isAdded()) {
            // A stored number of -1 means no selection and maps to null. Any other number is
            // turned back into its behavior constant, and then the list, summary and map are
            // refreshed in that order.
            final PartnerService$GreywareBehavior$Behavior behavior =
                    (fragment.selectedBehaviorNumber == -1)
                            ? null
                            : PartnerService$GreywareBehavior$Behavior.valueOf(fragment.selectedBehaviorNumber);
            fragment.selectBehavior(behavior);
            PrivacyCardFragment.setUpBehaviorList(fragment);
            fragment.updateSummaryText();
            fragment.refreshMap();
        }
    }
}
