package com.lanretro.feature.safesearch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands touches on the search field to the fragment (clear, back, edit).
 */
final class SearchFragmentTouchListener implements View.OnTouchListener {
    final SearchFragment fragment;

    SearchFragmentTouchListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.handleTouch(event, fragment.launchedFromOption);
        return false;
    }
}
