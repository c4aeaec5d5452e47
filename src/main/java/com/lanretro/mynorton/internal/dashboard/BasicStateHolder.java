/*
 * Panel for the basic product state. bind sets the title from the presenter's summary and sets the
 * subtitle to either an expired message or the seats text, then shows the content. unbind hides
 * the content.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;
import android.widget.TextView;

import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.ViewIds;

final class BasicStateHolder extends StateHolder {

    final ProductStateView view;

    TextView titleView;
    TextView subtitleView;
    View contentView;

    BasicStateHolder(final ProductStateView view) {
        super(view);
        this.view = view;
        this.titleView = view.findViewById(ViewIds.TITLE);
        this.subtitleView = view.findViewById(ViewIds.SUBTITLE);
        this.contentView = view.findViewById(ViewIds.CONTENT);
    }

    @Override
    final void bind() {
        // With no presenter yet, both text views keep their earlier text, but the content is still
        // made visible.
        if (this.view.presenter != null) {
            this.titleView.setText(this.view.presenter.getSummaryHtml());
            // Entitlement state 4 replaces the seats text with the expired subtitle.
            // LicenseStateObserver colors state 4 as an error.
            if (this.view.presenter.getEntitlementState() == 4) {
                this.subtitleView.setText(this.view.getContext().getString(StringIds.EXPIRED_SUBTITLE));
            } else {
                this.subtitleView.setText(this.view.presenter.getSeatsText());
            }
        }
        this.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    final void unbind() {
        this.contentView.setVisibility(View.GONE);
    }
}
