/*
 * Forwards a click on the view it is attached to to the held promo activity's openPromo method.
 */
package com.lanretro.feature.safesearch;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    final SafeSearchAccessibilityPromoActivity activity;

    ActionClickListener(SafeSearchAccessibilityPromoActivity activityInstance) {
        this.activity = activityInstance;
    }


    @Override
    public final void onClick(View v) {
        activity.openPromo();
    }

}
