/*
 * ButtonStateHolder installs this on the close button. A click builds a details popup for the
 * product state view and shows it as a drop-down anchored to that view.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

final class ActionButtonPopupClickListener implements View.OnClickListener {

    final ButtonStateHolder holder;
    final ProductStateView view;

    ActionButtonPopupClickListener(final ButtonStateHolder holder, final ProductStateView view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onClick(final View v) {
        final PopupWindow window = ProductStateView.createDetailsPopup(this.holder.view);
        // The x offset comes from getArrowOffset for this window, and the y offset of -150 lifts
        // the popup up over the anchor.
        PopupWindowCompat.showAsDropDown(window, this.holder.view, this.holder.view.getArrowOffset(window), -150, Gravity.TOP | Gravity.START);
    }
}
