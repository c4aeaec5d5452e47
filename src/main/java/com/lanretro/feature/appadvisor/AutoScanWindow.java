package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * The bar shown over an app's page in the store while the advisor rates the app: first a
 * scanning text, then the app's rating colour and its risks, cycled by {@link CategoryTextCycler}.
 * A tap on a shown result hands it to the {@link AppScanListener}; the close button finishes the
 * scan. Written from its callers ({@link GooglePlayViewManager}, {@link CategoryTextCycler}).
 */
final class AutoScanWindow extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "AutoScanWindow";

    private final Context appContext;
    private final AppScanListener listener;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    final TextSwitcher statusText;
    private final View closeButton;
    private AppResult result;
    private CategoryTextCycler cycler;

    AutoScanWindow(@NonNull Context context, @NonNull Rect bounds, @NonNull AppScanListener listener) {
        super(context);
        this.appContext = context.getApplicationContext();
        this.listener = listener;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        statusText = new TextSwitcher(context);
        statusText.addView(new TextView(context));
        statusText.addView(new TextView(context));
        bar.addView(statusText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton = close;
        bar.addView(close);
        addView(bar);
        bar.setOnClickListener(this);
        close.setOnClickListener(this);

        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        place(bounds);
    }

    /**
     * Called once, right after the window is made: puts the bar over the page in its scanning
     * state until {@link #setResult} brings the rating.
     */
    void dismiss() {
        statusText.setCurrentText(appContext.getText(R.string.app_advisor_scan_status_message_scanning));
        try {
            windowManager.addView(this, layoutParams);
        } catch (RuntimeException e) {
            // Without the overlay permission the bar cannot be shown; the page is left as it is.
            SymLogger.error(TAG, "can not add the window: " + e.getMessage());
        }
    }

    /** Takes the window off the screen; with notify the bar fades out first. */
    void remove2(boolean notify) {
        stopCycling();
        // The window manager sets the parent at addView; the attach waits for the first layout.
        if (getParent() == null) {
            return;
        }
        if (notify) {
            animate().alpha(0f).setDuration(200L).withEndAction(new Runnable() {
                @Override
                public void run() {
                    removeFromWindow();
                }
            });
        } else {
            removeFromWindow();
        }
    }

    private void removeFromWindow() {
        if (getParent() != null) {
            windowManager.removeView(this);
        }
    }

    void show() {
        setVisibility(VISIBLE);
    }

    void hide() {
        setVisibility(GONE);
    }

    void updateBounds(@NonNull Rect bounds) {
        place(bounds);
        if (isAttachedToWindow()) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    /** Anchors the bar at the bottom of the page's bounds, or at the screen's bottom without them. */
    private void place(Rect bounds) {
        if (bounds != null && bounds.width() > 0 && bounds.height() > 0) {
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.x = bounds.left;
            layoutParams.y = bounds.bottom - getResources().getDimensionPixelSize(R.dimen.app_advisor_scan_bar_height);
            layoutParams.width = bounds.width();
        } else {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.x = 0;
            layoutParams.y = 0;
        }
    }

    /**
     * Shows the app's rating: an error text, malware for an app rated high risk, or the rating
     * colour with its first risk.
     */
    void setResult(@NonNull AppResult appResult) {
        result = appResult;
        stopCycling();
        if (appResult.getStoreResult() != AppResult.StoreResult.SUCCESS) {
            statusText.setBackgroundColor(Color.LTGRAY);
            statusText.setCurrentText(appContext.getText(errorText(appResult.getStoreResult())));
            return;
        }
        if (appResult.isHighRisk()) {
            statusText.setBackgroundColor(Color.RED);
            statusText.setCurrentText(getRiskText(AppClassifier.ApplicationCategory.RiskCategory.MALWARE,
                    PartnerService$PerformanceRating$ScoreRating.HIGH));
            return;
        }
        AppClassifier.ApplicationCategory category = AppClassifier.classify(appResult.getBehaviorScores(),
                appResult.getBatteryRating(), appResult.getNetworkRating());
        statusText.setBackgroundColor(ratingColor(category.getRating()));
        List<Pair<AppClassifier.ApplicationCategory.RiskCategory, PartnerService$PerformanceRating$ScoreRating>> risks =
                category.getRisks();
        if (risks == null || risks.isEmpty()) {
            statusText.setCurrentText(appContext.getText(R.string.app_advisor_text_safe));
            return;
        }
        statusText.setCurrentText(getRiskText(risks.get(0).first, risks.get(0).second));
        if (risks.size() > 1) {
            cycler = new CategoryTextCycler(this, statusText, category);
            cycler.start();
        }
    }

    AppResult getResult() {
        return result;
    }

    private void stopCycling() {
        if (cycler != null) {
            cycler.stop();
            cycler = null;
        }
    }

    /** The text of one risk of the app. */
    String getRiskText(@NonNull AppClassifier.ApplicationCategory.RiskCategory category,
                       @NonNull PartnerService$PerformanceRating$ScoreRating rating) {
        int text;
        switch (category) {
            case HIGH_DATA_USAGE_RISK:
                text = R.string.app_advisor_text_high_data_usage;
                break;
            case HIGH_BATTERY_USAGE_RISK:
                text = R.string.app_advisor_text_high_battery_usage;
                break;
            case INTRUSIVE_ADS_RISK:
                text = R.string.app_advisor_text_intrusive_ads;
                break;
            case UNUSUAL_BEHAVIOUR_RISK:
                text = R.string.app_advisor_text_unusual_risk;
                break;
            case MALWARE:
                text = R.string.app_advisor_text_malware;
                break;
            default:
                text = R.string.app_advisor_text_privacy_risk;
                break;
        }
        return appContext.getString(text);
    }

    private static int errorText(AppResult.StoreResult storeResult) {
        switch (storeResult) {
            case ERROR_INVALID_CONTENT:
                return R.string.app_advisor_text_no_info;
            case ERROR_MRS_NETWORK:
                return R.string.app_advisor_text_network_unavailable;
            case ERROR_MRS_SERVER:
                return R.string.app_advisor_text_server_error;
            default:
                return R.string.app_advisor_text_error;
        }
    }

    private static int ratingColor(PartnerService$PerformanceRating$ScoreRating rating) {
        switch (rating) {
            case NONE:
            case VERYLOW:
            case LOW:
                return Color.GREEN;
            case MEDIUM:
                return Color.YELLOW;
            case HIGH:
                return Color.RED;
            default:
                return Color.LTGRAY;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            listener.onFinished();
        } else if (result != null) {
            listener.onScanResult(appContext, result);
        }
    }
}
