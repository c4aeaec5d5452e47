/*
 * Shows a floating bar in its own overlay window, placed over a given screen rectangle or at the
 * bottom center, and fills it with the verdict for one scanned app. Building the view inflates the
 * layout and adds it to the window manager straight away. Once the caller sets result, showResult
 * turns it into text, color and icon, reports the item, and may start a timer that cycles through
 * the app's risks. Clicks forward the result to the listener, and destroy cancels the timer and
 * takes the window off the screen.
 */
package com.pritario.feature.appsecurity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;

import app.feature.security.core.AppProvider;
import com.appsecurity.feature.support.AutoScanTouchListener;
import app.core.security.antimalware.FileScanItem;
import com.lanretro.symlog.Logger;
import com.google.android.material.color.MaterialColors;
import com.pritario.feature.appsecurity.AppClassifier.ApplicationCategory;
import com.reliancejio.mobilesecurity.R;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.collections.CollectionsKt;

/**
 * Overlay window that shows the auto scan result of an app.
 */
public class AutoScanWindow extends FrameLayout implements View.OnClickListener {
    /**
     * initView sets state to STATE_INIT and showResult moves it to STATE_RESULT once a non-null
     * result is being shown.
     */
    public enum ScanBarState {
        /**
         * Initial state.
         */
        STATE_INIT,

        /**
         * Active scan state until the result is available.
         */
        STATE_SCANNING,

        /**
         * State when reporting the scan result.
         */
        STATE_RESULT
    }

    /**
     * Index of the risk shown first in showResult; rotation also starts from it, so its first step
     * shows the risk at index 1.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Filled from the default display in onConfigurationChanged, only while windowManager is still
     * set.
     */
    public final Point screenSize = new Point(); // cached screen size
    /**
     * Set by show so the slide-up animation plays only on the first show and not on repeat calls.
     */
    public boolean shown; // flag indicates on screen and visible
    /**
     * Cleared by show whenever the bar is shown again.
     */
    public boolean dismissed; // flag indicates on screen from dismiss animation
    /**
     * Read in onConfigurationChanged: when false, the content view is hidden on every
     * configuration change.
     */
    public boolean keepVisible; // flag to keep the view visible on configuration change
    /**
     * Both animations are loaded in initView; show plays slideUpAnimation on the content view.
     */
    public Animation slideUpAnimation;
    public Animation slideDownAnimation;
    public RiskRotationTask rotationTask; // reference for the risks rotation task on STATE_RESULT
    /**
     * Obtained in initView and set to null by destroy.
     */
    public WindowManager windowManager;
    /**
     * window-manager layout params
     */
    public WindowManager.LayoutParams layoutParams;
    /**
     * The context given to initView; describeRisk reads strings through it and onClick passes it
     * to the listener.
     */
    public Context context;
    /**
     * Root layout to be added to window manager
     */
    public View contentView;
    public View statusBar;
    public AppCompatImageView logo;
    public AppCompatTextView initialText;
    /**
     * Holds two inflated TextViews; setCurrentText swaps text with no animation, while setText
     * (used by the rotation) plays the in and out animations.
     */
    public TextSwitcher statusText;
    public ImageView statusIcon;
    /**
     * Must be set before showResult is called; while it is null, showResult logs and returns and
     * onClick ignores taps.
     */
    public AppResult result;
    public ResultListener listener;
    public ScanBarState state = ScanBarState.STATE_INIT;
    /**
     * These three start as dp values and initView converts them to pixels in place, e.g. barHeight
     * 32 dp at density 2.0 becomes 64 px.
     */
    public int barWidth = 1;
    public int barHeight = 32;
    /**
     * Truncated to int rather than rounded, so 8 dp at density 1.4 gives 11 px, not 11.2 rounded.
     */
    public int bottomMargin = 8;
    /**
     * The strip that the reveal animation scales across the bar in the rating color before the
     * final status appears.
     */
    public View colorBackground;
    /**
     * Screen rectangle the bar is placed over; updateWindowPosition reads it to compute the window
     * offsets.
     */
    public Rect anchorBounds;

    /**
     * Assigns anchorBounds before initView because initView builds the window params, which calls
     * updateWindowPosition and reads anchorBounds.
     */
    public AutoScanWindow(Context context, Rect anchorBounds, ResultListener listener) {
        super(context);
        this.listener = listener;
        this.anchorBounds = anchorBounds;
        initView(context);
    }

    public AutoScanWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoScanWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Stop the risks rotation and remove the window from the window manager.
     */
    public static void destroy(AutoScanWindow window) {
        Logger.d("AutoScanWindow", "destroy");
        // The timer is cancelled first so it posts no more rotation steps to a switcher whose
        // window is being removed.
        RiskRotationTask task = window.rotationTask;
        if (task != null) {
            if (task.timer != null) {
                task.timer.cancel();
                task.timer = null;
            }
            window.rotationTask = null;
        }
        // removeView is only called when the window was added (its parent is set by the window
        // manager), because initView returns early without adding the window when addView throws.
        if (window.getParent() != null) {
            window.windowManager.removeView(window);
            Logger.d("AutoScanWindow", "removed view");
        }
        // With windowManager null, onConfigurationChanged no longer looks up the display size for
        // this window.
        window.windowManager = null;
    }

    /**
     * Update view to present the result.
     */
    public final void showResult() {

        // Returning here leaves state unchanged and attaches no click listener.
        if (result == null) {
            Logger.e("AutoScanWindow", "can not display null result.");
            return;
        }
        state = ScanBarState.STATE_RESULT;

        final AppResult.AppStoreManagerResult storeManagerResult = result.storeResult;
        // Trusted means the package name is non-empty and the provider lists it as ignored; such
        // apps get the inactive color and the trusted text in place of a risk description.
        final boolean isTrustedApp =
                !TextUtils.isEmpty(result.packageName) && AppProvider.instance.isIgnored(result.packageName);
        // Any store result other than SUCCESS takes this branch, which shows its text at once with
        // no reveal animation and no reporting.
        final boolean manageremptyerror = result.storeResult != AppResult.AppStoreManagerResult.SUCCESS;

        if (manageremptyerror) {
            initialText.setVisibility(GONE);
            colorBackground.setVisibility(GONE);
            logo.setVisibility(GONE);
            statusIcon.setVisibility(GONE);
            statusText.setVisibility(VISIBLE);
            // Default error background; only ERROR_INVALID_CONTENT replaces it, with the inactive
            // color.
            statusText.setBackgroundColor(MaterialColors.getColor(
                    statusText, R.attr.colorOnPrimary));

            // Only ERROR_INVALID_CONTENT sets this flag and keeps the text color from the layout;
            // the other errors recolor the text.
            boolean colorSet = false;
            String textToShow;
            switch (storeManagerResult) {
                case ERROR_INVALID_CONTENT:
                    colorSet = true;
                    textToShow = getResources().getString(R.string.app_advisor_text_no_info);
                    logo.setVisibility(VISIBLE);
                    statusText.setBackgroundColor(MaterialColors.getColor(
                            statusText, R.attr.colorInactive));
                    break;
                case ERROR_MRS_NETWORK:
                    textToShow = getResources().getString(R.string.app_advisor_text_network_unavailable);
                    break;
                case ERROR_MRS_SERVER:
                    textToShow = getResources().getString(R.string.app_advisor_text_server_error);
                    break;
                default:
                    textToShow = getResources().getString(R.string.app_advisor_text_error);
                    break;
            }
            if (!colorSet) {
                int color = MaterialColors.getColor(statusText, R.attr.colorOnSurface);
                // Both children are recolored because the switcher may show either of its two
                // TextViews.
                for (int i = 0, len = statusText.getChildCount(); i < len; i++) {
                    ((TextView) statusText.getChildAt(i)).setTextColor(color);
                }
            }
            statusText.setCurrentText(textToShow);
        } else {
            statusText.setVisibility(GONE);
            statusIcon.setVisibility(GONE);
            initialText.setVisibility(VISIBLE);
            logo.setVisibility(VISIBLE);
            ApplicationCategory category;
            // A result that is not ready gets an UNKNOWN rating with no risks, so it ends up with
            // the inactive color, the no-info text, no icon and no rotation.
            if (!result.isReady) {
                category = new ApplicationCategory();
                category.rating = PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
                category.risks = new ArrayList<>();
            } else if (result.isBadRating) {
                category = new ApplicationCategory();
                category.rating = PartnerService$PerformanceRating$ScoreRating.HIGH;
                category.risks = new ArrayList<>();
                category.risks
                        .add(new Pair<>(ApplicationCategory.RiskCategory.MALWARE,
                                category.rating));
            } else {
                category = AppClassifier.classifyApp(result.getBehaviorScores(),
                        result.batteryBackground, result.networkBackgroundMobile);
            }

            PartnerService$PerformanceRating$ScoreRating rating = category.rating;

            // Trusted apps are revealed in the inactive color whatever their rating.
            final int ratingColor =
                    isTrustedApp ? MaterialColors.getColor(statusText,
                            R.attr.colorInactive) : getRatingColor(rating);

            // The category variable is assigned in several branches, so it is copied into a final
            // local that the Runnable below can capture.
            final ApplicationCategory finalCategory = category;

            // Attempting to report the item to Google Play log.
            AppSecurityFeature appSecurityProvider = AppProvider.instance.getAppSecurityFeature(context);
            // The item is reported only when the provider exists and the result is not marked
            // alreadyReported. The verdict is MALWARE for a bad rating; for an ignored package it
            // is SAFE; otherwise it is RISKY for MEDIUM or HIGH and SAFE for any other rating,
            // e.g. LOW gives SAFE.
            if (appSecurityProvider != null &&
                    result.storeResult == AppResult.AppStoreManagerResult.SUCCESS && !result.alreadyReported) {
                if (!TextUtils.isEmpty(result.packageName)) {
                    FileScanItem reportedItem = new FileScanItem(result.packageName,
                            result.isBadRating ? "MALWARE" : (!AppProvider.instance.isIgnored(result.packageName) ? (
                                    rating == PartnerService$PerformanceRating$ScoreRating.MEDIUM || rating == PartnerService$PerformanceRating$ScoreRating.HIGH) ? "RISKY" : "SAFE" : "SAFE"), System.currentTimeMillis(), true);
                    appSecurityProvider.reportScannedItem$app(CollectionsKt.listOf(reportedItem), true);
                }
            }

            // The Runnable is posted to this view after the 600 ms reveal ends, so the final text,
            // icon and colors replace the color strip only after the animation.
            revealWithColor(ratingColor, new Runnable() {
                @Override
                public void run() {
                    initialText.setVisibility(GONE);
                    colorBackground.setVisibility(GONE);
                    statusIcon.setVisibility(VISIBLE);
                    statusText.setVisibility(VISIBLE);

                    // Trusted apps get the trusted text on a textColorSecondary background;
                    // INVISIBLE keeps the icon's space in the layout while hiding it.
                    if (isTrustedApp) {
                        statusText.setCurrentText(getResources().getString(
                                R.string.app_advisor_card_text_trusted));
                        statusText.setBackgroundColor(MaterialColors.getColor(statusText,
                                R.attr.textColorSecondary));
                        statusIcon.setVisibility(INVISIBLE);

                    } else {
                        // UNKNOWN shows the no-info text. Any rating whose number is below LOW's
                        // shows the app_advisor_text_safe string, and neither case filters or
                        // describes risks.
                        if (finalCategory.rating == PartnerService$PerformanceRating$ScoreRating.UNKNOWN) {
                            statusText.setCurrentText(getResources().getString(R.string
                                    .app_advisor_text_no_info));
                        } else if (finalCategory.rating.getNumber() < PartnerService$PerformanceRating$ScoreRating.LOW.getNumber()) {
                            // Display app is safe to install.
                            statusText.setCurrentText(getResources().getString(R.string
                                    .app_advisor_text_safe));
                        } else {
                            // Drop a privacy risk below medium before showing any risks.
                            if (!finalCategory.risks.isEmpty()) {
                                // This filter is required because describeRisk throws for a
                                // PRIVACY_RISK below MEDIUM. Only the first such entry is removed.
                                // Example: [(PRIVACY_RISK, LOW), (INTRUSIVE_ADS_RISK, MEDIUM)]
                                // drops the first entry and shows the intrusive-ads text.
                                Pair<ApplicationCategory.RiskCategory, PartnerService$PerformanceRating$ScoreRating> toRemove = null;
                                for (Pair<ApplicationCategory.RiskCategory, PartnerService$PerformanceRating$ScoreRating> risk : finalCategory.risks) {
                                    if (risk.first.equals(ApplicationCategory
                                            .RiskCategory.PRIVACY_RISK) && risk.second
                                            .getNumber() < PartnerService$PerformanceRating$ScoreRating.MEDIUM
                                            .getNumber()) {
                                        toRemove = risk;
                                        break;
                                    }
                                }
                                if (toRemove != null) {
                                    finalCategory.risks.remove(toRemove);
                                }
                            }

                            // If the filter removed the only risk, the app_advisor_text_safe
                            // string is shown instead, even though the rating is LOW or above.
                            if (!finalCategory.risks.isEmpty()) {
                                statusText.setCurrentText(describeRisk(
                                        finalCategory.risks.get(DEFAULT_INDEX).first,
                                        finalCategory.risks.get(DEFAULT_INDEX).second));
                            } else {
                                statusText.setCurrentText(getResources().getString(R.string
                                        .app_advisor_text_safe));
                            }
                        }

                        // The background uses the rating color, which matches the color the reveal
                        // used for this non-trusted branch.
                        statusText.setBackgroundColor(getRatingColor(finalCategory.rating));
                        Drawable icon = null;
                        // LOW, UNKNOWN and any other rating not listed here leave icon null, so
                        // the icon is hidden below.
                        switch (finalCategory.rating) {
                            case NONE:
                            case VERYLOW:
                                icon = getResources().getDrawable(R.drawable.ic_aagp_no_risk, null);
                                break;
                            case MEDIUM:
                                icon = getResources().getDrawable(R.drawable.ic_aagp_med_risk, null);
                                break;
                            case HIGH:
                                icon = getResources().getDrawable(R.drawable.ic_aagp_high_risk, null);
                                break;
                            default:
                                break;
                        }

                        if (icon != null) {
                            statusIcon.setImageDrawable(icon);
                        } else {
                            statusIcon.setVisibility(INVISIBLE);
                        }

                        // The rotation starts only when risks remain after the filter above. It
                        // first fires 2000 ms after the result is shown, then every 2000 ms.
                        if (finalCategory.risks.size() > 0) {
                            // The rotation task keeps finalCategory, so it cycles through the
                            // filtered list, beginning after the risk already on screen at
                            // DEFAULT_INDEX.
                            rotationTask = new RiskRotationTask(statusText, finalCategory);
                            rotationTask.timer = new Timer();
                            rotationTask.timer.schedule(rotationTask, 2000L, 2000L);
                        }
                    }

                    // Open the result right away for malware.
                    if (!result.alreadyReported && result.isBadRating) {
                        // Passing contentView reaches the listener at once, since result is
                        // non-null here.
                        onClick(contentView);
                    }
                }
            });
        }
        // Both the error and the result branch attach the click listener here, so taps reach
        // onClick only after a result has been shown.
        contentView.setOnClickListener(this);
    }

    /**
     * Makes the content visible every time but slides it up only while shown is still false.
     */
    public void show() {
        contentView.setVisibility(VISIBLE);
        if (!shown)
            contentView.startAnimation(slideUpAnimation);

        shown = true;
        dismissed = false;
    }

    /**
     * Map the app risk category to internal resource to be displayed in response view.
     *
     * @param category Highest risk category
     * @param score    Score
     * @return Risk description
     */
    public final String describeRisk(@NonNull final ApplicationCategory.RiskCategory category, @NonNull PartnerService$PerformanceRating$ScoreRating score) {
        // Each listed category maps to one string. PRIVACY_RISK returns its text only at MEDIUM or
        // above, e.g. (PRIVACY_RISK, LOW) breaks out of the switch and reaches the throw, as does
        // any category not listed.
        switch (category) {
            case HIGH_DATA_USAGE_RISK:
                return context.getResources().getText(R.string
                        .app_advisor_text_high_data_usage).toString();
            case HIGH_BATTERY_USAGE_RISK:
                return context.getResources().getText(R.string
                        .app_advisor_text_high_battery_usage).toString();
            case UNUSUAL_BEHAVIOUR_RISK:
                return context.getResources().getText(R.string
                        .app_advisor_text_unusual_risk).toString();
            case INTRUSIVE_ADS_RISK:
                return context.getResources().getText(R.string
                        .app_advisor_text_intrusive_ads).toString();
            case MALWARE:
                return context.getResources().getText(R.string
                        .app_advisor_text_malware).toString();
            case PRIVACY_RISK:
                if (score.getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber())
                    return context.getResources().getText(R.string
                            .app_advisor_text_privacy_risk).toString();
        }
        throw new IllegalArgumentException("Invalid risk category");
    }

    /**
     * Find the right color for the supplied {@link PartnerService$PerformanceRating$ScoreRating}.
     *
     * @param rating Application rating derived
     * @return color value
     */
    public final int getRatingColor(PartnerService$PerformanceRating$ScoreRating rating) {
        // NONE, VERYLOW and LOW map to the success color, MEDIUM to warning, HIGH to danger, and
        // everything else, such as UNKNOWN, to inactive. Colors come from statusText's theme, so
        // initView must have found statusText first.
        int color;

        switch (rating) {
            case NONE:
            case VERYLOW:
            case LOW:
                color = MaterialColors.getColor(statusText, R.attr.colorSuccess);
                break;
            case MEDIUM:
                color = MaterialColors.getColor(statusText, R.attr.colorWarning);
                break;
            case HIGH:
                color = MaterialColors.getColor(statusText,
                        R.attr.colorDanger);
                break;
            default:
                color = MaterialColors.getColor(statusText, R.attr.colorInactive);
        }
        return color;
    }

    /**
     * Initialize {@code LayoutParams} to be used for {@link AutoScanWindow} to be added to the
     * {@link android.view.WindowManager}.
     *
     * @return {@link android.view.WindowManager.LayoutParams} used with {@link
     * android.view.WindowManager}.
     */
    public WindowManager.LayoutParams getWindowParams() {
        // Built once and cached; later calls return the same object, so updateWindowPosition runs
        // only when the params are first built.
        if (layoutParams == null) {
            // Build the overlay layout parameters
            int overlayType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams
                    .TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            // NOT_FOCUSABLE and NOT_TOUCH_MODAL send key input and touches outside the bar to the
            // windows below; TRANSLUCENT lets the bar's rounded or clear areas show through.
            layoutParams = new WindowManager.LayoutParams(overlayType, WindowManager.LayoutParams
                    .FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams
                    .FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH,
                    PixelFormat.TRANSLUCENT);

            // Placeholders only; updateWindowPosition overwrites x, y and gravity right after.
            layoutParams.x = layoutParams.y = 0;
            layoutParams.width = layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Must run after layoutParams is assigned, because it writes straight into that
            // object.
            updateWindowPosition();
        }
        return layoutParams;
    }

    @SuppressWarnings("WeakerAccess")
    @SuppressLint("InflateParams")
    public final void initView(Context ctx) {
        context = ctx;
        // Init screen density reference
        DisplayMetrics metrics = getContext()
                .getResources()
                .getDisplayMetrics();

        // applyDimension returns a float; rounding turns 1 dp at density 2.625 into 3 px rather
        // than 2.
        barWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, barWidth, metrics));
        barHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, barHeight, metrics));
        bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMargin, metrics);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Inflated with no parent and then added as this FrameLayout's only direct child, so
        // contentView is what gets shown, hidden and animated.
        contentView = contentView = LayoutInflater.from(context).inflate(R.layout
                .auto_scan_window, null);
        addView(contentView);
        state = ScanBarState.STATE_INIT;
        statusBar = contentView.findViewById(R.id
                .status_bar);
        initialText = contentView.findViewById(R.id.status_initial_text);
        logo = contentView.findViewById(R.id.status_bar_logo);
        statusText = contentView.findViewById(R.id.status_text);
        statusIcon = contentView.findViewById(R.id.status_icon);
        colorBackground = contentView.findViewById(R.id.status_color_background);
        slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.scan_bar_slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.scan_bar_slide_up);
        // New text slides up while the old text fades out when the switcher's text changes through
        // setText.
        statusText.setInAnimation(context, R.anim.scan_bar_slide_up);
        statusText.setOutAnimation(context, R.anim.scan_bar_fade_out);
        // A TextSwitcher alternates between two TextView children, so both must exist before
        // setText or setCurrentText is used.
        TextView content = (TextView) LayoutInflater.from(context).inflate(R.layout
                .app_advisor_auto_scan_status_view, null);
        statusText.addView(content);
        statusText.addView((TextView) LayoutInflater.from(context).inflate(R.layout
                .app_advisor_auto_scan_status_view, null));
        // If adding the window fails, the method returns with the window not attached and no touch
        // listener set; destroy checks getParent before removing.
        try {
            windowManager.addView(this, getWindowParams());
        } catch (WindowManager.BadTokenException e) {
            Logger.e("AutoScanWindow", "Failure during add view" + e.getMessage());
            return;
        } catch (Exception e) {
            Logger.e("AutoScanWindow", "Generic exception" + e.getMessage());
            return;
        }
        // The touch listener is attached only after the window was added.
        contentView.setOnTouchListener(new AutoScanTouchListener(this));
    }

    /**
     * Throws for a null animation or target. It replaces any listener already on the animation,
     * and posts the runnable at the end so it runs after the animation callback returns.
     */
    public final void animateThen(final Animation animation, View target, Runnable runnable) {
        if (target == null || animation == null)
            throw new IllegalArgumentException("can not pass null view and animation.");

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.d("AutoScanWindow", "animation started");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.d("AutoScanWindow", "animation end");
                if (runnable != null) {
                    post(runnable);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Logger.d("AutoScanWindow", "animation repeat");
            }
        });

        Logger.d("AutoScanWindow", "begin start animation");
        target.startAnimation(animation);
    }

    /**
     * Reveal background from the start edge of the view to apply color.
     *
     * @param color   color to be set on complete
     * @param toRun   command to be executed after animation.
     */
    public final void revealWithColor(int color, final Runnable toRun) {
        // if RTL then start from right
        float pivotX = colorBackground.getLayoutDirection() ==
                View.LAYOUT_DIRECTION_RTL ? 1.0f : 0.0f;
        // Scales X from 0 to full width while Y stays fixed, pivoting on the start edge and the
        // bottom. In RTL the pivot is 1.0, so the strip grows from the right.
        ScaleAnimation revealAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation
                .RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, 1.0f);
        revealAnimation.setDuration(600L);
        revealAnimation.setInterpolator(new AccelerateInterpolator());
        // The scale is not kept after the animation ends; the posted Runnable then hides the
        // strip.
        revealAnimation.setFillAfter(false);
        // The color is applied before starting, so the strip grows in the rating color.
        colorBackground.setBackgroundColor(color);
        animateThen(revealAnimation, colorBackground, toRun);
    }

    /**
     * Example: anchor left 100, top 200, width 1000, height 600, bar width 800, height 60, side
     * margin 16 and bottom margin 24 give x = 100 + (1000 - 832) / 2 = 184 and y = 200 + 600 - 60
     * - 24 = 716. The local bottomMargin hides the field of the same name.
     */
    public final void updateWindowPosition() {
        if (anchorBounds.height() > 0 && anchorBounds.width() > 0) {
            int scanBarWidth = getResources().getDimensionPixelSize(R.dimen
                    .app_advisor_scan_bar_width);
            int scanBarHeight = getResources().getDimensionPixelSize(R.dimen
                    .app_advisor_scan_bar_height);
            int sideMargin = getResources().getDimensionPixelSize(R.dimen
                    .app_advisor_overlay_side_margin);
            int bottomMargin = getResources().getDimensionPixelSize(R.dimen
                    .app_advisor_scan_bar_bottom_margin);

            // If the bar plus its margin does not fit inside the anchor, the window goes to the
            // anchor's top-left corner.
            if (anchorBounds.height() > (scanBarHeight + bottomMargin) && anchorBounds
                    .width() > scanBarWidth) {
                layoutParams.x = anchorBounds.left + (anchorBounds.width() -
                        (2 * sideMargin + scanBarWidth)) / 2;
                layoutParams.y = anchorBounds.top + anchorBounds.height() - scanBarHeight -
                        bottomMargin;
            } else {
                layoutParams.x = anchorBounds.left;
                layoutParams.y = anchorBounds.top;
            }
            // START and TOP make x and y offsets from the screen's top-left corner (top-right in
            // RTL).
            layoutParams.gravity = Gravity.START | Gravity.TOP;
        } else {
            // An empty anchor centers the bar at the bottom of the screen with no offset.
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
    }

    @Override
    public void onClick(View view) {
        // Before a result is set, taps do nothing; afterwards each tap notifies the listener
        // again.
        if (result == null) {    // not displaying results, ignore
            return;
        }
        // Notify the listener of the selected result.
        if (listener != null) {
            listener.onResultSelected(context, result);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newconfig) {
        super.onConfigurationChanged(newconfig);
        Logger.d("AutoScanWindow", "onConfigurationChanged");
        if (!keepVisible) {
            // Only contentView is hidden; the overlay window itself stays attached.
            contentView.setVisibility(GONE);   // Hide the contentView for now
        }
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(screenSize);
        }
    }

    public interface ResultListener {
        /**
         * Called from onClick with this view's context and the current result.
         */
        void onResultSelected(Context context, AppResult result);

        void onDismiss();
    }

    /**
     * Runs on the Timer's background thread, so each step is handed to the main looper before
     * touching the switcher.
     */
    public class RiskRotationTask extends TimerTask {
        public Timer timer;
        public final ApplicationCategory category;
        /**
         * Held weakly so the timer does not keep the switcher alive; a cleared reference makes the
         * step do nothing.
         */
        public final WeakReference<TextSwitcher> switcherRef;
        public final Handler handler = new Handler(Looper.getMainLooper());
        public int index = DEFAULT_INDEX;

        public RiskRotationTask(TextSwitcher view, ApplicationCategory category) {
            this.category = category;
            this.switcherRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            // A zero delay just moves the update onto the main thread as soon as it is free.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextSwitcher textView = switcherRef.get();
                    if (textView != null) {
                        List<Pair<ApplicationCategory.RiskCategory,
                                PartnerService$PerformanceRating$ScoreRating>> category = RiskRotationTask.this
                                .category.risks;

                        // Runs once per timer fire; the timer fires every 2000 ms, so this
                        // advances the shown risk by one step each time.
                        // The modulo wraps the index: with two risks and index 0, the next index
                        // is 1, and the step after gives (1 + 1) % 2 = 0. The list must not be
                        // empty here or the modulo divides by zero; the task is only created when
                        // risks is non-empty.
                        index = (index + 1) % category.size();
                        // setText, unlike setCurrentText, plays the switcher's in and out
                        // animations for each rotation step.
                        textView.setText(describeRisk(category.get(index).first, category.get(index).second));
                    }
                }
            }, 0);
        }
    }
}
