/*
 * Touch handler for the call blocking overlay that tells a horizontal swipe from a vertical drag
 * and keeps the gesture state in the overlay's touchStart, offset and touchMode fields. Down
 * records the start point and the finger-to-view offset. Move picks a mode from the dominant axis
 * and then moves the view sideways or the window up and down. Up saves a dragged vertical
 * position, dismisses a swipe longer than a tenth of the screen width, or animates a short swipe
 * back. It relies on the layoutParams and windowManager that Overlay.show sets up.
 */
package com.lanretro.feature.callblocking.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.lanretro.feature.callblocking.CallBlockingFactory;

// Touch modes: 0 = none, 1 = horizontal swipe, 2 = vertical drag.
final class OverlayTouchListener implements View.OnTouchListener {
    final Overlay overlay;

    OverlayTouchListener(Overlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The offset from the finger to the overlay's screen corner keeps the grab point
                // under the finger during later moves. For example, a view at y 300 touched at raw
                // y 350 gives offsetY -50.
                int[] location = new int[2];
                overlay.getLocationOnScreen(location);
                float viewRawX = location[0];
                float viewRawY = location[1];
                overlay.touchStartRawX = motionEvent.getRawX();
                overlay.touchStartRawY = motionEvent.getRawY();
                overlay.offsetX = viewRawX - overlay.touchStartRawX;
                overlay.offsetY = viewRawY - overlay.touchStartRawY;
                overlay.touchMode = 0;
                break;
            case MotionEvent.ACTION_UP:
                // Only after a vertical drag is the window y saved, so Overlay.show reuses it
                // instead of centering. The event is consumed without any swipe handling.
                if (overlay.touchMode == 2) {
                    overlay.touchMode = 0;
                    CallBlockingFactory.getInstance().createSettings();
                    overlay.context
                            .getSharedPreferences("CallBlocking", Context.MODE_PRIVATE)
                            .edit()
                            .putInt("overlay_vertical_position",
                                    overlay.layoutParams.y).apply();
                    return true;
                }
                // On a 1080 px wide screen the threshold is 108 px, so a 150 px swipe dismisses
                // and an 80 px swipe snaps back.
                int distanceX = (int) (motionEvent.getRawX() - overlay.touchStartRawX);
                int screenWidth = overlay.getResources().getDisplayMetrics().widthPixels;
                if (Math.abs(distanceX) > (0.1 * screenWidth)) {
                    // The overlay was swiped far enough so it dismisses with animation.
                    int gestureDismissTarget;
                    // The target lies one overlay width past x on the swipe side. For example, x 0
                    // and width 1000 give -1000 for a left swipe and 1000 for a right one.
                    if (distanceX < 0) {
                        gestureDismissTarget = overlay.layoutParams.x - overlay.layoutParams.width;
                    } else {
                        gestureDismissTarget = overlay.layoutParams.x + overlay.layoutParams.width;
                    }
                    overlay.dismissWithAnimation(true, gestureDismissTarget);
                } else {
                    // The overlay was swiped not far enough so it returns to the default position.
                    overlay.animate()
                            .translationX(0)
                            .setListener(new TouchToggleAnimationListener(overlay));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float viewRawLocationX = motionEvent.getRawX();
                float viewRawLocationY = motionEvent.getRawY();
                float offsetX = Math.abs(viewRawLocationX - overlay.touchStartRawX);
                float offsetY = Math.abs(viewRawLocationY - overlay.touchStartRawY);

                // Once in swipe mode, moves stay horizontal whatever the direction, and from no
                // mode an x-dominant move starts a swipe. Otherwise a y-dominant move drags
                // vertically. In drag mode an x-dominant move is ignored, and equal offsets in no
                // mode move nothing.
                if (overlay.touchMode == 1
                        || (overlay.touchMode == 0
                        && offsetX > offsetY)) {
                    overlay.touchMode = 1;
                    // A swipe shifts the view inside its window, while a drag below moves the
                    // window itself by updating layoutParams.y.
                    overlay.setX(viewRawLocationX + overlay.offsetX);
                } else if (offsetY > offsetX) {
                    overlay.touchMode = 2;
                    overlay.layoutParams.y = (int) (viewRawLocationY + overlay.offsetY);
                    overlay.windowManager.updateViewLayout(overlay, overlay.layoutParams);
                }
                break;
            default:
                // Cancel and other actions reset the mode, so no drag position is saved for them.
                // A cancelled swipe returns the overlay to the default position.
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL && overlay.touchMode == 1) {
                    overlay.animate()
                            .translationX(0)
                            .setListener(new TouchToggleAnimationListener(overlay));
                }
                overlay.touchMode = 0;
                break;
        }
        // Every action is consumed, which keeps the rest of the gesture coming to this listener
        // after the down event.
        return true;
    }
}
