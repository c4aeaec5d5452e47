package com.lanretro.feature.safesearch;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Turns "try in safe search" on and starts the accessibility and overlay setup, which comes back
 * to the promo screen when done.
 */
final class TrySafeSearchClickListener implements View.OnClickListener {
    final TrySafeSearchPromoFragment fragment;

    TrySafeSearchClickListener(TrySafeSearchPromoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        fragment.promoHelper.setTrySafeSearch(true);
        SafeSearchFactory.getInstance().createSetupState(activity.getApplicationContext())
                .startSetup(activity.getClass());
    }
}
