package com.lanretro.feature.safesearch;

import android.content.Context;
import android.view.View;

/**
 * Pins the safe search shortcut to the launcher, then greys the button out.
 */
final class ShortcutPromoClickListener implements View.OnClickListener {
    final ShortcutPromoFragment fragment;
    private final Context context;

    ShortcutPromoClickListener(ShortcutPromoFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // addShortcut records the shortcut as added itself.
        PromoInstaller.addShortcut(context);
        fragment.actionButton.setClickable(false);
        fragment.actionButton.setTextColor(
                fragment.getResources().getColor(ColorIds.BUTTON_DISABLED_COLOR));
    }
}
