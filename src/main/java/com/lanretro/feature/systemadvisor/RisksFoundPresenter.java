package com.lanretro.feature.systemadvisor;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The {@code Controller} for the {@code RisksFoundFragment}.
 * <br/><br/>
 * The purpose of this class is to handle incoming {@link Risk}
 * events and invoke actions on {@link SystemAdvisorRisksFoundFragment}.
 */
public class RisksFoundPresenter implements RiskObserver, RefreshListener {

	public static final String TAG = "com.lanretro.feature.systemadvisor.bh";

	/**
	 * The Fragment which this Presenter controls
	 */
	private SystemAdvisorRisksFoundFragment fragment;

	/**
	 * The latest list of risks.
	 */
	private List<Risk> risks;

	/**
	 * Constructor
	 * @param fragment - the RisksFoundFragment
	 */
	RisksFoundPresenter(SystemAdvisorRisksFoundFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Notifies the {@link SystemAdvisorRisksFoundFragment} that a scan has been requested.
	 */
	final void notifyFragment() {
		fragment.onScanRequested();
	}

	/**
	 * Receives the list of {@link Risk}s and determines which to show in the fragment.
	 * @param riskCollection the set of {@link Risk} objects
	 */
	@Override
	public final void onRisksUpdated(final Collection<Risk> riskCollection) {
		SymLogger.debug(TAG,"onRiskListUpdated callback");
		this.risks = new ArrayList<>(riskCollection);

		updateRisks();
	}

	@Override
	public final void onRefresh() {
		updateRisks();
	}

	/**
	 * Passes the risks that are found and not ignored to the fragment, together with whether
	 * any risk is ignored.
	 */
	private void updateRisks() {
		final List<Risk> filteredRisks = new ArrayList<>();

		int ignoredRiskCount = 0;
		// Ignored risks are counted whatever their status; of the rest only status 1 is passed on.
		for(Risk risk : risks) {
			SymLogger.debug(TAG, "RiskItem : " + risk);

			final int riskState = risk.getStatus();

			// The repository is looked up again for each risk.
			AdvisorServices.ensureInitialized();
			final IgnoreStateRepository ignoredRisksManager = AdvisorServices.getIgnoreStateRepository(fragment.getContext());
			if (ignoredRisksManager.isIgnored(risk)) {
				ignoredRiskCount++;
				continue;
			}

			// status 1: risk found
			if(riskState == 1) {
				filteredRisks.add(risk);
			}
		}

		SymLogger.debug(TAG, "Ignored risks count: " + ignoredRiskCount);
		SymLogger.debug(TAG, "Found risks count: " + filteredRisks.size());
		// The flag is true when at least one risk is ignored.
		fragment.updateRisks(filteredRisks, ignoredRiskCount != 0);
	}

    /**
     * Register to {@link RiskManager} callback to be notified on risk change.
     */
    protected final void registerObservers(){
        AdvisorServices.ensureInitialized();
        AdvisorServices.getRiskManager(fragment.getContext()).addRiskObserver(this);

        AdvisorServices.ensureInitialized();
        // Also observes ignore-state changes, so toggling a risk refreshes this list.
        AdvisorServices.getIgnoreStateRepository(fragment.getContext()).addObserver(this);
    }

    /**
     * Stop listening to {@link RiskManager} callback.
     */
    protected final void unregisterObservers(){
        AdvisorServices.ensureInitialized();
        AdvisorServices.getRiskManager(fragment.getContext()).removeRiskObserver(this);

        AdvisorServices.ensureInitialized();
        AdvisorServices.getIgnoreStateRepository(fragment.getContext()).removeObserver(this);
    }
}
