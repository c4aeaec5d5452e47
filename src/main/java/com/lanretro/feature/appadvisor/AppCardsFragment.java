/*
 * Hosts the app advisor results screen: a scan status area above eight AppCardFragment cards, one
 * per card type, each in its own container. onCreateView adds or reconnects the card fragments in
 * one child transaction, and onViewCreated shows the current scanner state and registers a local
 * receiver for threat scanner state broadcasts, which onDestroyView removes. handleScannerIntent
 * reads a scanner state from an intent and drives updateScanState and refreshCards, and in
 * scan-only mode it may finish the activity. The quick button starts or stops a scan through
 * AppAdvisorHelper.getThreatScanner(). Cards report emptiness back through onCardToggled to hide
 * their containers, and item actions go on to the activity when it implements ActionListener.
 */
package com.lanretro.feature.appadvisor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanretro.feature.threatscanner.ScanConfig;
import com.lanretro.feature.threatscanner.ScanConfigBuilder;
import com.lanretro.feature.threatscanner.ThreatConstants.ThreatScannerState;
import com.lanretro.symlog.SymLogger;
import com.lanretro.ui.view.ProgressRoundedImageView;

public class AppCardsFragment extends Fragment implements View.OnClickListener, AppCardFragmentListener {
    private View rootView;
    private ViewGroup completedContainer;
    private ViewGroup progressContainer;
    private View scanningView;
    private View completedView;
    private TextView statusText;
    private ProgressRoundedImageView scanIcon;
    private Button actionButton;
    /**
     * Created and registered in onViewCreated only while null, and reset to null in onDestroyView,
     * so each view lifetime has a single registration.
     */
    BroadcastReceiver threatReceiver;
    /**
     * Set from the activity's OnlyShowScanning extra; when true, state 2 with a scan that was not
     * stopped finishes the activity.
     */
    private boolean onlyShowScanning;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.app_list_container, viewGroup, false);
        Intent intent = getActivity().getIntent();
        // Without the extra the flag keeps its current value, which is false for a new fragment.
        if (intent != null && intent.hasExtra("OnlyShowScanning")) {
            this.onlyShowScanning = intent.getBooleanExtra("OnlyShowScanning", false);
        }
        this.completedContainer = (ViewGroup) this.rootView.findViewById(R.id.scan_completed_container);
        this.progressContainer = (ViewGroup) this.rootView.findViewById(R.id.scan_progress_container);
        this.scanningView = this.rootView.findViewById(R.id.scan_progress_view);
        this.completedView = this.rootView.findViewById(R.id.scan_completed_view);
        this.statusText = (TextView) this.rootView.findViewById(R.id.description_info);
        this.scanIcon = (ProgressRoundedImageView) this.rootView.findViewById(R.id.progress_icon);
        this.actionButton = (Button) this.rootView.findViewById(R.id.quick_button);
        this.actionButton.setOnClickListener(this);
        // All cards are handled in the single transaction committed below; cards already restored
        // under their tags are reused instead of being added again.
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        addCardFragment(childFragmentManager, beginTransaction, 6);
        addCardFragment(childFragmentManager, beginTransaction, 2);
        addCardFragment(childFragmentManager, beginTransaction, 7);
        addCardFragment(childFragmentManager, beginTransaction, 3);
        addCardFragment(childFragmentManager, beginTransaction, 4);
        addCardFragment(childFragmentManager, beginTransaction, 1);
        addCardFragment(childFragmentManager, beginTransaction, 5);
        addCardFragment(childFragmentManager, beginTransaction, 8);
        // The commit is asynchronous, so the card fragments attach after this view has been
        // returned.
        beginTransaction.commit();
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The views looked up in onCreateView exist here, which updateScanState relies on.
        updateScanState();
        if (this.threatReceiver == null) {
            this.threatReceiver = new AppCardsReceiver(this);
            SymLogger.debug("AppCardsFragment", "register threat scanner broadcast receiver");
            // Registered on the instance obtained with the application context. onDestroyView
            // unregisters through the activity, and LocalBroadcastManager.getInstance returns the
            // same process-wide instance for both.
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(this.threatReceiver, new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppAdvisorHelper.getInstance();
        // Each start of this screen clears notifications through the privacy helper, passing code
        // 2003 to cancelAllNotifications.
        AppAdvisorHelper.createPrivacyHelper(getContext()).cancelAllNotifications(2003);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.threatReceiver != null) {
            SymLogger.debug("AppCardsFragment", "unregister threat scanner receiver");
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.threatReceiver);
            this.threatReceiver = null;
        }
    }

    private void refreshCards() {
        // Every AppCardFragment child requeries its loader; other child fragments are skipped.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof AppCardFragment) {
                ((AppCardFragment) fragment).reloadCards();
            }
        }
    }

    /**
     * Hides the card type's container FrameLayout when the card has no rows and shows it
     * otherwise, so empty categories take no space.
     */
    @Override
    public final void onCardToggled(AppCardFragment appCardFragment, boolean empty) {
        ((FrameLayout) this.rootView.findViewById(getCardViewId(appCardFragment.getCardType()))).setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.quick_button) {
            // The button keeps its space while hidden until the next state update
            // shows it again.
            this.actionButton.setVisibility(View.INVISIBLE);
            // The button's label decides the action. It carries the stop label only after
            // updateScanState last saw SCANNING, so a case-insensitive match stops the scan.
            if (getString(R.string.threat_scanner_scab_stop_button).equalsIgnoreCase(((TextView) view).getText().toString())) {
                AppAdvisorHelper.getInstance();
                AppAdvisorHelper.getThreatScanner().stopScan();
            } else {
                AppAdvisorHelper.getInstance();
                // Any other label starts a quick scan, unless the scanner already reports
                // SCANNING; the checksum comes from a string resource.
                if (AppAdvisorHelper.getThreatScanner().getScanState() != ThreatScannerState.SCANNING) {
                    ScanConfig scanConfig = new ScanConfigBuilder().withQuickScan(true).withChecksum(getActivity().getString(R.string.app_advisor_threat_scanner_checksum)).build();
                    AppAdvisorHelper.getInstance();
                    AppAdvisorHelper.getThreatScanner().startScan(scanConfig);
                }
            }
        }
    }

    /**
     * The listener is set on the instance and not stored in the arguments, so a fragment recreated
     * by the framework comes back without it; addCardFragment sets it again.
     */
    private AppCardFragment createCardFragment(int cardType) {
        Bundle bundle = new Bundle();
        bundle.putInt("card_type", cardType);
        AppCardFragment appCardFragment = new AppCardFragment();
        appCardFragment.setArguments(bundle);
        appCardFragment.setListener(this);
        return appCardFragment;
    }

    private void addCardFragment(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction, int cardType) {
        // Tags have the form fragment_<type>, for example fragment_6 for card type 6, so a
        // restored fragment can be found again.
        String tag = "fragment_".concat(String.valueOf(cardType));
        AppCardFragment appCardFragment = (AppCardFragment) fragmentManager.findFragmentByTag(tag);
        if (appCardFragment != null) {
            appCardFragment.setListener(this);
        } else {
            fragmentTransaction.add(getCardViewId(cardType), createCardFragment(cardType), tag);
        }
    }

    /**
     * Unknown types map to -1; the card fragments themselves reject types outside 1 to 8.
     */
    private static int getCardViewId(int cardType) {
        switch (cardType) {
            case 1:
                return R.id.card_container_malicious_search;
            case 2:
                return R.id.card_container_malicious_ungraded_search;
            case 3:
                return R.id.card_container_bad;
            case 4:
                return R.id.card_container_new;
            case 5:
                return R.id.card_container_hidden;
            case 6:
                return R.id.card_container_offline;
            case 7:
                return R.id.card_container_privacy;
            case 8:
                return R.id.card_container_device_tracking_search;
            default:
                return -1;
        }
    }

    final void handleScannerIntent(Intent intent) {
        // Intents without the info bundle are ignored.
        Bundle bundleExtra = intent.getBundleExtra("threatScanner.intent.extra.info");
        if (bundleExtra != null) {
            int i = bundleExtra.getInt("threatScanner.intent.extra.state");
            // In scan-only mode a finished scan closes the activity with RESULT_OK, unless
            // the scan was stopped by the user.
            if (i == 2 && this.onlyShowScanning && isAdded()) {
                AppAdvisorHelper.getInstance();
                if (!AppAdvisorHelper.getThreatScanner().getScanState().equals(ThreatScannerState.SCANNING_STOPPED)) {
                    Activity activity = getActivity();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    return;
                }
            }
            // States 1 and 7 only refresh the status area, 2 also reloads every card, 3 only logs
            // progress, and 6 refreshes both only when no scan is running; all other values are
            // ignored.
            switch (i) {
                case 1:
                case 7:
                    updateScanState();
                    break;
                case 2:
                    updateScanState();
                    refreshCards();
                    return;
                case 3:
                    SymLogger.debug("AppCardsFragment", "scan in progress" + bundleExtra.getInt("threatScanner.intent.extra.progress"));
                    return;
                case 6:
                    AppAdvisorHelper.getInstance();
                    // While the scanner reports SCANNING, this state changes nothing.
                    if (AppAdvisorHelper.getThreatScanner().getScanState() != ThreatScannerState.SCANNING) {
                        updateScanState();
                        refreshCards();
                        SymLogger.debug("AppCardsFragment", "Threat database changed. Update UI state.");
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    private void updateScanState() {
        SymLogger.debug("AppCardsFragment", "updating ui state");
        // Every call starts from a neutral layout: both containers hidden, the default icon
        // background, the completed view shown and the button visible. Each state then shows only
        // what it needs.
        this.completedContainer.setVisibility(View.GONE);
        this.progressContainer.setVisibility(View.GONE);
        this.scanIcon.setBackgroundResource(AppAdvisorColors.progress_icon_background);
        setCompletedVisible(true);
        AppAdvisorHelper.getInstance();
        switch (AppAdvisorHelper.getThreatScanner().getScanState()) {
            // Waiting and failed both give the button the update label, which onClick treats as a
            // request to start a scan.
            case WAITING:
                this.scanIcon.setImageDrawable(loadIcon(R.drawable.ic_scanned));
                this.scanIcon.hideProgress();
                this.statusText.setText(R.string.app_advisor_scan_status_message_waiting);
                this.actionButton.setText(getString(R.string.threat_scanner_scab_update_button));
                this.actionButton.setVisibility(View.VISIBLE);
                this.progressContainer.setVisibility(View.VISIBLE);
                return;
            // Idle shows only the completed container and stops the progress; the button stays
            // visible from setCompletedVisible.
            case IDLE:
                this.scanIcon.hideProgress();
                this.completedContainer.setVisibility(View.VISIBLE);
                return;
            case SCANNING:
                // The icon and progress are started only when progress is not already showing, so
                // repeated updates during a scan do not reset them.
                if (!this.scanIcon.isProgressShowing()) {
                    this.scanIcon.setImageDrawable(loadIcon(R.drawable.ic_scanning));
                    this.scanIcon.showProgress();
                }
                this.statusText.setText(R.string.app_advisor_scan_status_message_scanning);
                // This is the label onClick compares against to decide to stop.
                this.actionButton.setText(getString(R.string.threat_scanner_scab_stop_button));
                this.actionButton.setVisibility(View.VISIBLE);
                setCompletedVisible(false);
                this.progressContainer.setVisibility(View.VISIBLE);
                return;
            case SCANNING_STOPPED:
                if (!this.scanIcon.isProgressShowing()) {
                    this.scanIcon.setImageDrawable(loadIcon(R.drawable.ic_scanning));
                    this.scanIcon.showProgress();
                }
                this.statusText.setText(R.string.app_advisor_scan_status_message_stopping);
                // No action is offered while stopping; INVISIBLE keeps the button's space in the
                // layout.
                this.actionButton.setVisibility(View.INVISIBLE);
                this.progressContainer.setVisibility(View.VISIBLE);
                return;
            case FAILED:
                if (this.scanIcon.isProgressShowing()) {
                    this.scanIcon.hideProgress();
                }
                this.scanIcon.setImageDrawable(loadIcon(R.drawable.ic_scanned));
                // The failure background replaces the default one set at the top of this method.
                this.scanIcon.setBackgroundResource(R.drawable.string_failed_progress_icon_background_shape);
                this.statusText.setText(R.string.app_advisor_scan_status_message_failed);
                this.actionButton.setText(getString(R.string.threat_scanner_scab_update_button));
                this.actionButton.setVisibility(View.VISIBLE);
                this.progressContainer.setVisibility(View.VISIBLE);
                return;
            // Any other state shows progress hidden, an empty status line and no button.
            default:
                this.scanIcon.hideProgress();
                this.scanIcon.setImageDrawable(loadIcon(R.drawable.ic_scanned));
                this.statusText.setText("");
                this.actionButton.setVisibility(View.INVISIBLE);
                this.progressContainer.setVisibility(View.VISIBLE);
                return;
        }
    }

    private void setCompletedVisible(boolean visible) {
        this.scanningView.setVisibility(visible ? View.GONE : View.VISIBLE);
        this.completedView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The button is made visible whichever way this is called, so states that hide it must do
        // so after calling this.
        this.actionButton.setVisibility(View.VISIBLE);
    }

    private Drawable loadIcon(int drawableId) {
        // Vector icons are inflated through VectorDrawableCompat with a null theme.
        return VectorDrawableCompat.create(getResources(), drawableId, null);
    }

    @Override
    public final void onCardActionRequested(AppCardFragment appCardFragment, String label, String packageName) {
        FragmentActivity activity = getActivity();
        // An activity that does not implement ActionListener, or a detached fragment with no
        // activity, drops the action.
        if (activity != null && (activity instanceof ActionListener)) {
            ((ActionListener) activity).onAction(label, packageName);
        }
    }
}
