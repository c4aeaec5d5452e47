package com.lanretro.ui.view;

import android.view.View;

/**
 * Click listener to dismiss the popup.
 */
final class PopupDismissClickListener implements View.OnClickListener {

    /** Popup instance */
    final AnchoredPopup popup;

    /**
     * Constructor.
     * @param popup the popup instance creating this listener
     */
    PopupDismissClickListener(AnchoredPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // Any click on the popup content closes it.
        popup.dismiss();
    }
}
