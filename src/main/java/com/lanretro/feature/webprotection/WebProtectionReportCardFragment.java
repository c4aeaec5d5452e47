/*
 * Supplies the report card with web protection's state. showFallback hides the card for status 5,
 * or for status 4 when protection can't be switched and isn't on; otherwise it picks score
 * entries, a subtitle and a detail intent by status and shows the score from ScoreCalculator. The
 * base class reads the title, subtitle, detail intent, license result and feature through the
 * overridden getters. A UI-refresh receiver is registered on each resume and removed on pause.
 */
package com.lanretro.feature.webprotection;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.lanretro.feature.psl.CheckResult;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.Feature;
import com.lanretro.reportcard.ReportCardBaseFragment;
import com.lanretro.reportcard.ScoreCalculator;
import com.lanretro.reportcard.ScoreEntry;
import com.lanretro.symlog.SymLogger;

import java.util.LinkedList;

public class WebProtectionReportCardFragment extends ReportCardBaseFragment {
    /**
     * Non-null only between onResume and onPause.
     */
    WebProtectionUiRefreshReceiver uiRefreshReceiver;

    @NonNull
    @Override
    protected final Intent getDetailIntent() {
        // Returns whatever showFallback last assigned; it is null before showFallback first
        // reaches its visible branch.
        return detailIntent;
    }

    @NonNull
    @Override
    protected final String getTitle() {
        return getResources().getString(StringIds.REPORT_CARD_TITLE);
    }

    @NonNull
    @Override
    protected final String getSubtitle() {
        return subtitle;
    }

    @Override
    protected final CheckResult getFeatureStatus2() {
        return WebProtectionFactory.getInstance().getReportCardLicense(getContext());
    }

    @Override
    protected final Feature getFeature() {
        return WebProtectionFactory.getInstance().getFeature(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new receiver is made on every resume, so the one removed in onPause is never reused.
        uiRefreshReceiver = new WebProtectionUiRefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.WEB_PROTECTION_UI_REFRESH");

        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(uiRefreshReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (uiRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(uiRefreshReceiver);
        }
        uiRefreshReceiver = null;
    }

    @Override
    protected final void showFallback() {
        final WebProtectionFeature feature = WebProtectionFactory.getInstance().
                getFeature(getContext());
        final int currentStatus = feature.getFeatureStatus();
        if (5 == currentStatus) {
            setViewVisibility(View.GONE);
            return;
        }

        // Status 4 still shows the card if protection is switchable or already on.
        if (4 == currentStatus && !feature.isProtectionSwitchable() &&
                !feature.isProtectionOn()) {
            // No score while the feature is in error and protection can't be switched on.
            setViewVisibility(View.GONE);
            return;
        }

        setViewVisibility(View.VISIBLE);

        // These may be overwritten, below, if needed.
        detailIntent = new Intent(getActivity(), WebProtectionActivity.class);

        // Three fixed entries; which are scored depends on the status below, and status 3 scores
        // two of them together.
        final ScoreEntry checkIsActive = new ScoreEntry(0, 1);
        final ScoreEntry checkIsOff = new ScoreEntry(0, 0);
        final ScoreEntry checkHasAccessibility = new ScoreEntry(1, 0);

        LinkedList<ScoreEntry> checksRun = new LinkedList<ScoreEntry>();

        // A status outside 0 to 4 adds no entry and leaves subtitle at its previous value, which
        // is null before any earlier assignment.
        switch (currentStatus) {
            case 0:
                checksRun.add(checkIsActive);
                subtitle = getResources().getString(StringIds.SUBTITLE_ACTIVE);
                break;
            case 1:
            case 2:
                checksRun.add(checkIsOff);
                subtitle = getResources().getString(StringIds.SUBTITLE_NEEDS_ATTENTION);
                break;
            case 3:
                checksRun.add(checkIsActive);
                checksRun.add(checkHasAccessibility);
                subtitle = getResources().getString(StringIds.SUBTITLE_NEEDS_ATTENTION);
                break;
            case 4:
                checksRun.add(checkHasAccessibility);
                subtitle = getResources().getString(StringIds.SUBTITLE_TURN_ON);
                // This reroutes the touchpoint from this fragment to the main activity's fragment.
                detailIntent = new Intent(getActivity(), App.fromContext(getContext()).
                        getMainActivityClass());
                // Only this branch replaces the default detail intent; every other status keeps
                // WebProtectionActivity as the target.
                detailIntent.setAction("mobileSecuritySdk.intent.action.GO_TO_FRAGMENT");
                detailIntent.putExtra("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", 7);
                detailIntent.putExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT",
                        "#WebProtection #ReportCard");
                break;
        }

        ScoreEntry entries[] = checksRun.toArray(new ScoreEntry[0]);
        ScoreCalculator sumTotal = new ScoreCalculator();
        // The cast drops any fractional part of the calculated score.
        int score = (int) sumTotal.calculateScore(entries);
        SymLogger.debug(TAG, "Web protection score:" + String.valueOf(score));
        showScore(score);
    }

    @NonNull
    @Override
    protected final String getAnalyticsName() {
        return "Web Protection";
    }

    // Intent returned by getDetailIntent().
    private Intent detailIntent;

    /**
     * Set in showFallback and returned by getSubtitle.
     */
    private String subtitle;

    private static final String TAG = "WebReportCardFragment";
}
