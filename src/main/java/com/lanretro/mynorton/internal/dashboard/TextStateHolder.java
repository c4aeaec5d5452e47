/*
 * Panel for the text product state, with the account's name or email as the title and the
 * presenter's summary as the subtitle. The constructor tints a private copy of the close icon
 * white and wires the close button to open the details popup. It also posts a runnable that widens
 * the close button's touch area after layout. bind fills whichever source is present, and unbind
 * hides the panel.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.ViewIds;

final class TextStateHolder extends StateHolder {

    final ProductStateView view;

    TextView titleView;
    TextView subtitleView;
    ImageButton closeButton;
    View panel;
    Drawable icon;
    int iconColor;

    TextStateHolder(final ProductStateView view) {
        super(view);
        this.view = view;
        this.titleView = view.findViewById(ViewIds.TEXT_STATE_TITLE);
        this.subtitleView = view.findViewById(ViewIds.TEXT_STATE_SUBTITLE);
        final Drawable templateIcon = ContextCompat.getDrawable(view.getContext(), DrawableIds.TINT_ICON);
        // mutate keeps the white filter on this holder's drawable only, not on other drawables
        // loaded from the same resource.
        this.icon = templateIcon.mutate();
        this.iconColor = ContextCompat.getColor(view.getContext(), android.R.color.white);
        this.icon.setColorFilter(this.iconColor, PorterDuff.Mode.SRC_IN);
        this.closeButton = view.findViewById(ViewIds.TEXT_STATE_CLOSE_BUTTON);
        this.closeButton.setImageDrawable(this.icon);
        this.closeButton.setOnClickListener(new TextPopupClickListener(this, view));
        final View closeButtonParent = (View) this.closeButton.getParent();
        // Posted so the hit rect is read only after the button has been laid out.
        closeButtonParent.post(new CloseTextTouchExpander(this, view, closeButtonParent));
        this.panel = view.findViewById(ViewIds.TEXT_STATE_PANEL);
    }

    @Override
    final void bind() {
        // The data source and the presenter arrive through separate observers, so each is checked
        // on its own and either one may still be unset.
        if (this.view.dataSource != null) {
            // The name is used when present; otherwise the email fills the title.
            if (this.view.dataSource.hasName()) {
                this.titleView.setText(this.view.dataSource.getName());
            } else {
                this.titleView.setText(this.view.dataSource.getEmail());
            }
        }
        if (this.view.presenter != null) {
            this.subtitleView.setText(this.view.presenter.getSummaryHtml());
        }
        this.panel.setVisibility(View.VISIBLE);
    }

    @Override
    final void unbind() {
        this.panel.setVisibility(View.GONE);
    }
}
