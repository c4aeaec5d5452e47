/*
 * Inflates a horizontal row with value text, name text and an icon, and sets its own horizontal
 * padding and full-width layout params with a bottom margin, so rows stack with gaps in a vertical
 * parent. getAnimator returns a fade from transparent to opaque that first makes the row visible,
 * so callers can hide it beforehand.
 */
package com.pritario.feature.devicecleaner.reportcard.cleansummary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;

/**
 * Shows:
 * - total size for a segment
 * - category of the corresponding segment
 * - legend's icon
 */
public class CleanSummaryPieLegendView extends LinearLayout {

    public TextView valueView;
    public TextView nameView;
    public ImageView iconView;

    public CleanSummaryPieLegendView(Context context) {
        this(context, null);
    }

    public CleanSummaryPieLegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.report_card_clean_summary_legend, this);
        valueView = findViewById(R.id.clean_summary_legend_value);
        nameView = findViewById(R.id.clean_summary_legend_name);
        iconView = findViewById(R.id.clean_summary_legend_icon);
        final int sidePadding = (int) (context.getResources().getDimension(R.dimen.report_card_clean_summary_legend_padding_horizontal));
        final int bottomMargin = (int) (context.getResources().getDimension(R.dimen.report_card_clean_summary_legend_margin_bottom));
        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(sidePadding, 0, sidePadding, 0);
        // Layout params are set here so the row fills the parent's width and gets its bottom gap
        // even when built in code with the one-argument constructor.
        LinearLayout.LayoutParams lp = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, bottomMargin);
        setLayoutParams(lp);
    }

    public Animator getAnimator() {
        // Alpha runs from 0 to 1 with no duration of its own, so the length comes from the caller
        // or the platform default.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, new float[]{0f, 1f});
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE);
            }
        });
        return animator;
    }
}
