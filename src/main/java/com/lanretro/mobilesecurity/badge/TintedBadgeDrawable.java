/*
 * Badge that shows no circle. While the count is positive it tints the whole wrapped drawable with
 * the yellow badge colour using SRC_IN, and it clears the tint otherwise.
 */
package com.lanretro.mobilesecurity.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.reliancejio.mobilesecurity.R;

public final class TintedBadgeDrawable extends BadgeDrawable {

    public TintedBadgeDrawable(Context context, Drawable drawable, int color) {
        super(context, drawable, R.color.yellow_badge);
    }

    @Override public final void draw(@NonNull Canvas canvas) {
        if (!drawable.isVisible()) return;

        if (badgeCount > 0) {
            drawable.setColorFilter(this.color, PorterDuff.Mode.SRC_IN);
        } else {
            drawable.setColorFilter(null);
        }
        drawable.draw(canvas);
    }

    @Override public final boolean setState(int[] state) {
        // The filter is dropped before the state changes; the next draw applies it again if the
        // count is still positive.
        drawable.setColorFilter(null);
        return super.setState(state);
    }
}
