/*
 * Observer that gives each new item list to the recyclerAdapter and hides the fragment's whole
 * view when the list is null or empty.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

final class FeatureListVisibilityObserver implements Observer {
    final FeatureListFragment fragment;

    FeatureListVisibilityObserver(FeatureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object data) {
        List items = (List) data;
        this.fragment.recyclerAdapter.setItems(items);
        // Uses GONE rather than INVISIBLE, so an empty section takes no layout space.
        this.fragment.getView().setVisibility(items != null && !items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
