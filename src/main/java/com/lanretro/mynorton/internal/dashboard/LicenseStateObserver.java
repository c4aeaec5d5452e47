/*
 * Reacts to a new license summary in three steps: it colors and shows the fragment's root view,
 * hands the summary to the state view as its presenter, and shows the add-device button only when
 * the summary allows it. An entitlement state with no color hides the whole view. In that case the
 * presenter and button are left unchanged.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.lanretro.mynorton.ColorIds;
import com.lanretro.mynorton.MyNortonLog;

final class LicenseStateObserver implements Observer<SummaryFormatter> {

    final ProductStateFragment fragment;

    LicenseStateObserver(final ProductStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable final SummaryFormatter licenseState) {
        MyNortonLog.logMessage("MyNortonSections", "ProductStateFragment receives updated licenseState");
        if (licenseState != null) {
            final int bgColor;
            // Maps the entitlement state to a background color: 1 gives success, 2 gives warning,
            // and 3 and 4 give error. Any other value yields 0, which is used below to mean no
            // color.
            switch (licenseState.getEntitlementState()) {
                case 1:
                    bgColor = ColorIds.SUCCESS_COLOR;
                    break;
                case 2:
                    bgColor = ColorIds.WARNING_COLOR;
                    break;
                case 3:
                case 4:
                    bgColor = ColorIds.ERROR_COLOR;
                    break;
                default:
                    bgColor = 0;
            }
            final ColorDrawable background;
            // For example, state 2 resolves the warning color through the summary's context. State
            // 0 or 5 keeps bgColor at 0 and creates no drawable, so the view is hidden.
            if (bgColor != 0) {
                background = new ColorDrawable(ContextCompat.getColor(licenseState.state.context, bgColor));
            } else {
                background = null;
            }
            if (background == null) {
                fragment.getView().setVisibility(View.GONE);
            } else {
                fragment.getView().setVisibility(View.VISIBLE);
                ViewCompat.setBackground(fragment.getView(), background);
                if (this.fragment.stateView != null) {
                    this.fragment.stateView.setPresenter(licenseState);
                }
                if (this.fragment.fab != null) {
                    // The fab follows canAddDevice on every colored update, so it can hide again
                    // after being shown.
                    if (licenseState.canAddDevice()) {
                        this.fragment.fab.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.fab.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
