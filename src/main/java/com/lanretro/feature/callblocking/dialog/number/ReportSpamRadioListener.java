/*
 * Maps the checked radio button in the report-spam dialog to a caller-type string stored on the
 * fragment, either "Robocall" or "Telemarketer".
 */
package com.lanretro.feature.callblocking.dialog.number;

import android.support.annotation.NonNull;
import android.widget.RadioGroup;

import com.lanretro.feature.callblocking.ViewIds;

final class ReportSpamRadioListener implements RadioGroup.OnCheckedChangeListener {
    final ReportSpamDialogFragment fragment;

    ReportSpamRadioListener(ReportSpamDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(@NonNull RadioGroup group, int id) {
        if (id == ViewIds.robocallId) {
            fragment.callerType = "Robocall";
        } else if (id == ViewIds.telemarketingId) {
            fragment.callerType = "Telemarketer";
        }
    }
}
