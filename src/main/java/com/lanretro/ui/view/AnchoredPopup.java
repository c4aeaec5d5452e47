package com.lanretro.ui.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.TextViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanretro.mobilesecuritysdk.R;

/**
 * Popup anchored next to a specific view. The layout is chosen by the quadrant
 * of the view that the given position falls in.
 */
public final class AnchoredPopup {

    /** Anchor view for this popup */
    private View                anchor;
    /** Scroll listener that dismisses the popup */
    private ViewTreeObserver.OnScrollChangedListener
                                scrollListener;
    /** The popup window */
    private PopupWindow         popupWindow;
    /** The current context */
    @NonNull
    private final Activity      context;

    /**
     * Constructor.
     * @param context the activity context
     */
    public AnchoredPopup(@NonNull Activity context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
    }

    /**
     * Shows the popup at the given position.
     * <p>
     * x and y coordinates here are in relation to the anchor view, with the view's origin
     * in the top-left.
     * </p>
     * @param anchor the view to anchor to
     * @param leftMargin not used
     * @param drawable if not null, then will be shown at the start of the text as an icon
     * @param message the message to show
     * @param x the x position in anchor coordinates
     * @param y the y position in anchor coordinates
     */
    public final void showAt(@NonNull View anchor, int leftMargin, @Nullable Drawable drawable,
            @NonNull String message, int x, int y) {
        // Removes any earlier popup and its scroll listener before a new one is built, so only one
        // popup shows per instance.
        dismiss();
        popupWindow = new PopupWindow(context);
        this.anchor = anchor;
        int width = this.anchor.getWidth();
        int height = this.anchor.getHeight();
        final int layout;
        int yMod = 0;
        int xMod = 0;
        // Picks the quadrant of the anchor that the point lies in. For example, a 200x100 anchor
        // with x=150, y=20 gives top-right.
        if (x >= width / 2) {
            if (y >= height / 2) {
                // Bottom-right
                layout = R.layout.anchored_popup_bottom_right;
                // xMod pulls the pointer offset back for right layouts and pushes it forward for
                // left ones. yMod 1 moves the popup up by its whole height for bottom layouts.
                xMod = -1;
                yMod = 1;
            } else {
                // Top-right
                layout = R.layout.anchored_popup_top_right;
                xMod = -1;
                yMod = 0;
            }
        } else {
            if (y >= height / 2) {
                // Bottom-left
                layout = R.layout.anchored_popup_bottom_left;
                xMod = 1;
                yMod = 1;
            } else {
                // Top-left
                layout = R.layout.anchored_popup_top_left;
                xMod = 1;
                yMod = 0;
            }
        }
        boolean rtl = false;
        // The layout-direction flag only exists from API 17 on; older devices are treated as
        // left-to-right.
        if (Build.VERSION.SDK_INT >= 17) {
            rtl = (context.getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_LAYOUTDIR_RTL) != 0;
        }
        LinearLayout content = (LinearLayout) context.getLayoutInflater()
                .inflate(layout, null);
        content.setOnClickListener(new PopupDismissClickListener(this));
        TextView messageView = (TextView) content.findViewById(R.id.anchored_popup_message);
        messageView.setText(message);
        messageView.setGravity(rtl ? GravityCompat.END : GravityCompat.START);
        if (drawable != null) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(messageView, drawable, null, null, null);
            messageView.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.anchored_popup_drawable_padding));
        }
        popupWindow.setContentView(content);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clipping is off so the popup may extend past the window edges next to the anchor.
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // From API 24 the popup takes focus and outside touches. Before that both are off, so it
        // closes only on click, on scroll or when dismiss() is called.
        if (Build.VERSION.SDK_INT >= 24) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        } else {
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
        }
        scrollListener = new PopupScrollListener(this);
        this.anchor.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // Measured unconstrained so the wrap-content size is known before the position is worked
        // out.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentWidth = content.getMeasuredWidth();
        // With a content width of 300 and an offset of 20: xMod 1 gives 20 and xMod -1 gives 280.
        // A zero measured width would divide by zero here.
        int xOffset = (contentWidth + (context.getResources().getDimensionPixelOffset(R.dimen.anchored_popup_pointer_offset) * xMod)) % contentWidth;
        int contentHeight = content.getMeasuredHeight();
        int[] location = new int[2];
        this.anchor.getLocationInWindow(location);
        // The anchor-relative x and y are turned into window coordinates by adding the anchor's
        // window location.
        popupWindow.showAtLocation(this.anchor, Gravity.NO_GRAVITY, location[0] + (x - xOffset),
                location[1] + (y - (contentHeight * yMod)));
    }

    /**
     * Can be dismissed programatically by calling this method, but the popup will also
     * be dismissed when it is clicked or when the anchor scrolls.
     */
    public final void dismiss() {
        // The listener is removed from the anchor's current ViewTreeObserver. Safe to call
        // repeatedly; it does nothing after the first call.
        if (anchor != null) {
            anchor.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            anchor = null;
        }
        scrollListener = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
