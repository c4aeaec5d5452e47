package com.lanretro.feature.appadvisor;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.widget.TextViewCompat;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Shows a text with an optional drawable in a {@link TextView} and, when a delay is set,
 * hides it again after that delay.
 * <p>The helper that is currently shown is kept as the view's tag. A shown text that is not
 * dismissible is not replaced by later shows.</p>
 */
final class TransientTextHelper {

    final WeakReference<TextView> viewRef;
    private final Handler handler;
    private final Runnable hideTask;

    private String text;
    private Drawable drawable;
    private long delayMillis;
    private boolean dismissible = true;
    private View.OnClickListener clickListener;

    private TransientTextHelper(@NonNull TextView view) {
        this.viewRef = new WeakReference<>(view);
        this.handler = new Handler(Looper.getMainLooper());
        this.hideTask = new HideViewRunnable(this);
    }

    /**
     * Constructs a disappearing text object that, by default, is dismissible.
     */
    static TransientTextHelper create(@NonNull TextView view) {
        return new TransientTextHelper(view);
    }

    /**
     * Setter is fluent through <tt>this</tt> for method chaining.
     */
    final TransientTextHelper setText(String text) {
        this.text = text;
        return this;
    }

    final TransientTextHelper setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * Makes the text disappear after a fixed delay of 1500 ms; the given value is not used.
     */
    final TransientTextHelper setDelay(long delay) {
        this.delayMillis = 1500L;
        return this;
    }

    /**
     * Shows the view unless it already shows a text that is not dismissible. A pending hide of
     * the text shown before is cancelled.
     * <p>Call {@link #hide(TextView)} to remove the text again.</p>
     */
    final void show() {
        final TextView view = viewRef.get();
        if (view == null) {
            return;
        }

        // Only a visible view is checked for a current helper; a hidden view with a stale tag is
        // simply overwritten.
        if (view.getVisibility() == View.VISIBLE) {
            final TransientTextHelper tag = (TransientTextHelper) view.getTag();
            if (tag != null) {
                if (!tag.dismissible) {
                    return;
                }

                // Cancels the earlier helper's pending hide, otherwise it would hide this new text
                // before its own delay ends.
                tag.handler.removeCallbacks(tag.hideTask);
            }
        }

        // A null text is shown as an empty string instead of leaving the previous text in place.
        view.setText(text != null ? text : "");
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                view,
                drawable, null, null, null);
        // Always replaces the listener, clearing any earlier listener when none was set on this
        // helper.
        view.setOnClickListener(clickListener);
        view.setTag(this);
        view.setVisibility(View.VISIBLE);

        // Without setDelay the delay stays 0 and the text stays until hide(TextView) is called.
        if (delayMillis <= 0L) {
            return;
        }

        handler.postDelayed(hideTask, delayMillis);
    }

    /**
     * If the specified tag is associated with the view, the disappearing text is removed and
     * the tag un-associated. This allows repeated calls to the view to not cause problems.
     */
    static void hide(@NonNull TextView view) {
        final TransientTextHelper tag = (TransientTextHelper) view.getTag();
        if (tag == null) {
            return;
        }

        // The hide task is removed first, so a hide already scheduled cannot run against a view
        // that may have been reused.
        tag.handler.removeCallbacks(tag.hideTask);
        view.setVisibility(View.GONE);
        view.setTag(null);
    }

    /**
     * @return {@code false} when {@code tag} is associated with the view and that text cannot be
     * dismissed.
     */
    static boolean isDismissible(@NonNull TextView view) {
        final TransientTextHelper tag = (TransientTextHelper) view.getTag();
        return tag == null || tag.dismissible;
    }
}
