/*
 * Observes a RecyclerView adapter and, on each full data change, asks the owning
 * SystemAdvisorRecyclerView to refresh its empty view.
 */
package com.lanretro.feature.systemadvisor;

import android.support.v7.widget.RecyclerView;

final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {

    final SystemAdvisorRecyclerView recyclerView;

    AdapterChangeObserver(SystemAdvisorRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged() {
        super.onChanged();

        recyclerView.updateEmptyView();
    }
}
