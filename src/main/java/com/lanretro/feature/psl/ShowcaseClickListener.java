package com.lanretro.feature.psl;

import android.view.View;

/**
 * Forwards view clicks to the showcase popup fragment.
 */
final class ShowcaseClickListener implements View.OnClickListener {

    /**
     * Stores the fragment for responding to click action.
     */
    final FeatureShowcasePopupFragment fragment;

    /**
     * Constructor.
     * @param popupFragment The fragment holding the layout to respond to click action.
     */
    ShowcaseClickListener(FeatureShowcasePopupFragment popupFragment) {
        fragment = popupFragment;
    }

    /**
     * Called on click action.
     */
    @Override
    public final void onClick(View view) {
        fragment.dismissDialog();
    }
}
