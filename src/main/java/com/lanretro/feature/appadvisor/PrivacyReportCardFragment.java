/*
 * Report-card fragment that shows a privacy score for installed apps, driven by the threat
 * scanner's state. showFallback reads the scan state and then does one of three things: writes a
 * fixed summary and resets the score, shows a loading view, or starts a PrivacyDataLoader.
 * onLoadFinished turns that loader's risk counts into a score and a summary. A local broadcast
 * receiver, registered from onResume until onPause, lets scanner and app-advisor update broadcasts
 * trigger a refresh. The summary field is what getSubtitle returns, so it is set alongside each
 * score or loading update.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.lanretro.feature.psl.CheckResult;
import com.lanretro.feature.threatscanner.ThreatConstants.ThreatScannerState;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.Feature;
import com.lanretro.reportcard.ReportCardBaseFragment;
import com.lanretro.reportcard.ScoreCalculator;
import com.lanretro.symlog.SymLogger;

public class PrivacyReportCardFragment extends ReportCardBaseFragment implements LoaderManager.LoaderCallbacks {
    private String summary;
    /**
     * Non-null exactly while registered with LocalBroadcastManager. onResume and onPause test it
     * so the receiver is never registered twice or unregistered when absent.
     */
    BroadcastReceiver receiver;

    @NonNull
    @Override
    protected final String getAnalyticsName() {
        return "App Advisor";
    }

    @Override
    protected final String getTitle() {
        return getContext().getString(StringRes.privacy_report_card);
    }

    @Override
    protected final String getSubtitle() {
        return summary;
    }

    @Override
    protected final CheckResult getFeatureStatus2() {
        AppAdvisorHelper.getInstance();
        return AppAdvisorHelper.getReportCardLicense(getContext());
    }

    @Override
    protected final Feature getFeature() {
        AppAdvisorHelper.getInstance();
        return AppAdvisorHelper.getAppAdvisorFeature(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (receiver == null) {
            receiver = new PrivacyReportReceiver(this);
            IntentFilter filter = new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed");
            // One receiver handles both scanner state changes and app-advisor update broadcasts.
            // The action string is used as it stands and must match what the sender broadcasts.
            filter.addAction("action_app_advisor_udpate");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            // Clearing the field lets the next onResume register a fresh receiver.
            receiver = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The loader is released together with the view. The next NOT_SCANNING pass through
        // showFallback creates it again through initLoader.
        getLoaderManager().destroyLoader(IdRes.FRAGMENT_PRIVACY_REPORT);
        super.onDestroyView();
    }

    @Override
    protected final void showFallback() {
        // A hidden feature hides the whole card and skips the scan-state logic, leaving summary
        // and score as they were.
        if (App.fromContext(getContext()).getFeature(AppAdvisorFeature.class).isHidden()) {
            setViewVisibility(View.GONE);
            return;
        }

        setViewVisibility(View.VISIBLE);

        AppAdvisorHelper.getInstance();
        ThreatScannerState state = AppAdvisorHelper.getThreatScanner().getScanState();
        SymLogger.debug("AppAdvisorReportCard", "updateUIState(state=" + state + ")");

        // States not listed reach default and leave both the summary and the displayed score
        // unchanged.
        switch (state) {
            case NEVER_RUN:
                summary = getString(StringRes.privacy_report_card_summary_never_scanned);
                resetScore();
                break;
            case SCANNING_STOPPED:
                summary = getString(StringRes.privacy_report_card_summary_scanning_stopped);
                resetScore();
                break;
            case STOPPING_SCAN:
                summary = getContext().getString(StringRes.privacy_report_card_summary_stopping_scan);
                resetScore();
                break;
            case NOT_SCANNING:
                final int loaderId = IdRes.FRAGMENT_PRIVACY_REPORT;
                LoaderManager loaderManager = getLoaderManager();
                // A live loader (present and not reset) is restarted so it reloads fresh counts.
                // Otherwise initLoader creates one, with onCreateLoader supplying a
                // PrivacyDataLoader, or reconnects to an existing one.
                if (loaderManager.getLoader(loaderId) != null && !loaderManager.getLoader(loaderId).isReset()) {
                    SymLogger.debug("AppAdvisorReportCard", "Restarting loader for report card privacy fragment");
                    loaderManager.restartLoader(loaderId, null, this);
                } else {
                    SymLogger.debug("AppAdvisorReportCard", "Starting loader for report card privacy fragment");
                    loaderManager.initLoader(loaderId, null, this);
                }
                break;
            case SCANNING:
                SymLogger.info("AppAdvisorReportCard", "** updateUIState Scanning");
                summary = getString(StringRes.privacy_report_card_summary_scanning);
                showLoading();
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    protected final Intent getDetailIntent() {
        Intent intent = new Intent(getActivity(), PrivacyDetailReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new PrivacyDataLoader(getContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader loader, Object o) {
        AppAdvisorHelper.getInstance();
        ThreatScannerState state = AppAdvisorHelper.getThreatScanner().getScanState();
        // Results that arrive after the scan was stopped are dropped, so the stopped-scan summary
        // and reset score from showFallback stay visible.
        if (state == ThreatScannerState.SCANNING_STOPPED) {
            return;
        }

        // The cast relies on onCreateLoader returning a PrivacyDataLoader for this fragment's
        // loader.
        PrivacyDataLoader privacyDataLoader = (PrivacyDataLoader) loader;
        int numLowRisks = privacyDataLoader.getLowRiskCount();
        int numMedium = privacyDataLoader.getMediumRiskCount();
        int numHighRisks = privacyDataLoader.getHighRiskCount();
        int numTrusted = privacyDataLoader.getTrustedRiskCount();

        SymLogger.info("AppAdvisorReportCard", "numMedium: " + numMedium + ", numHighRisks: " + numHighRisks);
        // Each threshold is 5 minus the count for counts 1 to 4, and 0 otherwise. For example, 2
        // high risks give 3, while 0 or 7 high risks give 0. The trusted count plays no part in
        // the score.
        int thNumHighRisks    = numHighRisks == 0 || numHighRisks >= 5    ? 0 : 5 - numHighRisks;
        int thNumMedium       = numMedium == 0    || numMedium >= 5       ? 0 : 5 - numMedium;
        int thNumLowRisks     = numLowRisks == 0  || numLowRisks >= 5     ? 0 : 5 - numLowRisks;

        new ScoreCalculator();
        int score = (int) ScoreCalculator.calculateScore(
                thNumHighRisks, numHighRisks,
                thNumMedium, numMedium,
                thNumLowRisks, numLowRisks);

        // Below 80, the summary asks the user to review risky apps. At 80 or more, at least one
        // trusted app gives the good summary and none gives the care summary. For example, a score
        // of 85 with numTrusted 0 gives scan_care.
        int summaryId = score < 80
                ? StringRes.privacy_report_card_summary_review_highly_privacy_risky_apps
                : numTrusted > 0
                ? StringRes.privacy_report_card_summary_scan_good
                : StringRes.privacy_report_card_summary_scan_care;
        summary = getContext().getString(summaryId);
        SymLogger.info("AppAdvisorReportCard", "Score: " + String.valueOf(score));
        showScore(score);
    }

    // Refreshes the card when the broadcast reports one of the scanner states that change the score.
    static void onThreatScannerIntent(PrivacyReportCardFragment fragment, Intent intent) {
        // A broadcast without the info bundle is ignored, as is any state value other than the
        // four listed.
        Bundle info = intent.getBundleExtra("threatScanner.intent.extra.info");
        if (info != null) {
            switch (info.getInt("threatScanner.intent.extra.state")) {
                case 1:
                case 2:
                case 6:
                case 7:
                    fragment.refresh();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * No data from the loader is kept, so a reset has nothing to release.
     */
    @Override
    public void onLoaderReset(@NonNull Loader loader) {
    }
}
