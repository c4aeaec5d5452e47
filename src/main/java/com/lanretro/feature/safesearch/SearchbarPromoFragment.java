/*
 * Promotion page for adding the search bar, built on PromoPageFragmentBase. After the base creates
 * the view, it hides the three extra sections, fills in the title, description, icon and button
 * text, and passes button clicks to SearchbarPromoClickListener. On every resume it asks
 * PromoStatus and, once the search bar has been added, makes the button unclickable and gives its
 * text the disabled colour.
 */
package com.lanretro.feature.safesearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanretro.symlog.SymLogger;

public class SearchbarPromoFragment extends PromoPageFragmentBase {

    PromoStatus promoStatus;

    Button actionButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Context context = getActivity().getApplicationContext();
        // Created before the base view and independently of it, so onResume can query it.
        promoStatus = new PromoStatus(context);

        final View view = super.onCreateView(inflater, container,
                savedInstanceState);

        // When the base returns no view, nothing on the page is customised.
        if (view != null) {

            View extra1 = view.findViewById(ViewIds.PROMO_EXTRA_ONE);
            extra1.setVisibility(View.GONE);
            View extra2 = view.findViewById(ViewIds.PROMO_EXTRA_TWO);
            extra2.setVisibility(View.GONE);
            View extra3 = view.findViewById(ViewIds.PROMO_EXTRA_THREE);
            extra3.setVisibility(View.GONE);

            setTitle(getResources().getString(StringIds.SEARCHBAR_PROMO_TITLE));
            setDescription(getResources().
                    getString(StringIds.SEARCHBAR_PROMO_DESCRIPTION));
            Drawable drawable = ContextCompat.getDrawable(context,
                    DrawableIds.SEARCHBAR_PROMO_ICON);
            setIcon(drawable);
            setButtonText(getResources().getString(StringIds.SEARCHBAR_PROMO_BUTTON));

            actionButton = view.findViewById(ViewIds.PROMO_ACTION_BUTTON);
            actionButton.setOnClickListener(
                    new SearchbarPromoClickListener(this, context));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume, so an addition made while the page was away shows when it
        // returns. Nothing here makes the button clickable again.
        if (promoStatus.isSearchbarAdded()) {
            SymLogger.debug("SearchbarPromoFragment",
                    "Searchbar is added change click event and color of Button");
            actionButton.setClickable(false);
            actionButton.setTextColor(
                    getResources().getColor(ColorIds.BUTTON_DISABLED_COLOR));
        }
    }
}
