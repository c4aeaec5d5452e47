/*
 * Base for a card that shows one feature's score from 0 to 100 with a ring animation, a colored
 * score button and a tip popup. Subclasses supply the feature, its status, the texts, an analytics
 * name and a detail intent, and they call showLoading or showScore. A status of 1 keeps the
 * default card, 2 hides it, and other values call showFallback. onCreateView inflates the views
 * and registers a local ConfigChangeReceiver that calls refresh, which also runs on every resume,
 * and onDestroyView unregisters it. ReportCardClickListener reads scoreButton, its tag, the popup
 * views and currentScore, so these fields stay package-visible.
 */
package com.lanretro.reportcard;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.feature.psl.CheckResult;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecuritysdk.R;

public abstract class ReportCardBaseFragment extends FeatureFragment {
    /**
     * -1 means no score is shown; this value is sent as the analytics value on card clicks.
     */
    int currentScore = -1;
    /**
     * Its tag holds the tip string resource for the current band, or null when no score is shown.
     */
    TextView scoreButton;
    /**
     * The popup views are inflated once here and reused on every tip click; the left one is used
     * for buttons on the left half of the screen.
     */
    View leftPopupView;
    View rightPopupView;
    private TextView titleView;
    private TextView subtitleView;
    private ReportCardScoreAnimation scoreAnimation;
    private final View.OnClickListener clickListener = new ReportCardClickListener(this);
    private BroadcastReceiver configReceiver;

    protected abstract Feature getFeature();

    /**
     * Its getStatus value drives hasScore (1) and isNotApplicable (2).
     */
    protected abstract CheckResult getFeatureStatus2();

    protected abstract void showFallback();

    @NonNull
    protected abstract String getTitle();

    @NonNull
    protected abstract String getSubtitle();

    @NonNull
    protected abstract String getAnalyticsName();

    @NonNull
    protected abstract Intent getDetailIntent();

    @Override
    @CallSuper
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle cachedInstanceState) {
        new StringBuilder("onCreateView(this=").append(this).append(")");
        View view = inflater.inflate(R.layout.report_card_fragment, root, false);
        leftPopupView = inflater.inflate(R.layout.report_card_popup_left, root, false);
        rightPopupView = inflater.inflate(R.layout.report_card_popup_right, root, false);
        titleView = (TextView) view.findViewById(R.id.report_card_title);
        subtitleView = (TextView) view.findViewById(R.id.report_card_subtitle);
        scoreButton = (TextView) view.findViewById(R.id.report_card_score);
        scoreAnimation = (ReportCardScoreAnimation) view.findViewById(R.id.report_card_score_animation);
        titleView.setText(getTitle());
        // Runs after the view lookups because it writes the button and subtitle, and it already
        // queries the subclass status.
        showDefaultState();
        this.configReceiver = new ConfigChangeReceiver(this);
        IntentFilter filter = new IntentFilter("psl.intent.action.FEATURE_CONFIG_CHANGED");
        // Registered once per view and paired with the unregister in onDestroyView, so each
        // recreated view gets a fresh receiver.
        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(this.configReceiver,
                filter);
        scoreButton.setOnClickListener(clickListener);
        view.setOnClickListener(this.clickListener);
        return view;
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        this.refresh();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // Stops the spinner and clears the arc before the views go away.
        this.scoreAnimation.reset();
        if (this.configReceiver != null) {
            LocalBroadcastManager.getInstance(this.getContext())
                    .unregisterReceiver(this.configReceiver);
            // Setting the field to null makes a second onDestroyView skip the unregister.
            this.configReceiver = null;
        }

        super.onDestroyView();
    }

    public final void refresh() {
        if (isNotApplicable()) {
            // 8 is View.GONE, so the card takes up no space.
            setViewVisibility(8);
        } else {
            if (hasScore()) {
                // With status 1 the card returns to its default look.
                resetScore();
            } else {
                showFallback();
            }
        }
    }

    protected final void showLoading() {
        resetScore();
        // Nothing is started when the status is 1, which leaves the default look from resetScore.
        if (!hasScore()) {
            scoreAnimation.start();
        }
    }

    /**
     * Bands: below 50 is low, 50 to 79 is medium, anything else is high. For example, 42 is low
     * and animates the arc to 151.2 degrees.
     */
    protected final void showScore(@IntRange(from = 0L, to = 100L) int score) {
        // Clears the previous score, tag and animation first, so nothing from an earlier call is
        // left over.
        resetScore();
        if (!hasScore()) {
            titleView.setText(getTitle());
            subtitleView.setText(getSubtitle());
            currentScore = score;
            scoreButton.setText(String.format(
                    getResources().getString(R.string.report_card_score_format), score));
            if (score >= 0 && score < 50) {
                scoreButton.setBackgroundResource(R.drawable.report_card_score_background_low);
                scoreAnimation.setProgressColor(R.color.report_card_score_low);
                // ReportCardClickListener later shows this tag's string in the popup.
                scoreButton.setTag(R.string.report_card_tip_low);
            } else if (score >= 50 && score < 80) {
                scoreButton.setBackgroundResource(R.drawable.report_card_score_background_medium);
                scoreAnimation.setProgressColor(R.color.report_card_score_medium);
                scoreButton.setTag(R.string.report_card_tip_medium);
            } else {
                scoreButton.setBackgroundResource(R.drawable.report_card_score_background_high);
                scoreAnimation.setProgressColor(R.color.report_card_score_high);
                scoreButton.setTag(R.string.report_card_tip_high);
            }

            // 0 and 100 use fixed images instead of running the arc animation.
            if (score == 0) {
                scoreAnimation.showEmpty();
            } else if (score == 100) {
                scoreAnimation.showFull();
            } else {
                scoreAnimation.animateTo(score);
            }

        }
    }

    public final void resetScore() {
        this.currentScore = -1;
        // A null tag makes score taps in ReportCardClickListener return without a popup.
        scoreButton.setTag((Object) null);
        scoreAnimation.reset();
        // Restores the ring image in case start left the spinner drawable in place.
        scoreAnimation.setImageDrawable(ContextCompat.getDrawable(
                this.getContext(), R.drawable.report_card_score_ring));
        this.showDefaultState();
    }

    private void showDefaultState() {
        scoreButton.setBackgroundResource(R.drawable.report_card_score_background_default);
        scoreButton.setText(this.getString(R.string.report_card_score_default));
        // With status 1 the subtitle is blank; otherwise it shows getSubtitle.
        if (this.hasScore()) {
            subtitleView.setText("");
        } else {
            subtitleView.setText(this.getSubtitle());
        }

    }

    protected final boolean hasScore() {
        return 1 == this.getFeatureStatus2().getStatus();
    }

    private boolean isNotApplicable() {
        return 2 == getFeatureStatus2().getStatus();
    }
}
