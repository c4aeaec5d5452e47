/*
 * Close-button handler for the text state panel. It builds the view's details popup and shows it
 * as a drop-down from the product state view.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

final class TextPopupClickListener implements View.OnClickListener {

    final TextStateHolder holder;
    final ProductStateView view;

    TextPopupClickListener(final TextStateHolder holder, final ProductStateView view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onClick(final View v) {
        final PopupWindow window = ProductStateView.createDetailsPopup(this.holder.view);
        // The y offset of -150 lifts the popup up to overlap the anchor, and the x offset comes
        // from getArrowOffset for this window.
        PopupWindowCompat.showAsDropDown(window, this.holder.view, this.holder.view.getArrowOffset(window), -150, Gravity.TOP | Gravity.START);
    }
}
