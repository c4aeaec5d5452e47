package com.lanretro.feature.safesearch;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the search window puts it away, as tapping it does.
 */
final class WindowTouchListener implements View.OnTouchListener {
    final AutoSearchWindow window;

    WindowTouchListener(AutoSearchWindow window) {
        this.window = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            window.onClick(v);
            return true;
        }
        return false;
    }
}
