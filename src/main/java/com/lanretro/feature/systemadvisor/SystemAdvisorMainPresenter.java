package com.lanretro.feature.systemadvisor;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanretro.feature.psl.UpsellDialog;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The {@code Controller} of the {@code SystemAdvisorMainActivity}.
 * </p>
 * This class handles incoming {@link Risk} lists together with
 * incoming events from {@link FeatureStateManager}
 * and is responsible for invoking
 * corresponding actions on {@code SystemAdvisorMainActivity} for its {@code View} specializations
 */

class SystemAdvisorMainPresenter implements RiskObserver, RiskStateListener, RefreshListener {

	public static final String TAG = "com.lanretro.feature.systemadvisor.aw";

	/** The main {@code View}. */
	SystemAdvisorMainActivity activity;

	/** The index of the next scanning message to show during the scan phase. */
	int scanIndex = 0;

	/** True while the scanning messages are being shown. */
	boolean scanning = false;

	/**
	 * The latest list of risks.
	 */
	private List<Risk> risks;

	/**
	 * Constructor
	 * @param activity The {@code Activity} which represents the {@code View}
	 */
	SystemAdvisorMainPresenter(SystemAdvisorMainActivity activity){
		this.activity = activity;
	}

	/**
	 * Clears the RiskListCallback
	 */
	final void clearRiskListener() {
		AdvisorServices.ensureInitialized();
		AdvisorServices.getRiskManager(activity).setRiskListCallback(null);
	}

	/**
	 * Shows the scanning state, cycles through the scanning messages and clears the risk list callback.
	 */
	final void startScan(){
		final String[] scanningStrings;
        Resources res = activity.getResources();
		// Without resources the message array is empty, so the first run of ScanMessageRunnable
		// ends the scan phase at once.
		if(res != null) {
			scanningStrings = res.getStringArray(ArrayIds.scanningMessages);
		}
        else {
            scanningStrings = new String[] {};
		}

		// Set before posting the runnable so updateRiskState ignores risk updates until every
		// scanning message has been shown.
		scanning = true;
		scanIndex = 0;
		// State 5 shows the scanning header, makes the container visible and shows the scanning
		// fragment.
		showRiskState(5);
		// A main-looper handler keeps the title changes and the final updateRiskState on the UI
		// thread.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new ScanMessageRunnable(this, scanningStrings, handler));
		AdvisorServices.ensureInitialized();
		AdvisorServices.getRiskManager(activity).setRiskListCallback(null);
	}

	/**
	 * Registers this object as a listener on the FeatureStateManager to receive updates about
	 * the feature state.
	 */
	final void registerFeatureObserver() {
		AdvisorServices.ensureInitialized();
		AdvisorServices.getFeatureStateManager(activity).registerFeatureStateObserver(this);
	}

	/**
	 * Unregisters this object as a listener on the FeatureStateManager to stop receiving updates.
	 */
	final void unregisterFeatureObserver() {
		AdvisorServices.ensureInitialized();
		AdvisorServices.getFeatureStateManager(activity).unregisterFeatureStateObserver(this);
	}

	/**
	 * Adds this object as a listener on the {@link RiskManager} to receive a
	 * {@link Risk} list update.
	 */
	final void addRiskListener(){
		AdvisorServices.ensureInitialized();
		AdvisorServices.getRiskManager(activity).addRiskObserver(this);
	}

	/**
	 * Removes this object as a listener from the {@link RiskManager} to stop listening for
	 * {@link Risk} list updates.
	 */
	final void removeRiskListener(){
		AdvisorServices.ensureInitialized();
		AdvisorServices.getRiskManager(activity).removeRiskObserver(this);
	}

	/**
	 * Adds this object as an observer to the {@link IgnoreStateRepository}
	 * to receive a state change notification when the ignore state of a {@link Risk} has changed.
	 */
	final void addIgnoreObserver() {
		AdvisorServices.ensureInitialized();
		AdvisorServices.getIgnoreStateRepository(activity).addObserver(this);
	}

	/**
	 * Removes this object as an observer from the {@link IgnoreStateRepository}
	 * to stop listening for  state change notification when the ignore state of a
	 * {@link Risk} has changed.
	 */
	final void removeIgnoreObserver() {
		AdvisorServices.ensureInitialized();
		AdvisorServices.getIgnoreStateRepository(activity).removeObserver(this);
	}

	/**
	 * Receives the updated list of {@link Risk}s and calls the {@link #updateRiskState()} method
	 * to evaluate how the state of the UI should update.
	 * @param risks The new list of {@link Risk}s found.
	 */
	@Override
	public final void onRisksUpdated(Collection<Risk> risks) {
		// Copied so the loop in updateRiskState walks a list the caller cannot change afterwards.
		this.risks = new ArrayList<>(risks);

		updateRiskState();
	}

	@Override
	public final void onRefresh() {
		updateRiskState();
	}

	/**
	 * Receives the new state of the product and launches an upsell screen if necessary.
	 * @param state The new state of the product
	 */
	@Override
	public final void onStateChanged(int state) {
		// Only state 0 counts as subscribed; every other value opens the upsell screen.
		final boolean isSubscribed = (state == 0);

		if (!isSubscribed){
			// Proceed to Upsell.
			activity.startActivity(new Intent(activity, UpsellDialog.class));
		}
	}

	/**
	 * Determines the states of the risks and update the UI to display the correct image and text in
	 * the TopLayout.  The rules are as follows:
	 * <ol>
	 * <li>If risk list is empty, then display the No Risk Found State</li>
	 * <li>If risk list is not empty and the highest risk score is high, then display the
	 *     Risk Found State</li>
	 * <li>If risk list is not empty and the highest risk score is medium or low, then display the
	 *     Medium Risk Found State</li>
	 * </ol>
	 */
	final void updateRiskState() {
		// ScanMessageRunnable clears the flag and calls this method again, so the latest risks are
		// applied once the messages end.
		if (scanning){
			// Risk list updates are ignored while the scanning messages are shown.
			return;
		}

		AdvisorServices.ensureInitialized();
		final IgnoreStateRepository ignoredRisksManager = AdvisorServices.getIgnoreStateRepository(activity);

		// Locals variable for score counts
		int highCount = 0;
		int mediumCount = 0;
		int lowCount = 0;
		int okCount = 0;
		int failCount = 0;
		int ignoredCount = 0;

		// Each risk falls into at most one counter. Medium risks with status 3, and severities
		// other than 0, 1 and 2, are counted nowhere.
		for (Risk risk : risks) {
			// severity: 2 high, 1 medium, 0 low; status: 0 ok, 2 scan failure, 3 not supported
			switch(new RiskTypeRegistry().getEntry(risk.getType()).getSeverity()) {
				case 2: {
					if (risk.getStatus() == 0) {
						okCount++;
					} else if (risk.getStatus() == 2){
						failCount++;
					} else if( ignoredRisksManager.isIgnored(risk) ) {
							ignoredCount++;
					} else {
						highCount++;
					}

					break;
				}
				case 1: {
					if (risk.getStatus() == 0) {
						okCount++;
					} else if (risk.getStatus() == 2){
						failCount++;
					} else if (risk.getStatus() == 3) {
						// These are only logged, so an unsupported medium risk never changes the
						// header.
						SymLogger.debug(TAG, risk.getType() + " safety is not supported");
					} else if( ignoredRisksManager.isIgnored(risk) ) {
							ignoredCount++;
					} else {
						mediumCount++;
					}

					break;
				}
				// Falls through into default, which only breaks, so nothing else is counted.
				case 0: {
					if (risk.getStatus() == 0) {
						okCount++;
					} else if (risk.getStatus() == 2){
						failCount++;
					} else if( ignoredRisksManager.isIgnored(risk) ) {
							ignoredCount++;
					} else {
						lowCount++;
					}
				}
				default:
					break;
			}
		}

		// Priority is high, medium, low, ignored, partial failure, total failure, then none.
		// Example: 1 ok and 1 failed gives 6, 0 ok and 2 failed gives 7, and only ok risks or an
		// empty list give 0.
		if (highCount > 0) {
			showRiskState(1);
		} else if (mediumCount > 0) {
			showRiskState(2);
		} else if (lowCount > 0) {
			showRiskState(3);
		} else if (ignoredCount > 0) {
			showRiskState(4);
		} else if (okCount > 0 && failCount > 0) {
			showRiskState(6);
		} else if (okCount == 0 && failCount > 0) {
			showRiskState(7);
		} else {
			showRiskState(0);
		}
	}

	/**
	 * Display UI pertaining to the state most applicable to the detected risks
	 *
	 * @param riskState defines the scan/no risk/risks found state
	 */
    private void showRiskState(int riskState) {

		// States 2 and 3 share the medium header sheet, so createTopSheet is never asked for state
		// 3.
		switch (riskState) {
			case 1: // high risks found
				SymLogger.debug(TAG, "Highest detected score is High");
				activity.showHeader(createTopSheet(1));
				activity.setContainerVisibility(View.GONE);
				activity.showFragment(new SystemAdvisorRisksFoundFragment());
				break;
			case 2: // medium risks found
			case 3: // low risks found
				SymLogger.debug(TAG, "Highest detected score is Medium/Low");
				activity.showHeader(createTopSheet(2));
				activity.setContainerVisibility(View.GONE);
				activity.showFragment(new SystemAdvisorRisksFoundFragment());
				break;
			case 4: // all risks ignored
				SymLogger.debug(TAG, "All risks ignored");
				activity.showHeader(createTopSheet(4));
				activity.setContainerVisibility(View.GONE);
				activity.showFragment(new SystemAdvisorRisksFoundFragment());
				break;
			case 5: // scanning
				activity.showHeader(createTopSheet(5));
				activity.setContainerVisibility(View.VISIBLE);
				activity.showFragment(new SystemAdvisorScanningStateFragment());
				break;
			case 0: // no risks found
				SymLogger.debug(TAG, "No risks found");
				activity.showHeader(createTopSheet(0));
				activity.setContainerVisibility(View.GONE);
				activity.showFragment(new SystemAdvisorNoRiskFragment());
				break;
			case 6: // some scans failed
				SymLogger.debug(TAG, "Has failed scan item");
				activity.showHeader(createTopSheet(6));
				activity.setContainerVisibility(View.GONE);
				activity.showFragment(new SystemAdvisorScanFailedFragment());
				break;
			case 7: // all scans failed
				SymLogger.debug(TAG, "Has failed scan item");
				activity.showHeader(createTopSheet(7));
				activity.setContainerVisibility(View.GONE);
				activity.showFragment(new SystemAdvisorScanFailedFragment());
				break;
			default:
				break;
        }
    }

    /**
     * Maps a risk state to its header; any state without a case, including 3, throws.
     */
    private TopSheet createTopSheet(int riskState) {
        switch(riskState) {
            case 0:
                TopSheet noRiskSheetInfo = new TopSheet(
                        activity.getString(StringIds.noRiskHeader),
                        DrawableIds.noRiskIcon,
                        ColorIds.noRiskColor);
                return noRiskSheetInfo;
            case 1:
                TopSheet highRiskSheetInfo = new TopSheet(
                        activity.getString(StringIds.risksFoundHeader),
                        DrawableIds.highRiskIcon,
                        ColorIds.highRiskColor);
                return highRiskSheetInfo;
            case 2:
                TopSheet mediumRiskSheetInfo = new TopSheet(
                        activity.getString(StringIds.risksFoundHeader),
                        DrawableIds.mediumRiskIcon,
                        ColorIds.mediumRiskColor);
                return mediumRiskSheetInfo;
            // The scanning sheet has no text and icon 0.
            case 5:
                TopSheet scanningSetInfo = new TopSheet(
                        "",
                        0,
                        ColorIds.scanningColor);
                return scanningSetInfo;
            case 6:
                TopSheet scanFailedPartialSet = new TopSheet(
                        activity.getString(StringIds.scanPartiallyFailedHeader),
                        0,
                        ColorIds.scanFailedColor
                );
                return scanFailedPartialSet;
            case 7:
                TopSheet scanFailedSetInfo = new TopSheet(
                        activity.getString(StringIds.scanFailedHeader),
                        0,
                        ColorIds.scanFailedColor
                );
                return scanFailedSetInfo;
            case 4:
                TopSheet ignoredRisksSheetInfo = new TopSheet(
                        activity.getString(StringIds.allRisksIgnoredHeader),
                        0,
                        ColorIds.ignoredRisksColor);
                return ignoredRisksSheetInfo;
        }

        throw new IllegalStateException(String.format("No TopSheet exists for risk state : %1$s", riskState));
    }
}
