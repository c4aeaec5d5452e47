package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A list that shows its empty view in its place while its adapter has no rows.
 */
public class SystemAdvisorRecyclerView extends RecyclerView {

    private View emptyView;
    private final AdapterChangeObserver observer = new AdapterChangeObserver(this);

    public SystemAdvisorRecyclerView(Context context) {
        super(context);
    }

    public SystemAdvisorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyView();
    }

    final void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    final void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
