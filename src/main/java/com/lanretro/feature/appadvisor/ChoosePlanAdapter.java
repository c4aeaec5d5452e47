/*
 * Bridges the plan callback to PrivacyDetailReportActivity by showing a new
 * ChoosePlanDialogFragment through its support fragment manager under a fixed tag.
 */
package com.lanretro.feature.appadvisor;

final class ChoosePlanAdapter implements ChoosePlanListener {

    final PrivacyDetailReportActivity activity;

    ChoosePlanAdapter(PrivacyDetailReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showChoosePlanDialog() {
        new PrivacyDetailReportActivity.ChoosePlanDialogFragment()
                .show(activity.getSupportFragmentManager(),
                "ChoosePlanDialogFragment");
    }
}
