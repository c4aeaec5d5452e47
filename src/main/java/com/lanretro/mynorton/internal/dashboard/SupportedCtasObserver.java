/*
 * Feeds the observed supported-CTA ids into the fragment's state controller as its seat ids,
 * logging each update.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lanretro.mynorton.MyNortonLog;

import java.util.Collection;
import java.util.Collections;

final class SupportedCtasObserver implements Observer<Collection<Integer>> {

    final ProductStateFragment fragment;

    SupportedCtasObserver(final ProductStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable final Collection<Integer> supportedCtas) {
        MyNortonLog.logMessage("MyNortonSections", "ProductStateFragment receives updated supportedCtas");
        // Unlike the sections observer, a null value is not ignored: it becomes an empty list, so
        // the controller is cleared rather than left with stale ids.
        if (supportedCtas != null) {
            this.fragment.stateController.setSeatIds(supportedCtas);
        } else {
            this.fragment.stateController.setSeatIds(Collections.emptyList());
        }
    }
}
