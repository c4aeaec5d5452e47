package com.lanretro.feature.safesearch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A swipe past the last promo page ends the promo.
 */
final class PromoTouchListener implements View.OnTouchListener {
    final PromoViewPager promo;
    private final GestureDetector gestureDetector;

    PromoTouchListener(final PromoViewPager promo) {
        this.promo = promo;
        gestureDetector = new GestureDetector(promo.context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                        if (start == null || end == null) {
                            return false;
                        }
                        float deltaX = end.getX() - start.getX();
                        boolean left = Math.abs(deltaX) > Math.abs(end.getY() - start.getY())
                                && deltaX < -100.0F && Math.abs(velocityX) > 100.0F;
                        if (left && promo.viewPager.getCurrentItem() == promo.fragments.size() - 1) {
                            promo.finishPromo();
                        }
                        return false;
                    }
                });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
