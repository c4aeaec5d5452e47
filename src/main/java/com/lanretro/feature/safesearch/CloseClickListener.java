/*
 * Closes the held promo activity by calling finish when the view it is set on is clicked.
 */
package com.lanretro.feature.safesearch;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final SafeSearchAccessibilityPromoActivity activity;

    CloseClickListener(SafeSearchAccessibilityPromoActivity activityInstance) {
        this.activity = activityInstance;
    }


    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
