package com.appsecurity.feature.support;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.pritario.feature.appsecurity.AutoScanWindow;

/**
 * Swipe to dismiss for the auto scan bar: the bar follows a sideways drag, and a drag past a third
 * of its width removes the window and tells its listener; anything shorter springs back and leaves
 * the tap to the bar's click listener.
 */
public class AutoScanTouchListener implements View.OnTouchListener {

    private final AutoScanWindow window;
    private final int touchSlop;
    private float downX;
    private boolean swiping;

    public AutoScanTouchListener(AutoScanWindow window) {
        this.window = window;
        this.touchSlop = ViewConfiguration.get(window.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop) {
                    swiping = true;
                }
                if (swiping) {
                    view.setTranslationX(dx);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP: {
                float dx = event.getRawX() - downX;
                if (swiping && Math.abs(dx) > view.getWidth() / 3f) {
                    AutoScanWindow.destroy(window);
                    if (window.listener != null) {
                        window.listener.onDismiss();
                    }
                    return true;
                }
                view.setTranslationX(0);
                return swiping;
            }
            case MotionEvent.ACTION_CANCEL:
                view.setTranslationX(0);
                swiping = false;
                return false;
            default:
                return false;
        }
    }
}
