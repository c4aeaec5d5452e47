/*
 * Pushes each new app list into the fragment's adapter. It hides the fragment's root view when the
 * list is empty and shows it otherwise.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.view.View;

import java.util.List;

final class PackageListObserver implements Observer<List<AppEntry>> {
    final MoreNortonFragment fragment;

    PackageListObserver(MoreNortonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<AppEntry> value) {
        fragment.appAdapter.setItems(value);
        // getView is null before the view is created and after it is destroyed, so visibility is
        // set only while the view exists.
        if (fragment.getView() != null) {
            fragment.getView().setVisibility(value.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
