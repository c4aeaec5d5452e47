package com.lanretro.feature.psl;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class MyNortonDataObserver implements Observer<Boolean> {
    final MyNortonFragment fragment;

    MyNortonDataObserver(MyNortonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Boolean refresh) {
        // A requested refresh rebuilds the dashboard sections.
        if (refresh != null && refresh) {
            MyNortonFragment.updateSections(this.fragment);
        }
    }
}
