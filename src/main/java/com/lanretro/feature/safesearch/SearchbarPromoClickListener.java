package com.lanretro.feature.safesearch;

import android.content.Context;
import android.view.View;

/**
 * Adds the safe search bar notification and records it, then greys the button out.
 */
final class SearchbarPromoClickListener implements View.OnClickListener {
    final SearchbarPromoFragment fragment;
    private final Context context;

    SearchbarPromoClickListener(SearchbarPromoFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        PromoInstaller.addSearchBar(context);
        fragment.promoStatus.setSearchbarAdded(true);
        fragment.actionButton.setClickable(false);
        fragment.actionButton.setTextColor(
                fragment.getResources().getColor(ColorIds.BUTTON_DISABLED_COLOR));
    }
}
