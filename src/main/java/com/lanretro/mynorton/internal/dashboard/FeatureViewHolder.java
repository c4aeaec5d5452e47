/*
 * Row holder that keeps the fragment so binding can resolve the action icon drawable through the
 * fragment's context.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FeatureViewHolder extends RecyclerView.ViewHolder {
    final FeatureListFragment fragment;

    FeatureViewHolder(FeatureListFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
    }
}
