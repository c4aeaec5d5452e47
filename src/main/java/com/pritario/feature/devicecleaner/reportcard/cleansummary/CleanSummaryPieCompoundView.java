/*
 * Builds a vertical block from an inflated layout that holds a title, a total split into value and
 * unit text, the pie canvas and a collection of legend views, and merges their animations into
 * one. Callers set the total with setTotalSize before asking for the animator, because the
 * count-up range is read when the animator is built. The returned set runs the pie sweep, the
 * total count-up and a chain of title and legend fades side by side.
 */
package com.pritario.feature.devicecleaner.reportcard.cleansummary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;

import app.core.feature.cleaner.format.SizeFormatter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Renders the total, the legends and the pie chart.
 */
public class CleanSummaryPieCompoundView extends LinearLayout {

    /**
     * The size the count-up ends at, kept as a float so it can go straight into
     * ValueAnimator.ofFloat.
     */
    public float totalSize;
    public TextView titleView;
    public TextView unitView;
    public TextView valueView;
    public CleanSummaryPieCanvasView pieCanvasView;
    /**
     * Legend views fade in one by one after the title, in the collection's iteration order; if it
     * is empty, only the title fades.
     */
    public Collection<CleanSummaryPieLegendView> legends;

    public CleanSummaryPieCompoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.report_card_clean_summary_compound, this);
        final int legendCount = 5;
        legends = new ArrayList<>(legendCount);
        titleView = findViewById(R.id.clean_summary_title);
        unitView = findViewById(R.id.clean_summary_total_unit);
        valueView = findViewById(R.id.clean_summary_total_value);
        pieCanvasView = findViewById(R.id.clean_summary_pie_canvas_view);
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Get animator that:
     * - animates the pie graph
     * - counts the total value up
     * - fades in the title and then the legends, one after another
     */
    public Animator getAnimator() {
        final ArrayList<Animator> animatorArrayList = new ArrayList<>(2 + 1 + 5);
        animatorArrayList.add(pieCanvasView.getAnimator());
        // animating total value and unit
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, totalSize);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float newTotal = (float) animation.getAnimatedValue();
                // Each frame truncates the animated float to a long before formatting, so value
                // and unit always describe the same number; for example, 1536.7 becomes 1536 for
                // both.
                valueView.setText(SizeFormatter.formatValue((long) newTotal));
                unitView.setText(SizeFormatter.formatUnit(getContext(), (long) newTotal));
            }
        });
        animatorArrayList.add(valueAnimator);
        //title and legends, fading in one by one
        final ArrayList<Animator> legendsListAnimators = new ArrayList<>(legends.size());

        // Hidden first so the title is not shown at full alpha before its turn in the sequence;
        // the start listener reveals it as its fade begins.
        titleView.setVisibility(View.INVISIBLE);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(titleView, "alpha", 0f, 1f);
        objectAnimatorAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                titleView.setVisibility(View.VISIBLE);
            }
        });
        //adding title itself as animator
        legendsListAnimators.add(objectAnimatorAlpha);
        //adding child legends animations
        for (CleanSummaryPieLegendView legendView : legends) {
            // Each legend is hidden in the same way, and its own animator's start listener reveals
            // it.
            legendView.setVisibility(View.INVISIBLE);
            legendsListAnimators.add(legendView.getAnimator());
        }
        // The title fade comes first, then each legend, and each one starts when the previous one
        // ends.
        AnimatorSet composingLegendsAnimator = new AnimatorSet();
        //title and legends appear one after another
        composingLegendsAnimator.playSequentially(legendsListAnimators);
        animatorArrayList.add(composingLegendsAnimator);
        //pie, total and legends play together
        AnimatorSet initializingAnimator = new AnimatorSet();
        initializingAnimator.playTogether(animatorArrayList);
        final float animDuration = 400f;
        // AnimatorSet.setDuration applies 400 ms to every child, including those in the nested
        // sequence, so the pie and the count-up each take 400 ms while every fade takes 400 ms; a
        // title plus three legends therefore run for 1600 ms.
        initializingAnimator.setDuration((long) animDuration);
        return initializingAnimator;
    }
}
