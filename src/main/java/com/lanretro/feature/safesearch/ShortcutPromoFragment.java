/*
 * Promotion page for adding the app shortcut, built on PromoPageFragmentBase. After the base
 * creates the view, it hides the three extra sections, fills in the title, description, icon and
 * button text, and passes button clicks to ShortcutPromoClickListener. On each resume it asks
 * PromoStatus and, once the shortcut has been added, makes the button unclickable and gives its
 * text the disabled colour.
 */
package com.lanretro.feature.safesearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanretro.symlog.SymLogger;

public class ShortcutPromoFragment extends PromoPageFragmentBase {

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

        if (view != null) {

            View extra1 = view.findViewById(ViewIds.PROMO_EXTRA_ONE);
            extra1.setVisibility(View.GONE);
            View extra2 = view.findViewById(ViewIds.PROMO_EXTRA_TWO);
            extra2.setVisibility(View.GONE);
            View extra3 = view.findViewById(ViewIds.PROMO_EXTRA_THREE);
            extra3.setVisibility(View.GONE);
            setTitle(getResources().getString(StringIds.SHORTCUT_PROMO_TITLE));
            setDescription(getResources().getString(StringIds.SHORTCUT_PROMO_DESCRIPTION));
            // The icon is loaded through Resources.getDrawable here, whereas the search bar page
            // uses ContextCompat.
            Drawable drawable = getResources().
                    getDrawable(DrawableIds.SHORTCUT_PROMO_ICON);
            setIcon(drawable);
            setButtonText(getResources().getString(StringIds.SHORTCUT_PROMO_BUTTON));

            actionButton = view.findViewById(ViewIds.PROMO_ACTION_BUTTON);
            actionButton.setOnClickListener(
                    new ShortcutPromoClickListener(this, context));
        }

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a shortcut added while the page was away shows when it
        // returns. Nothing here makes the button clickable again.
        if (promoStatus.isShortcutAdded()) {
            SymLogger.debug("ShortcutPromoFragment",
                    "Shortcut is added change click event and color of Button");
            actionButton.setClickable(false);
            actionButton.setTextColor(
                    getResources().getColor(ColorIds.BUTTON_DISABLED_COLOR));
        }
    }

}
