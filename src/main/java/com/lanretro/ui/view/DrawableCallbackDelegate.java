/*
 * Forwards each invalidate, schedule and unschedule request from a child drawable to the owning
 * ProgressDrawable. The child's redraws and timed runnables then go through the owner's own
 * callback.
 */
package com.lanretro.ui.view;

import android.graphics.drawable.Drawable;

final class DrawableCallbackDelegate implements Drawable.Callback {

    final ProgressDrawable owner;

    DrawableCallbackDelegate(ProgressDrawable owner) {
        this.owner = owner;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        owner.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what,
            long when) {
        owner.scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        owner.unscheduleSelf(what);
    }
}
