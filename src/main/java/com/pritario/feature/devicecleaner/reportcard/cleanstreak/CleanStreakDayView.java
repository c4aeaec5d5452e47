/*
 * Circular day counter for the clean streak; it starts invisible and is revealed by its own pop-in
 * animation. The constructor inflates the layout and finds the background layout and the two text
 * views. setDayCount writes the count and picks zero or non-zero styling, and getAnimator scales
 * and fades the view in over 400 ms.
 */
package com.pritario.feature.devicecleaner.reportcard.cleanstreak;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.reliancejio.mobilesecurity.R;

import java.util.Locale;

public class CleanStreakDayView extends FrameLayout {

    public LinearLayout rootLayout;
    public TextView dayText;
    public TextView dayCount;

    public CleanStreakDayView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //noinspection ConstantConditions
        layoutInflater.inflate(R.layout.report_card_clean_streak_day_view, this);
        rootLayout = findViewById(R.id.view_clean_streak_root);
        dayText = findViewById(R.id.view_clean_streak_day_text);
        dayCount = findViewById(R.id.view_clean_streak_day_count);
        // Starts fully transparent, so it stays hidden until the animator from getAnimator fades
        // it in.
        setAlpha(0);

    }

    public Animator getAnimator() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, SCALE_X, 0f, 1f);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, SCALE_Y, 0f, 1f);

        ObjectAnimator fade = ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f);

        scaleX.setDuration(400);
        scaleY.setDuration(400);

        fade.setDuration(400);

        final AnimatorSet set = new AnimatorSet();
        // Scale and fade run together, so the view grows from a point while it becomes opaque.
        set.playTogether(scaleX, scaleY, fade);

        return set;
    }

    public void setDayCount(final int day) {

        // Negative counts are ignored and leave the previous text and styling in place.
        if (day < 0) {
            return;
        }

        // Counts above 99 are capped in the text: 150 shows as "99+", while 99 shows as "99".
        if (day > 99) {
            dayCount.setText(String.format(Locale.US, "%d+", 99));
        } else {
            dayCount.setText(String.format(Locale.US, "%d", day));
        }

        // Zero gets its own background and text styles; every positive count shares the other set.
        if (day == 0) {
            rootLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.clean_streak_circle_zero_day));
            dayCount.setTextAppearance(R.style.ReportCardCleanStreakZeroCount);
            dayText.setTextAppearance(R.style.ReportCardCleanStreakZeroDay);
        } else {
            rootLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.clean_streak_circle_non_zero_days));
            dayCount.setTextAppearance(R.style.ReportCardCleanStreakNonZeroCount);
            dayText.setTextAppearance(R.style.ReportCardCleanStreakNonZeroDay);
        }
    }
}
