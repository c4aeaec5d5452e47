/*
 * Panel for the simple product state, with one text line. bind fills the line from the presenter's
 * summary HTML and shows the panel, and unbind hides it.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;
import android.widget.TextView;

import com.lanretro.mynorton.ViewIds;

final class SimpleStateHolder extends StateHolder {

    final ProductStateView view;

    TextView textView;
    View panel;

    SimpleStateHolder(final ProductStateView view) {
        super(view);
        this.view = view;
        this.textView = view.findViewById(ViewIds.TEXT);
        this.panel = view.findViewById(ViewIds.PANEL);
    }

    @Override
    final void bind() {
        // Without a presenter, the text keeps its last value, yet the panel is still made visible.
        if (this.view.presenter != null) {
            this.textView.setText(this.view.presenter.getSummaryHtml());
        }
        this.panel.setVisibility(View.VISIBLE);
    }

    @Override
    final void unbind() {
        this.panel.setVisibility(View.GONE);
    }
}
