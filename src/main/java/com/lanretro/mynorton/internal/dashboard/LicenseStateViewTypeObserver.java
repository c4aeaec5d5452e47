/*
 * Switches the product state view to the delivered view type after logging the delivery. Null
 * values are ignored, and so are updates that arrive while the fragment has no state view.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lanretro.mynorton.MyNortonLog;

final class LicenseStateViewTypeObserver implements Observer<Integer> {

    final ProductStateFragment fragment;

    LicenseStateViewTypeObserver(final ProductStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable final Integer stateViewType) {
        MyNortonLog.logMessage("MyNortonSections", "ProductStateFragment receives updated licenseStateViewType");
        if (stateViewType != null && this.fragment.stateView != null) {
            this.fragment.stateView.setState(stateViewType);
        }
    }
}
