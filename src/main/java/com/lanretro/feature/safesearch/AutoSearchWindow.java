/*
 * Floating overlay window that the window manager places relative to an anchor rectangle, with
 * show and hide animations and a close button. The constructor inflates the layout, works out
 * position and gravity from the anchor, and attaches itself. show makes it visible. A click hides
 * it and reports dismiss or reset to the callback. dismiss either animates out or removes the view
 * at once. The shown and hiding flags stop repeated show and hide calls from restarting their
 * animations.
 */
package com.lanretro.feature.safesearch;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.annotation.VisibleForTesting;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanretro.symlog.SymLogger;

public class AutoSearchWindow extends FrameLayout implements View.OnClickListener
{
    View rootView;
    ImageView closeButton;
    final OverlayCallback listener;

    private final Context context;
    private final Rect anchorRect;
    private final Point screenSize = new Point();
    private Animation showAnimation;
    private Animation hideAnimation;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * shown is true from show until hide or dismiss; hiding is true from hide until the next show.
     */
    private boolean shown = false;
    private boolean hiding = false;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    AutoSearchWindow(@NonNull Context context, @NonNull OverlayCallback eventListener, Rect anchorRect)
    {
        super(context);
        this.context = context;
        this.listener = eventListener;
        this.anchorRect = anchorRect;

        hiding = false;

        rootView = LayoutInflater.from(this.context).inflate(R.layout.overlay, null);
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        addView(rootView);
        // The view is added while GONE, so nothing appears until show is called.
        setVisibility(View.GONE);

        closeButton = findViewById(R.id.overlay_close);
        hideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.window_hide_animator);
        showAnimation = AnimationUtils.loadAnimation(this.context, R.anim.window_show_animator);

        try
        {
            // layoutParams is always null at this point in the constructor, so this block always
            // runs.
            if (layoutParams == null)
            {
                // overlay window type: application overlay on O and later, phone window before
                layoutParams = new WindowManager.LayoutParams(Build.VERSION.SDK_INT >= 26 ? 2038 : 2002, 8519976, -3);
                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.width = -2;
                layoutParams.height = -2;
                if (this.anchorRect != null)
                {
                    // An anchor with zero or negative width or height keeps offset 0,0 and sets no
                    // gravity.
                    if (this.anchorRect.height() > 0 && this.anchorRect.width() > 0)
                    {
                        int windowWidth = getResources().getDimensionPixelSize(R.dimen.search_window_width);
                        int windowHeight = getResources().getDimensionPixelSize(R.dimen.search_window_height);
                        int windowMargin = getResources().getDimensionPixelSize(R.dimen.search_window_margin);
                        // The anchor must be taller than the window plus one margin and wider than
                        // the window; otherwise the window sits at the anchor's top-left corner.
                        // Example: an anchor at left 0, top 100, 1080 wide and 1800 tall, with a
                        // 600 by 200 window and a margin of 20, gives x = (1080 - 600) / 2 = 240
                        // and y = 100 + (1800 - 200 - 40) = 1660. That leaves two margins between
                        // the window's bottom and the anchor's bottom.
                        if (this.anchorRect.height() > windowHeight + windowMargin
                                && this.anchorRect.width() > windowWidth)
                        {
                            // centered horizontally near the bottom of the anchor
                            layoutParams.x = this.anchorRect.left + (this.anchorRect.width() - windowWidth) / 2;
                            layoutParams.y = this.anchorRect.top + (this.anchorRect.height() - windowHeight - windowMargin * 2);
                        }
                        else
                        {
                            layoutParams.x = this.anchorRect.left;
                            layoutParams.y = this.anchorRect.top;
                        }
                        layoutParams.gravity = 8388659;
                    }
                }
                else
                {
                    // Without an anchor the window uses gravity 81 at offset 0,0.
                    layoutParams.x = 0;
                    layoutParams.y = 0;
                    layoutParams.gravity = 81;
                }
            }
            // If adding fails, the error is only logged and the constructor still returns a window
            // that is not attached; removeFromWindow checks the window token for this case.
            windowManager.addView(this, layoutParams);
            setOutsideTouchEnabled(true);
        }
        catch (WindowManager.BadTokenException e)
        {
            SymLogger.error("SearchWindow", "Failure during add view" + e.getMessage());
        }
        catch (WindowManager.InvalidDisplayException e)
        {
            SymLogger.error("SearchWindow", "Secondary display could not be found" + e.getMessage());
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        SymLogger.debug("SearchWindow", "Configuration changed");
        // windowManager is null after removeFromWindow, so screenSize stops being refreshed from
        // then on.
        if (windowManager != null)
        {
            Display display = windowManager.getDefaultDisplay();
            display.getSize(screenSize);
        }
    }

    /**
     * Clears both click listeners on every call. The animation and flags change only when the
     * window is not already shown, so a second show does not restart the animation.
     */
    @VisibleForTesting
    public final void show()
    {
        SymLogger.debug("SearchWindow", "search window shown");
        rootView.setOnClickListener(null);
        closeButton.setOnClickListener(null);
        if (!shown)
        {
            setVisibility(View.VISIBLE);
            rootView.startAnimation(showAnimation);
            showAnimation.setAnimationListener(new WindowShowAnimationListener(this));
            shown = true;
            hiding = false;
        }
    }

    /**
     * The close button reports onDismiss and a click on any other view reports onReset; both hide
     * the window first.
     */
    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.overlay_close)
        {
            SymLogger.debug("SearchWindow", "close button clicked");
            hide();
            listener.onDismiss();
        }
        else
        {
            hide();
            listener.onReset();
        }
    }

    /**
     * Starts the hide animation only when not already hiding, but always marks the window hiding
     * and not shown, whatever state it was in.
     */
    private void hide()
    {
        SymLogger.debug("SearchWindow", "search window hidden");
        if (!hiding)
        {
            rootView.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(new WindowHideAnimationListener(this));
        }
        hiding = true;
        shown = false;
    }

    final void setOutsideTouchEnabled(boolean value)
    {
        if (value)
        {
            rootView.setOnTouchListener(new WindowTouchListener(this));
        }
        else
        {
            rootView.setOnTouchListener(null);
        }
    }

    /**
     * Does nothing unless shown, so it has no effect after hide. With animate, the post-dismiss
     * listener is attached to the hide animation; without it, any running animation is cleared and
     * the view is removed at once. shown ends false either way.
     */
    @VisibleForTesting
    public final void dismiss(boolean animate)
    {
        if (shown)
        {
            rootView.setOnClickListener(null);
            if (animate)
            {
                SymLogger.debug("SearchWindow", "search window removed");
                rootView.setOnClickListener(null);
                rootView.startAnimation(hideAnimation);
                hideAnimation.setAnimationListener(new WindowPostDismissListener(this));
            }
            else
            {
                rootView.clearAnimation();
                removeFromWindow();
            }
        }
        shown = false;
    }

    /**
     * Removes the view only while it is attached to a window, then drops the window manager, so a
     * second call does nothing.
     */
    final void removeFromWindow()
    {
        SymLogger.debug("SearchWindow", "destroy");
        if (getWindowToken() != null)
        {
            SymLogger.debug("SearchWindow", "remove view");
            windowManager.removeView(this);
            windowManager = null;
        }
    }
}
