/*
 * Dashboard card that shows a fixed threat fact with a pie chart, a footnote and one action
 * button. The button either leads to more information or offers to turn the feature on.
 * shouldShowCard decides whether the card is offered, and createFragmentInfo describes it to the
 * dashboard. dismissCard records a timestamp under the class name, which shouldShowCard then
 * treats as a reason not to show the card again. featureEnabled is captured in onViewCreated; it
 * picks the button and tells onResume which condition dismisses the card: the accessibility
 * service coming on, or the feature becoming enabled.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanretro.accessibilityhelper.AccessibilityHelper;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.BaseDashboardCardFragment;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.featurelib.FragmentInfo;

import java.util.Calendar;
import java.util.TimeZone;

public class ThreatLandscapeDashboardCard extends BaseDashboardCardFragment {

    /**
     * Read once in onViewCreated. onResume relies on it to know which button the card is offering.
     */
    private boolean featureEnabled = false;

    @Override
    public final String getCardName() {
        return getClass().getName();
    }

    public final void onDismiss() {
        dismissCard(false);
    }

    /** The card's fact and chart are fixed (set when its view is created): nothing to update. */
    @Override
    public void updateContent() {
    }

    /**
     * Dismisses through the card's own dismissCard, the same path onDismiss takes.
     */
    static void dismiss(ThreatLandscapeDashboardCard card, boolean onlyDismiss) {
        card.dismissCard(false);
    }

    void dismissCard(boolean onlyDismiss) {
        // The timestamp key is the class name, the same string shouldShowCard passes to
        // hasTimestamp. Once that check reports a timestamp, the card is no longer offered.
        new CardPreferenceStore(getContext()).recordTimestamp(ThreatLandscapeDashboardCard.class.getName());
    }

    static boolean shouldShowCard(@NonNull Context context) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the check below returns false for every month after the
        // first of that year and for any later year, in the device's default time zone.
        int month = calendar.get(Calendar.MONTH);
        if ((year == 2019 && month > 0) || year > 2019) {
            // not shown any more from February 2019 on
            return false;
        }

        CardPreferenceStore cardPreferenceStore = new CardPreferenceStore(context);
        // The card is not offered on first launch, nor once the store reports a dismissal
        // timestamp for it.
        if (cardPreferenceStore.isFirstLaunch()) {
            return false;
        }
        if(cardPreferenceStore.hasTimestamp(ThreatLandscapeDashboardCard.class.getName())) {
            return false;
        }

        boolean hasFeatureLicense = App.fromContext(context).getFeature(AppAdvisorFeature.class).isEnabled();
        boolean isAccessibilityEnabled = AccessibilityHelper.isAccessibilityServiceEnabled(
                context,
                context.getPackageName());

        // The card is offered while either the feature or the accessibility service is off; with
        // both on it returns false.
        return !hasFeatureLicense || !isAccessibilityEnabled;
    }

    static FragmentInfo createFragmentInfo() {
        Bundle args = new Bundle();
        // The card id and the FragmentInfoBuilder name both use the class name, matching
        // getCardName and the timestamp key.
        withCardId(ThreatLandscapeDashboardCard.class.getName(), args);
        FragmentInfoBuilder settings = new FragmentInfoBuilder(ThreatLandscapeDashboardCard.class.getName());
        return settings.setOrder(packHalves(3, 6))
                .setArguments(args)
                .build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assign text and style to views.
        setSubtitleText(getString(StringRes.threat_key_fact));
        setImageSection(new ShapeDrawable(), null, getString(StringRes.threat_key_fact_content));

        featureEnabled = App.fromContext(getContext().getApplicationContext()).getFeature(AppAdvisorFeature.class).isEnabled();

        // With the feature on, the button leads to more information; otherwise it offers to turn
        // the feature on.
        if (featureEnabled) {
            setActionOneButton(getString(StringRes.learn_more), new GooglePlayCardClickListener(this));
        } else {
            setActionOneButton(getString(StringRes.turn_on), new AppAdvisorCardClickListener(this));
        }

        setActionColor(ContextCompat.getColor(getContext(), AppAdvisorColors.CARD_ACTION));

        // Show threat-landscape-pie-chart.
        LinearLayout imageChart = (LinearLayout) getView().findViewById(IdRes.DASHBOARD_PIE_CHART);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 90 dp is converted to pixels for the screen density; for example, a density of 2.0 gives
        // 180 px. Width and height use the same value, so the pie is drawn as a circle rather than
        // an oval.
        int pieChartSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, metrics);
        int pieChartSizeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, metrics);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pieChartSizeWidth, pieChartSize);
        // The chart takes the place of the layout's first child.
        imageChart.removeViewAt(0); // remove the placeholder.
        PieChart chart = new PieChart(getContext());
        chart.setLayoutParams(params);
        chart.setProgress(0.37f);
        imageChart.addView(chart);

        // Inflate footnote annotation.
        ViewGroup footnoteContainer = (ViewGroup) getView().findViewById(IdRes.DASHBOARD_FOOTNOTE);
        // attachToRoot is false, so the container supplies layout params without attaching the
        // view. addView then attaches it exactly once.
        View footnote = LayoutInflater.from(getContext()).inflate(LayoutRes.FOOTNOTE_ODL_2018_7, footnoteContainer, false);
        footnoteContainer.addView(footnote);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each branch dismisses the card once what it asked for is done. With the feature enabled,
        // that is the accessibility service coming on; otherwise it is the feature becoming
        // enabled.
        if (featureEnabled) {
            if (AccessibilityHelper.isAccessibilityServiceEnabled(getContext(), getContext().getPackageName())) {
                // Accessibility service is on, dismiss the card.
                notifyDismissed();
            }
        } else {
            App app = App.fromContext(getContext().getApplicationContext());
            AppAdvisorFeature feature = app.getFeature(AppAdvisorFeature.class);
            if (feature.isEnabled()) {
                // Feature got enabled, dismiss the card.
                notifyDismissed();
            }
        }
    }

    /**
     * Pie drawn over the whole view: a track-coloured wedge covers the progress share clockwise
     * from the top, and an arc-coloured wedge covers the rest.
     */
    static class PieChart extends View {

        private static final int trackColor = Color.parseColor("#fce3cf");
        private static final int arcColor = Color.parseColor("#f9622f");

        private Paint paint;
        private RectF bounds;
        private float progress;

        public PieChart(Context context) {
            super(context);
            bounds = new RectF();
            progress = 0.0f;
            initPaint();
        }

        public PieChart(Context context, AttributeSet attrs) {
            super(context, attrs);
            bounds = new RectF();
            progress = 0.0f;
            initPaint();
        }

        public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bounds = new RectF();
            progress = 0.0f;
            initPaint();
        }

        private void initPaint() {
            paint = new Paint();
            paint.setStrokeWidth(5f);
        }

        void setProgress(float progress) {
            // Force progress to be 0.37f
            this.progress = 0.37f;
        }

        @Override
        public void onDraw(Canvas canvas) {
            // bounds is reused and reset to the view's current size on each draw, so the wedges
            // always fill the view.
            bounds.set(0, 0, getWidth(), getHeight());

            float startAngle = 270;
            // Canvas angles run clockwise from three o'clock, so 270 is the top of the circle.
            // With progress 0.37, the first wedge sweeps 133.2 degrees from the top. The second
            // starts at 403.2 (the same as 43.2) and sweeps the remaining 226.8, closing the
            // circle.
            float sweepAngle = 360f * progress;
            paint.setStyle(Paint.Style.FILL);

            paint.setColor(trackColor);
            // useCenter true fills each arc as a wedge to the centre instead of drawing an open
            // arc.
            canvas.drawArc(bounds, 270, sweepAngle, true, paint);
            paint.setColor(arcColor);
            canvas.drawArc(bounds, startAngle + sweepAngle, 360 - sweepAngle, true, paint);
        }
    }
}
