package com.lanretro.ui.view;

import android.view.ViewTreeObserver;

/**
 * Scroll listener for anchored popups.
 */
final class PopupScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    /** Popup instance */
    final AnchoredPopup popup;

    /**
     * Constructor.
     * @param popup the popup instance associated with this listener
     */
    PopupScrollListener(AnchoredPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onScrollChanged() {
        // Any scroll in the anchor's view tree closes the popup, because its window position would
        // no longer match.
        popup.dismiss();
    }
}
