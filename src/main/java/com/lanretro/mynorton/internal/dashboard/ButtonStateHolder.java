/*
 * Panel for the button product state. It has an action button that calls openUpgrade, a
 * white-tinted close button that opens a details popup, and a message line. The constructor wires
 * both listeners and posts two runnables that widen each button's touch area once the views have
 * been laid out. bind fills the message from the presenter and shows the panel, and unbind hides
 * it.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.ViewIds;

final class ButtonStateHolder extends StateHolder {

    final ProductStateView view;

    TextView messageView;
    Button actionButton;
    ImageButton closeButton;
    View panel;
    Drawable icon;
    int iconColor;

    ButtonStateHolder(final ProductStateView view) {
        super(view);
        this.view = view;
        this.actionButton = view.findViewById(ViewIds.ACTION_BUTTON);
        this.actionButton.setOnClickListener(new ActionButtonClickListener(this, view));
        final View actionButtonParent = (View) this.actionButton.getParent();
        // Posting defers reading the hit rect until after layout. Read here, the rect would not
        // yet reflect where the button sits.
        actionButtonParent.post(new ActionButtonTouchExpander(this, view, actionButtonParent));
        final Drawable templateIcon = ContextCompat.getDrawable(view.getContext(), DrawableIds.TINT_ICON);
        // mutate gives this holder its own drawable state, so the white color filter does not
        // affect other drawables loaded from the same resource.
        this.icon = templateIcon.mutate();
        this.iconColor = ContextCompat.getColor(view.getContext(), android.R.color.white);
        this.icon.setColorFilter(this.iconColor, PorterDuff.Mode.SRC_IN);
        this.closeButton = view.findViewById(ViewIds.CLOSE_BUTTON);
        this.closeButton.setImageDrawable(this.icon);
        this.closeButton.setOnClickListener(new ActionButtonPopupClickListener(this, view));
        final View closeButtonParent = (View) this.closeButton.getParent();
        // This is queued after the action button's expander. If both buttons share one parent, the
        // later delegate wraps the earlier one, so both enlarged areas keep responding.
        closeButtonParent.post(new CloseButtonTouchExpander(this, view, closeButtonParent));
        this.messageView = view.findViewById(ViewIds.MESSAGE);
        this.panel = view.findViewById(ViewIds.BUTTON_STATE_PANEL);
    }

    @Override
    final void bind() {
        if (this.view.presenter != null) {
            final Spanned message = this.view.presenter.getSummaryHtml();
            // An empty or null summary hides the message line instead of showing an empty one.
            if (TextUtils.isEmpty(message)) {
                this.messageView.setVisibility(View.GONE);
            } else {
                this.messageView.setVisibility(View.VISIBLE);
                this.messageView.setText(message);
            }
        }
        this.panel.setVisibility(View.VISIBLE);
    }

    @Override
    final void unbind() {
        this.panel.setVisibility(View.GONE);
    }
}
