package com.lanretro.feature.callblocking.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.DimenIds;
import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;

/**
 * Renders the call blocking notification overlay on top of other windows.
 */
public class Overlay extends FrameLayout {

    /**
     * Non-null only while attached to the window; removeFromWindow and dismiss check it to avoid a
     * second removal.
     */
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    OnTouchListener touchListener;
    ViewPropertyAnimator animator;
    /**
     * visible tracks whether the overlay is attached; dismissed guards against a second dismissal
     * while one is animating.
     */
    boolean visible;
    boolean dismissed;
    float touchStartRawX;
    float touchStartRawY;
    float offsetX;
    float offsetY;
    /**
     * Written by OverlayTouchListener: 0 none, 1 horizontal swipe, 2 vertical drag.
     */
    int touchMode;
    Context context;
    private View contentView;

    /**
     * Constructs the overlay view and inflates its content.
     *
     * @param context  context
     */
    @SuppressLint("InflateParams")
    public Overlay(@NonNull final Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(
                LayoutIds.callBlockingOverlayLayoutId, null);
        this.addView(contentView);
    }

    public void setTitle(@NonNull String title) {
        TextView hederView = (TextView) contentView.findViewById(
                ViewIds.callBlockingOverlayTitleId);
        hederView.setText(title);
    }

    public void setSubtitle(@NonNull String body) {
        TextView bodyView = (TextView) contentView.findViewById(
                ViewIds.callBlockingOverlayNameId);
        bodyView.setText(body);
    }

    /**
     * Sets the background of the overlay content to a static color.
     */
    public void setBackground(@ColorRes int color) {
        contentView.findViewById(ViewIds.callBlockingOverlayId)
                .setBackgroundColor(ContextCompat.getColor(context, color));
    }

    /**
     * Registers a callback to be invoked when the given child view is clicked.
     *
     * @param viewId   The id of the View that should have click handling enabled.
     * @param listener The callback that will run
     */
    public void setOnClickListener(int viewId, @NonNull OnClickListener listener) {
        View v = contentView.findViewById(viewId);
        v.setOnClickListener(listener);
    }

    public void setHeaderText(@NonNull String text) {
        TextView header = (TextView) contentView.findViewById(ViewIds.blockHeaderTextId);
        header.setText(text);
    }

    public void setBlockText(@NonNull String text) {
        TextView blockText = (TextView) contentView.findViewById(ViewIds.countBlockTextId);
        blockText.setText(text);
    }

    public void setDescription(@NonNull String text) {
        TextView description = (TextView) contentView.findViewById(
                ViewIds.overlayDescriptionId);
        description.setText(text);
    }

    /**
     * Adds the overlay view to the window with the ability to move the overlay.
     */
    public final void show() {
        SymLogger.debug("Overlay", "show");
        // Ensure right-to-left locales show correctly.
        final Locale currentLocale = Locale.getDefault();
        final int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(currentLocale);
        ViewCompat.setLayoutDirection(this, layoutDirection);

        touchListener = new OverlayTouchListener(this);
        this.setOnTouchListener(touchListener);

        // Close the overlay when its dismiss view is clicked.
        this.setOnClickListener(ViewIds.overlayDismissId,
                new DismissClickListener(this));

        // Add the view to the window at the correct position.
        SymLogger.debug("Overlay", "Adding overlay view");
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Built only on the first show, so a drag position changed in layoutParams survives later
        // shows.
        if (layoutParams == null) {
            // TYPE_APPLICATION_OVERLAY from Android O on, TYPE_PHONE before.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            // The flags value is passed through unchanged.
            layoutParams = new WindowManager.LayoutParams(type, 9044264, PixelFormat.TRANSLUCENT);
            CallBlockingFactory.getInstance().createSettings();
            // -1 marks that no drag position has been saved yet.
            int verticalPosition = context.getSharedPreferences("CallBlocking", Context.MODE_PRIVATE)
                    .getInt("overlay_vertical_position", -1);
            layoutParams.x = 0;
            if (verticalPosition == -1) {
                // No saved position yet, so center the overlay vertically.
                int screenCenterY = getResources().getDisplayMetrics().heightPixels / 2;
                // Measured at screen width minus the horizontal margin so the height fits that
                // width before centring; for example, a 2000 px screen and a 300 px overlay give y
                // = 1000 - 150 = 850.
                measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels
                                - getResources().getDimensionPixelSize(DimenIds.overlayHorizontalMarginId),
                                View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                verticalPosition = screenCenterY - getMeasuredHeight() / 2;
            }
            layoutParams.y = verticalPosition;
            // Capped at the screen width so the maximum-width dimension can't exceed narrow
            // displays.
            layoutParams.width = Math.min(getResources().getDimensionPixelSize(DimenIds.overlayMaxWidthId),
                    getResources().getDisplayMetrics().widthPixels);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        // Adding a view that is already attached makes WindowManager throw, so callers check
        // isShowing first.
        windowManager.addView(this, layoutParams);
        visible = true;
        dismissed = false;
    }

    public final boolean isShowing() {
        return visible;
    }

    /**
     * Dismisses the overlay without a swipe translation and removes the overlay view from the
     * window.
     */
    public final void dismiss() {
        dismissWithAnimation(false, 0);
    }

    /**
     * With swipe true, the overlay slides to targetX before removal; otherwise the animation has
     * no property changes and serves only to reach the end listener.
     */
    public final void dismissWithAnimation(boolean swipe, int targetX) {
        SymLogger.debug("Overlay", "dismiss(" + swipe + ", " + targetX + ")");
        if (dismissed) {
            SymLogger.debug("Overlay", "Overlay has already been dismissed.");
            return;
        }
        // Set before the window check, so a dismiss before show still leaves dismissed true.
        dismissed = true;
        if (windowManager == null) {
            SymLogger.debug("Overlay", "Overlay has never been shown or already been dismissed.");
            return;
        }
        animator = animate();
        if (swipe) {
            animator.translationX(targetX);
        }
        animator.setListener(new DismissAnimationListener(this, swipe)).start();
    }

    /**
     * Removes at once. Cancelling a running animation lets DismissAnimationListener reset the
     * flags; with no animation, visible is cleared here.
     */
    public final void dismissNow() {
        removeFromWindow();
        if (animator != null) {
            animator.cancel();
        } else {
            visible = false;
        }
    }

    final void removeFromWindow() {
        if (windowManager == null) {
            SymLogger.debug("Overlay", "onAnimationEnd. Overlay has already been dismissed.");
            return;
        }
        SymLogger.debug("Overlay", "Removing overlay view");
        // windowManager is cleared afterwards, so later calls log and return instead of removing
        // twice.
        windowManager.removeView(this);
        windowManager = null;
    }

    /**
     * Stops a dismiss that is under way, so the overlay stays on screen to be refilled.
     */
    public final void cancelDismiss() {
        if (animator != null) {
            animator.setListener(null);
            animator.cancel();
            animator = null;
            setTranslationX(0);
        }
        dismissed = false;
    }
}
