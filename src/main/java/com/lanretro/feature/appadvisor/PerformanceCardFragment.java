/*
 * Shows a card with a title, a subtitle and a level from 0 to 5 on a progress bar, with an icon
 * and a label placed over the bar's current level. newInstance stores the inputs as arguments, and
 * onCreateView reads them, picks the level's drawables and text, and numbers the scale. It then
 * posts a PerformanceCardRunnable. alignIndicators reads measured sizes, which are only meaningful
 * once the card has been laid out.
 */
package com.lanretro.feature.appadvisor;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanretro.symlog.SymLogger;

import java.text.NumberFormat;
import java.util.Locale;

public class PerformanceCardFragment extends Fragment {
    private View cardView;
    private ProgressBar levelBar;
    private TextView statusLabel;
    private ImageView statusIcon;

    /**
     * The three bundle keys must match the keys that onCreateView reads.
     */
    public static PerformanceCardFragment newInstance(
            @NonNull String title, @NonNull String subTitle,
            @IntRange(from=0, to=5) int statusLevel) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("sub_title", subTitle);
        bundle.putInt("status_bar_level", statusLevel);
        PerformanceCardFragment performanceCardFragment = new PerformanceCardFragment();
        performanceCardFragment.setArguments(bundle);
        return performanceCardFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SymLogger.debug("PerformanceCardFragm", "onCreateView");
        cardView=inflater.inflate(LayoutRes.performanceCard, container, false);
        Bundle bundle = getArguments();
        TextView titleView = (TextView) cardView.findViewById(IdRes.performanceTitle);
        TextView subTitleView = (TextView) cardView.findViewById(IdRes.performanceSubtitle);
        statusLabel = (TextView) cardView.findViewById(IdRes.performanceStatusLabel);
        levelBar = (ProgressBar) cardView.findViewById(IdRes.performanceLevelBar);
        statusIcon = (ImageView) cardView.findViewById(IdRes.performanceStatusIcon);
        titleView.setText(bundle.getString("title"));
        subTitleView.setText(bundle.getString("sub_title"));

        int level = bundle.getInt("status_bar_level");
        levelBar.setMax(5);
        // Level 0 or less maps to "none", 1–2 to low, 3 to medium, and 4 or more to high; low and
        // "none" share the same bar and icon.
        if(level <= 0) {
            levelBar.setProgressDrawable(getResources().getDrawable(DrawableRes.performanceBarLow));
            statusIcon.setImageResource(DrawableRes.performanceIconLow);
            statusLabel.setText(StringRes.performanceLevelNone);
        } else if(level <= 2) {
            levelBar.setProgressDrawable(getResources().getDrawable(DrawableRes.performanceBarLow));
            statusIcon.setImageResource(DrawableRes.performanceIconLow);
            statusLabel.setText(StringRes.performanceLevelLow);
        } else if(level <= 3) {
            levelBar.setProgressDrawable(getResources().getDrawable(DrawableRes.performanceBarMedium));
            statusIcon.setImageResource(DrawableRes.performanceIconMedium);
            statusLabel.setText(StringRes.performanceLevelMedium);
        } else {
            levelBar.setProgressDrawable(getResources().getDrawable(DrawableRes.performanceBarHigh));
            statusIcon.setImageResource(DrawableRes.performanceIconHigh);
            statusLabel.setText(StringRes.performanceLevelHigh);
        }
        // Max is set to 5 before progress, so the bar fills level fifths; a level of 5 fills it
        // completely.
        levelBar.setProgress(level);

        // Set the scale values on the scale bar.
        LinearLayout scaleView = (LinearLayout) cardView.findViewById(IdRes.performanceScale);
        int pos = 0;
        int value = 0;
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        // Each TextView child gets the next number, starting at 0, in the device's number format.
        // Children that are not TextViews are skipped and use no number.
        while (pos < scaleView.getChildCount()) {
            if (scaleView.getChildAt(pos) instanceof TextView) {
                ((TextView) scaleView.getChildAt(pos)).setText(
                        numberFormat.format(value++ * 1));
            }
            pos++;

        }

        // Queued on the card's message queue instead of run now, so it runs after onCreateView
        // returns.
        cardView.post(new PerformanceCardRunnable(this));
        return cardView;
    }

     final void alignIndicators() {
        // Integer division: a 500 px bar with max 5 gives 100 px per level, and a 503 px bar also
        // gives 100.
        int singleWidth = levelBar.getMeasuredWidth() / levelBar.getMax();
        float updatedX = 0f;
        float updatedY = 0f;

        // Handle layout direction for different version of android.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            float startX = levelBar.getX() + levelBar.getMeasuredWidth() - singleWidth * levelBar.getProgress();
            // Subtracting half the measured width centers each view on startX; an 80 px label at
            // 300 gets x 260.
            updatedX = startX - (statusLabel.getMeasuredWidth() / 2.0f);
            updatedY = startX - (statusIcon.getMeasuredWidth() / 2.0f);
        } else {
            float startX = levelBar.getX() + singleWidth * levelBar.getProgress();
            updatedX = startX - (statusLabel.getMeasuredWidth() / 2.0f);
            updatedY = startX - (statusIcon.getMeasuredWidth() / 2.0f);
        }

        float statusWidth = statusLabel.getMeasuredWidth();
        float cardX = cardView.getX();
        // Keeps the label inside the card. When it starts left of the card it moves to the left
        // padding; when it runs past the right padding it is pulled back so its end meets that
        // padding. The icon is not clamped.
        if(updatedX < cardX) {
            updatedX = cardX + cardView.getPaddingLeft();
        }
        else if(updatedX + statusWidth > cardX + cardView.getMeasuredWidth() - cardView.getPaddingRight()) {
            updatedX = cardView.getX() + cardView.getMeasuredWidth() -
                    (statusWidth + cardView.getPaddingRight());
        }
        // updatedY holds the icon's x position, not a vertical one.
        statusIcon.setX(updatedY);
        statusLabel.setX(updatedX);
        levelBar.refreshDrawableState();
    }
}
