package com.lanretro.feature.safesearch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands touches on the search bar to the result screen (back, clear, edit).
 */
final class SearchBarTouchListener implements View.OnTouchListener {
    final SafeSearchResultActivity activity;

    SearchBarTouchListener(SafeSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.handleSearchBarTouch(event, activity.launchedFromOption);
    }
}
