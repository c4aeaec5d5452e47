/*
 * Passes the collection of ids observed from LiveData to the data-model fragment's view model as
 * its supported CTAs.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.Collection;

final class SectionsListObserver implements Observer<Collection<Integer>> {

    final DashboardSections$DataModelFragment fragment;

    SectionsListObserver(final DashboardSections$DataModelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable final Collection<Integer> value) {
        // Null emissions are ignored, so the view model keeps the last supported set.
        if (value != null) {
            this.fragment.viewModel.updateSupportedCtas(value);
        }
    }
}
