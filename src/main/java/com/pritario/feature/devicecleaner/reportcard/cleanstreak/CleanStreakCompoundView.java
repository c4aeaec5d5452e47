/*
 * Shows a clean-streak report card: the constructor inflates the layout, sets up a horizontal
 * trophy list and a fading text switcher, and getAnimator builds the reveal sequence. The sequence
 * plays the day view animation, then, when streakData is set, pops in the pending badge and flies
 * it onto the corner badge, which receives its drawable. streakText and badgeText are read when
 * each listener fires, so they need to be set before the animation runs, while the corner badge
 * position is read when getAnimator is called, so the view should already be laid out.
 */
package com.pritario.feature.devicecleaner.reportcard.cleanstreak;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.reliancejio.mobilesecurity.R;

import app.cleaner.feature.core.reportcard.streak.CleanStreakInfo;
import app.cleaner.feature.core.reportcard.streak.TrophyAdapter;

public class CleanStreakCompoundView extends FrameLayout {

    public RecyclerView trophyList;
    public ImageView pendingBadge;
    public ImageView cornerBadge;
    public TextSwitcher daySwitcher;
    public CleanStreakDayView dayView;
    public TextView trophyCount;
    public TrophyAdapter trophyAdapter;

    public CleanStreakInfo streakData;

    public String streakText;
    public String badgeText;

    /**
     * ViewSwitcher.setFactory calls this to build the two TextViews that the switcher alternates
     * between, so both share the same centered, top-aligned badge text style.
     */
    public ViewSwitcher.ViewFactory viewFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            final TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            view.setTextAppearance(R.style.ReportCardCleanStreakBadgeText);
            return view;
        }
    };

    public CleanStreakCompoundView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.report_card_clean_streak_layout, this);
        daySwitcher = findViewById(R.id.clean_streak_badge_and_day_text_switcher);
        cornerBadge = findViewById(R.id.clean_streak_corner_badge_image);
        trophyCount = findViewById(R.id.clean_streak_total_yellow_trophy_count);
        trophyList = findViewById(R.id.clean_streak_current_week_trophies);
        dayView = findViewById(R.id.clean_streak_day_view);
        pendingBadge = findViewById(R.id.clean_streak_pending_badge);

        // Horizontal and not reversed, so the week's trophies read left to right.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        trophyList.setLayoutManager(layoutManager);
        trophyAdapter = new TrophyAdapter();
        trophyList.setAdapter(trophyAdapter);
        // The factory has to be in place before any setText call on the switcher.
        daySwitcher.setFactory(viewFactory);
        // If either fade cannot be loaded, the error is logged and the switcher still changes
        // text, just without that animation.
        try {
            daySwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            daySwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        } catch (Resources.NotFoundException e) {
            Log.e("CleanStreakCompoundView", "Unable to load Animation", e);
        }
    }

    /**
     * Returns an unstarted set; the caller decides when to start it.
     */
    public Animator getAnimator() {
        final AnimatorSet set = new AnimatorSet();
        final Animator dayViewAnimator = dayView.getAnimator();
        dayViewAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                daySwitcher.setText(streakText);
            }
        });
        set.play(dayViewAnimator);
        // With no streakData, only the day view animation is played.
        if (streakData != null) {
            // The fade has no explicit duration, so it runs for the animator default while the
            // scale runs 600 ms, and badgeText appears before the pop-in scale finishes.
            ObjectAnimator fade = ObjectAnimator.ofFloat(pendingBadge, ALPHA, 0, 1);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(pendingBadge, SCALE_X, 0, 1.2f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(pendingBadge, SCALE_Y, 0, 1.2f);

            fade.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    daySwitcher.setText(badgeText);
                }
            });

            scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleY.setInterpolator(new AccelerateDecelerateInterpolator());


            scaleX.setDuration(600);
            scaleY.setDuration(600);

            // Target position for the X and Y properties, which set the badge's on-screen position
            // directly. For example, with a corner badge left of 300 and pivotX of 24, endX is
            // 276. Before layout both values are 0, giving 0.
            float endX = cornerBadge.getLeft() - cornerBadge.getPivotX();
            float endY = cornerBadge.getTop() - cornerBadge.getPivotY();

            // If either coordinate is 0 the flight is skipped entirely, and none of the pop-in
            // animators are added to the set.
            if (endX != 0 && endY != 0) {


                // With a single value, each animator starts from the badge's current position.
                ObjectAnimator x = ObjectAnimator.ofFloat(pendingBadge, X, endX);
                ObjectAnimator y = ObjectAnimator.ofFloat(pendingBadge, Y, endY);

                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(pendingBadge, SCALE_X, 1.2f, .5f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(pendingBadge, SCALE_Y, 1.2f, .5f);

                x.setInterpolator(new AccelerateDecelerateInterpolator());
                y.setInterpolator(new AccelerateDecelerateInterpolator());


                x.setDuration(600);
                y.setDuration(600);

                shrinkX.setDuration(600);
                shrinkY.setDuration(600);

                x.setStartDelay(0);

                x.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(final Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        // Hands the flown badge's image to the corner badge and restores the
                        // streak text, replacing the badge text set when the fade ended.
                        pendingBadge.setVisibility(GONE);
                        cornerBadge.setImageDrawable(pendingBadge.getDrawable());
                        daySwitcher.setText(streakText);
                    }

                    @Override
                    public void onAnimationCancel(final Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(final Animator animation) {

                    }
                });
                // Resulting timeline: day view first, then the 600 ms pop-in with fade, then the
                // 600 ms flight with the 1.2 to 0.5 shrink.
                set.play(scaleX).with(scaleY).with(fade).after(dayViewAnimator);
                set.play(x).with(y).with(shrinkX).with(shrinkY);
                set.play(scaleX).before(x);
            } else {
                // Here the drawable is copied when the set is built, not at the end of any
                // animation.
                cornerBadge.setImageDrawable(pendingBadge.getDrawable());
            }
        }
        return set;
    }
}
