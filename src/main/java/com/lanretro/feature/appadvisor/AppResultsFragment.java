/*
 * Shows the result screen for one scanned app: a header with its name, icon, a colored risk label
 * and trust and action buttons, above a stack of child card fragments for privacy, unusual
 * behavior, battery, data and ads. The app comes either from setAppResult or from the
 * "app_package_name" argument, and refreshCards redraws the header and adds any missing cards once
 * both the data and the view exist. Header state depends on the threat scanner's trust state and
 * on AppAdvisorUtils.getPackageStatus, both read again on each refresh and click. While started,
 * the fragment listens for local threat scanner broadcasts, and risk views and button presses are
 * reported to an analytics tracker with hashtags built by buildOverlayTags.
 */
package com.lanretro.feature.appadvisor;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanretro.feature.appadvisor.AppClassifier.ApplicationCategory;
import com.lanretro.feature.threatscanner.ThreatConstants;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

public class AppResultsFragment extends Fragment implements View.OnClickListener {
    /**
     * Elapsed-realtime timestamp of the last accepted action button click, used to drop repeat
     * clicks within one second.
     */
    private long lastClickTime;
    private BroadcastReceiver threatScannerReceiver;
    private AppDetailEventListener listener;
    /**
     * Read from the "app_on_google" argument or saved state; when true, notifyEventListener never
     * dismisses the screen.
     */
    private boolean onGoogle;
    /**
     * The app being shown; null until setAppResult or a reload from arguments, and refreshCards is
     * only called once it is non-null.
     */
    private AppResult appResult;
    /**
     * Holds the header view, not the fragment's root; the buttons, labels and icon are all looked
     * up inside it.
     */
    private View rootView;

    private TextView trustButton;
    private TextView actionButton;
    private TextView appName;
    private ImageView appIcon;
    private TextView riskLabel;
    private LinearLayout buttonContainer;

    public AppResultsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);

        // The host activity must implement AppDetailEventListener; a failed cast is rethrown with
        // the activity's name so the mismatch is visible.
        try {
            listener = (AppDetailEventListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " does not implement AppDetailEventListener");
        }

        View view = inflater.inflate(LayoutRes2.app_results_fragment, parent, false);

        rootView = view.findViewById(IdRes2.app_header);

        trustButton = (TextView) rootView.findViewById(IdRes2.trust_button);
        actionButton = (TextView) rootView.findViewById(IdRes2.action_button);
        appName = (TextView) rootView.findViewById(IdRes2.app_name);
        appIcon = (ImageView) rootView.findViewById(IdRes2.app_icon);
        riskLabel = (TextView) rootView.findViewById(IdRes2.risk_label);
        buttonContainer = (LinearLayout) rootView.findViewById(IdRes2.button_container);

        trustButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        // On recreation the saved bundle holds the arguments copied in onSaveInstanceState, so
        // appResult is rebuilt from the package name alone unless setAppResult already ran.
        if (savedInstanceState != null) {

            if (appResult == null && savedInstanceState.containsKey("app_package_name")) {
                appResult = new AppResult(savedInstanceState.getString("app_package_name"));
            }

            if (savedInstanceState.containsKey("app_on_google")) {
                onGoogle = savedInstanceState.getBoolean("app_on_google");
            }

            // Merging the saved values back into the arguments keeps later reads of getArguments,
            // such as in updateHeader and getTrustState, in step with the restored state.
            getArguments().putAll(savedInstanceState);

        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (bundle.containsKey("app_on_google")) {
                    onGoogle = bundle.getBoolean("app_on_google");
                }
            }
        }

        // Cards are drawn here only when data is already present; otherwise setAppResult or
        // loadAppFromArguments draws them later.
        if (appResult != null) {
            refreshCards();
        }

        if (appResult != null && !TextUtils.isEmpty(appResult.getPackageName())) {
            int packageStatus = AppAdvisorUtils.getPackageStatus(getActivity().getApplicationContext(), appResult.getPackageName());
            // For package status 2 the action button is greyed, half transparent and relabeled,
            // but it still takes clicks, which onClick handles by opening the app's settings.
            if (2 == packageStatus) {

                Resources resources = getContext().getResources();
                Drawable disabledButtonIcon = ResourcesCompat.getDrawable(resources, DrawableRes2.action_button_disabled, null);
                actionButton.setCompoundDrawablesWithIntrinsicBounds(disabledButtonIcon, null, null, null);
                actionButton.setTextColor(ContextCompat.getColor(getContext(), AppAdvisorColors.inactive_text));
                actionButton.setAlpha(0.5f);
                actionButton.setText(StringRes2.action_unavailable);
            }
        }
        return view;
    }

    /* Make sure all the data is recreated in case the fragment needs to be recreated from scratch*/
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Copies all arguments into the saved state so onCreateView can restore them; the
        // AppResult object itself is not saved.
        outState.putAll(getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so broadcasts only reach the fragment while
        // it is started.
        this.threatScannerReceiver = new ThreatScannerReceiver(this);
        // The application context's LocalBroadcastManager is used here and in onStop, so the
        // unregister finds the same receiver.
        LocalBroadcastManager.getInstance(this.getActivity().getApplicationContext()).registerReceiver(this.threatScannerReceiver,
                new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed"));
    }

    /**
     * Asks the host to dismiss this screen when the app is not on Google and its package status is
     * 0 or 3; appResult must already be set.
     */
    public final void notifyEventListener() {
        if (!onGoogle) {
            int packageStatus = AppAdvisorUtils.getPackageStatus(getActivity().getApplicationContext(), appResult.getPackageName());
            if (packageStatus == 0 ||
                    packageStatus == 3) {

                listener.onDismiss();
            }
        }
    }

    @Override
    public void onStop() {
        SymLogger.debug("AppResultFragment", "onStop");
        super.onStop();
        // The null check and reset keep a repeated onStop from unregistering the receiver twice.
        if (this.threatScannerReceiver != null) {
            LocalBroadcastManager.getInstance(this.getActivity().getApplicationContext()).unregisterReceiver(this.threatScannerReceiver);
            this.threatScannerReceiver = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Package status is read first because it both gates the early reload below and picks the
        // action branch.
        int packageStatus = AppAdvisorUtils.getPackageStatus(getActivity().getApplicationContext(), appResult.getPackageName());

        // Buttons only get a package-name tag in updateHeader's branch for a nonzero status, so an
        // untagged button, or a package with status 0, triggers a reload from the arguments
        // instead of an action.
        if (view.getTag() == null || !(view.getTag() instanceof String) || TextUtils.isEmpty((String) view.getTag())
                || packageStatus == 0) {

            this.loadAppFromArguments();
            return;
        }

        String packageName = (String) view.getTag();

        if (view.getId() == IdRes2.action_button) {

            // With a last click at 5000 ms and a new one at 5600 ms, the 600 ms gap is under 1000
            // and the click is ignored; the trust button has no such guard.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }

            lastClickTime = SystemClock.elapsedRealtime();

            if (1 == packageStatus) {

                // Only a PRIVACY_RISK entry rated MEDIUM or above marks the uninstall for the
                // extra broadcast below.
                boolean privacyRisk = false;
                AppClassifier.ApplicationCategory applicationCategory = AppClassifier.classify(appResult.getBehaviorScores(), appResult.getBatteryRating(), appResult.getNetworkRating());
                List<Pair<ApplicationCategory.RiskCategory, PartnerService$PerformanceRating$ScoreRating>> risks = applicationCategory.getRisks();

                for (Pair<ApplicationCategory.RiskCategory, PartnerService$PerformanceRating$ScoreRating> risk : risks) {
                    if (risk.first.equals(ApplicationCategory.RiskCategory.PRIVACY_RISK) && risk.second.getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {
                        privacyRisk = true;
                        break;
                    }
                }

                // success only means the system uninstall screen was launched, not that the user
                // confirmed removal.
                boolean success = startUninstall(packageName);
                if (success && privacyRisk) {
                            LocalBroadcastManager.getInstance(getContext())
                                    .sendBroadcast(new Intent("appadvisor.intent.action.privacy.risk.app.uninstall"));
                }

                logOverlayEvent("uninstall", buildOverlayTags(applicationCategory, false, false));

            } else if (2 == packageStatus) {

                // Unlike the uninstall branch, the disable broadcast below is sent whether or not
                // the settings screen opened.
                if (BehaviorUtils.openAppDetailsSettings(getActivity(), packageName)) {
                    Toast.makeText(getContext(), StringRes2.disable_app_success, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), StringRes2.disable_app_failure, Toast.LENGTH_LONG).show();
                }

                LocalBroadcastManager.getInstance(getContext())
                        .sendBroadcast(new Intent("appadvisor.intent.action.privacy.risk.app.disable"));

                // No category is passed, so the tags hold only the fixed prefix and the systemApp
                // flag has no effect.
                logOverlayEvent("disable", buildOverlayTags(null, false, true));
            }
        } else if (view.getId() == IdRes2.trust_button) {

            AppAdvisorHelper.getInstance();
            // Trust state 2 switches to trusted styling and tracks the package, 1 switches back to
            // untrusted styling; any other state leaves the button as is but still refreshes the
            // privacy card.
            int trustState = AppAdvisorHelper.getThreatScanner().getTrustState(packageName);
            if (2 == trustState) {

                AppAdvisorUtils.trackPackage(getActivity().getApplicationContext(), packageName);
                trustButton.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), AppAdvisorColors.trusted_text));
                trustButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.trusted_icon, 0, 0, 0);
                updateRiskView(true);
                logOverlayEvent("trust", buildOverlayTags(null, false, false));

            } else if (1 == trustState) {

                AppAdvisorUtils.isPackageKnown(packageName);
                trustButton.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), AppAdvisorColors.inactive_text));
                trustButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.untrusted_icon, 0, 0, 0);
                updateRiskView(false);
                logOverlayEvent("untrust", buildOverlayTags(null, false, false));
            }

            // The privacy card is found by the tag addCardFragment gave it and is absent if cards
            // were never added.
            PrivacyCardFragment privacyFragment = (PrivacyCardFragment) getChildFragmentManager().findFragmentByTag("privacy_card_fragment_tag");
            if (privacyFragment != null) {
                privacyFragment.refreshMap();
            }
        }
    }

    /**
     * Sends an analytics action named "aagp:overlay:" plus the action, for example
     * "aagp:overlay:uninstall", with the hashtags and the package name; appResult must be set.
     */
    private void logOverlayEvent(String action, String tagMsg) {
        AppAdvisorHelper.getInstance();
        AppAdvisorHelper.createAdobeTracker()
            .addHashtag(tagMsg)
            .addParam("aagp_package", appResult.getPackageName())
            .trackAction("aagp:overlay:" + action);
    }

    /**
     * Launches the system uninstall screen for the package in its own task and returns false only
     * when no activity handles ACTION_DELETE.
     */
    private boolean startUninstall(String packageName) {
        try {
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uninstallIntent.setData(Uri.fromParts("package", packageName, null));
            startActivity(uninstallIntent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Rejects null; redraws at once only if the view exists, and before onCreateView the draw is
     * left to onCreateView.
     */
    public final void setAppResult(AppResult appResult) {
        if (appResult == null) {
            throw new IllegalArgumentException();
        }

        this.appResult = appResult;

        if (getView() != null) {
            refreshCards();
        }
    }

    /**
     * Header first, then each card in a fixed order; cards that already exist are kept, not
     * rebuilt with new data.
     */
    private void refreshCards() {
        this.updateHeader();
        this.addCardFragment("privacy_card_fragment_tag");
        this.addCardFragment("unusual_behavior_fragment_tag");
        this.addCardFragment("battery_card_fragment_tag");
        this.addCardFragment("data_card_fragment_tag");
        this.addCardFragment("ads_card_fragment_tag");
    }

    /**
     * True only for a non-empty name equal to this app's own package, which updateHeader shows as
     * trusted with no buttons.
     */
    private static boolean isOwnPackage(@NonNull String packageName, @NonNull Context context) {

        return !TextUtils.isEmpty(packageName) &&
                context.getPackageName().equals(packageName);
    }

    /**
     * Rebuilds appResult from the package name argument, replacing any object given to
     * setAppResult; with no such argument the current appResult is kept, and drawing waits until
     * the view exists.
     */
    final void loadAppFromArguments() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("app_package_name")) {
            appResult = new AppResult(bundle.getString("app_package_name"));
        }

        if (appResult != null && getView() != null) {
            refreshCards();
        }
    }

    private void addCardFragment(@NonNull String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // A card already in the child fragment manager, for example after restoration or an
        // earlier refresh, is left in place, so repeated refreshes never stack duplicates.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            SymLogger.debug("AppResultFragment", "fragment already added tag :" + tag);
            return;
        }

        Fragment fragment = null;
        switch (tag) {
            case "privacy_card_fragment_tag":
                fragment = createPrivacyCard();
                break;
            case "unusual_behavior_fragment_tag":
                fragment = createUnusualBehaviorCard();
                break;
            case "battery_card_fragment_tag":
                fragment = createBatteryCard();
                break;
            case "data_card_fragment_tag":
                fragment = createDataCard();
                break;
            case "ads_card_fragment_tag":
                fragment = createAdsCard();
                break;
            default:
                break;
        }

        // Factories may return null, as the data and battery cards do for low ratings, and then no
        // card is added; an unknown tag also adds nothing.
        if (fragment != null) {
            fragmentManager.beginTransaction().add(IdRes2.card_container, fragment, tag).commit();
        }
    }

    private void updateHeader() {

        Bundle bundle = getArguments();
        String displayName = appResult.getAppName();
        String packageName = appResult.getPackageName();

        // Name fallback chain: appResult's name, then the "app_name" argument, then the package
        // name.
        if (TextUtils.isEmpty(packageName)) {
            packageName = bundle.getString("app_package_name");
        }

        if (TextUtils.isEmpty(displayName)) {
            displayName = bundle.getString("app_name");
            if (TextUtils.isEmpty(displayName)) {
                displayName = packageName;
            }
        }

        appName.setText(displayName);

        int trustState = this.getTrustState();

        // Trust state 0 shows only the icon, name and an untrusted risk label, with the buttons
        // hidden.
        if (trustState == 0) {
            setAppIcon(packageName);
            this.updateRiskView(false);
            buttonContainer.setVisibility(View.GONE);
            return;
        }

        // Trust state 1 counts as trusted for the label and button styling below.
        boolean trusted = trustState == 1;
        int packageStatus = AppAdvisorUtils.getPackageStatus(getActivity().getApplicationContext(), appResult.getPackageName());
        // Status 0 hides the icon and buttons and sets no tags, which is why onClick reloads
        // instead of acting.
        if (packageStatus == 0) {

            appIcon.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
            this.updateRiskView(trusted);

        } else {

            appName.setText(displayName);

            setAppIcon(packageName);

            // These tags are what onClick reads as the target package.
            trustButton.setTag(packageName);
            actionButton.setTag(packageName);

            trustButton.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            // In this branch the app's own package is labeled trusted and gets no buttons,
            // whatever its trust state.
            if (isOwnPackage(packageName, getActivity().getApplicationContext())) {

                buttonContainer.setVisibility(View.GONE);
                updateRiskView(true);

            } else {
                updateRiskView(trusted);
            }

            if (trusted) {
                trustButton.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), AppAdvisorColors.trusted_text));
                // Relative drawables put the icon on the start side, which flips in right-to-left
                // layouts; they exist from API 17, so older versions place it on the left.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    trustButton.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes2.trusted_icon, 0, 0, 0);
                } else {
                    trustButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.trusted_icon, 0, 0, 0);
                }
            } else {
                trustButton.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), AppAdvisorColors.inactive_text));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    trustButton.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes2.untrusted_icon, 0, 0, 0);
                } else {
                    trustButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.untrusted_icon, 0, 0, 0);
                }
            }
        }
    }

    private void setAppIcon(String packageName) {
        try {
            // A package that is not installed throws NameNotFoundException, and the icon is hidden
            // instead.
            PackageManager pm = getActivity().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            Drawable appDrawable = ai.loadIcon(pm);
            appIcon.setImageDrawable(appDrawable);
        } catch (PackageManager.NameNotFoundException e) {

            appIcon.setVisibility(View.GONE);
        }
    }

    private void updateRiskView(boolean trusted) {

        // The classification is computed even for trusted apps because the analytics tags below
        // still report its rating.
        AppClassifier.ApplicationCategory applicationCategory = AppClassifier.classify(appResult.getBehaviorScores(), appResult.getBatteryRating(), appResult.getNetworkRating());

        String key;
        if (trusted) {

            riskLabel.setBackgroundResource(DrawableRes2.risk_label_green_background);
            riskLabel.setText(StringRes2.trusted_app);
            key = "green";

        } else if (applicationCategory.getRating().getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {

            // Assumes a rating of MEDIUM or above comes with at least one risk; the first risk
            // supplies the label text.
            riskLabel.setText(getRiskDescription(applicationCategory.getRisks().get(0).first, applicationCategory.getRisks().get(0).second));

            // HIGH or above gives red, MEDIUM up to HIGH gives orange.
            if (applicationCategory.getRating().getNumber() >= PartnerService$PerformanceRating$ScoreRating.HIGH.getNumber()) {

                riskLabel.setBackgroundResource(DrawableRes2.risk_label_red_background);
                key = "red";

            } else {

                riskLabel.setBackgroundResource(DrawableRes2.risk_label_orange_background);
                key = "orange";
            }

        } else {

            riskLabel.setText(StringRes2.safe_app);
            riskLabel.setBackgroundResource(DrawableRes2.risk_label_green_background);
            key = "green";
        }

        AppAdvisorHelper.getInstance();
        // Reports a view action built from the color key, such as "aagp:red overlay:viewed".
        AppAdvisorHelper.createAdobeTracker()
            .addHashtag(buildOverlayTags(applicationCategory, trusted, false))
            .addParam("aagp_package", appResult.getPackageName())
            .trackAction("aagp:" + key + " overlay:viewed");
    }

    /**
     * A PRIVACY_RISK below MEDIUM and any unlisted category end in IllegalArgumentException, so
     * callers pass the first risk only when the overall rating is MEDIUM or above.
     */
    private String getRiskDescription(@NonNull ApplicationCategory.RiskCategory category,
                                      @NonNull PartnerService$PerformanceRating$ScoreRating rating) {
        switch (category) {
            case MALWARE:
                return getContext().getResources().getText(StringRes2.malware_risk).toString();
            case PRIVACY_RISK:
                if (rating.getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {
                    return getContext().getResources().getText(StringRes2.privacy_risk).toString();
                }
                break;
            case UNUSUAL_BEHAVIOUR_RISK:
                return getContext().getResources().getText(StringRes2.unusual_behavior_risk).toString();
            case INTRUSIVE_ADS_RISK:
                return getContext().getResources().getText(StringRes2.intrusive_ads_risk).toString();
            case HIGH_BATTERY_USAGE_RISK:
                return getContext().getResources().getText(StringRes2.high_battery_usage_risk).toString();
            case HIGH_DATA_USAGE_RISK:
                return getContext().getResources().getText(StringRes2.high_data_usage_risk).toString();
            default:
                break;
        }
        throw new IllegalArgumentException("Invalid risk category");
    }

    private AdsDisplayedCardFragment createAdsCard() {

        // The ads card gets the full behavior list as names, plus a rating computed from the
        // behavior scores.
        ArrayList<String> behaviorNames = new ArrayList<>(BehaviorUtils.behaviorsToNames(appResult.getBehaviorList()));
        return AdsDisplayedCardFragment.newInstance(BehaviorUtils.computeScoreRating(appResult.getBehaviorScores(), 3), behaviorNames);
    }

    private UnusualBehaviorCardFragment createUnusualBehaviorCard() {

        // Only the priority behaviors are listed here, unlike the ads card, which uses the full
        // behavior list.
        ArrayList<String> behaviorNames = new ArrayList<>(BehaviorUtils.behaviorsToNames(appResult.getPriorityBehaviors()));
        return UnusualBehaviorCardFragment.newInstance(behaviorNames);
    }

    private PerformanceCardFragment createDataCard() {

        String title = getString(StringRes2.data_usage_title);
        String description;

        // The rating number is shifted down by one: number 5 gives 4 and the high level, 4 gives 3
        // and medium, 2 or 3 give low, and 1 or less gives 0 or below, so no card is made.
        int rating = appResult.getNetworkRating().getNumber() - 1;
        if (rating > 0) {

            if (rating >= 4) {
                description = String.format(getString(StringRes2.data_usage_description), getString(StringRes2.usage_level_high));
            } else if (rating >= 3 && rating < 4) {
                description = String.format(getString(StringRes2.data_usage_description), getString(StringRes2.usage_level_medium));
            } else {
                description = String.format(getString(StringRes2.data_usage_description), getString(StringRes2.usage_level_low));
            }

            return PerformanceCardFragment.newInstance(title, description, rating);
        }

        return null;
    }

    private PerformanceCardFragment createBatteryCard() {

        String title = getString(StringRes2.battery_usage_title);
        String description;

        // Same mapping as the data card, applied to the battery rating.
        int rating = appResult.getBatteryRating().getNumber() - 1;
        if (rating > 0) {

            if (rating >= 4) {
                description = String.format(getString(StringRes2.battery_usage_description), getString(StringRes2.usage_level_high));
            } else if (rating >= 3 && rating < 4) {
                description = String.format(getString(StringRes2.battery_usage_description), getString(StringRes2.usage_level_medium));
            } else {
                description = String.format(getString(StringRes2.battery_usage_description), getString(StringRes2.usage_level_low));
            }

            return PerformanceCardFragment.newInstance(title, description, rating);
        }

        return null;
    }

    private PrivacyCardFragment createPrivacyCard() {

        PrivacyCardFragment privacyCardFragment = new PrivacyCardFragment();
        // The privacy card receives the AppResult object directly rather than through arguments.
        privacyCardFragment.setAppResult(appResult);
        return privacyCardFragment;
    }

    private int getTrustState() {

        Bundle bundle = getArguments();
        // The package name argument wins over appResult's package name; if neither is available
        // the state defaults to 2.
        if (bundle.containsKey("app_package_name")) {

            AppAdvisorHelper.getInstance();
            return AppAdvisorHelper.getThreatScanner().getTrustState(String.valueOf(bundle.getString("app_package_name")));

        } else if (!TextUtils.isEmpty(appResult.getPackageName())) {

            AppAdvisorHelper.getInstance();
            return AppAdvisorHelper.getThreatScanner().getTrustState(appResult.getPackageName());
        }

        return 2;
    }

    private static String buildOverlayTags(ApplicationCategory applicationCategory,
                                           boolean trusted, boolean systemApp) {
            // Tags after the prefix are appended without separators: for an untrusted app rated
            // MEDIUM whose first risk is MALWARE the result is "#Overlay #OOA #AAGP
            // #AAGPScanResult #MalwareApp#MediumRatingApp".
            StringBuilder metric = new StringBuilder("#Overlay #OOA #AAGP #AAGPScanResult ");
            if (trusted) {
                metric.append("#TrustedApp");
            }
            // Without a category only the prefix and the trusted tag can appear, and systemApp is
            // not consulted.
            if (applicationCategory != null) {
                if (systemApp) {
                    metric.append("#SystemApp");
                } else if (applicationCategory.getRating().getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {
                    switch(applicationCategory.getRisks().get(0).first) {
                        case MALWARE:
                            metric.append("#MalwareApp");
                            break;
                        case PRIVACY_RISK:
                            metric.append("#PrivacyRiskApp");
                            break;
                        case UNUSUAL_BEHAVIOUR_RISK:
                            metric.append("#UnusualBehaviorApp");
                            break;
                        case INTRUSIVE_ADS_RISK:
                            metric.append("#IntrusiveAdsApp");
                            break;
                        case HIGH_BATTERY_USAGE_RISK:
                            metric.append("#HighBatteryUsageApp");
                            break;
                        case HIGH_DATA_USAGE_RISK:
                            metric.append("#HighDataUsageApp");
                            break;
                    }
                } else {
                    metric.append("#SafeApp");
                }

                if (applicationCategory.getRating().getNumber() >= PartnerService$PerformanceRating$ScoreRating.HIGH.getNumber()) {
                    metric.append("#HighRatingApp");
                } else if (applicationCategory.getRating().getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {
                    metric.append("#MediumRatingApp");
                } else {
                    metric.append("#LowRatingApp");
                }
            }
            return metric.toString();
    }

    // Reloads the cards once a finished scan state is reported and the scanner is no longer scanning.
    static void onThreatScannerChanged(AppResultsFragment fragment, Intent intent) {
        SymLogger.debug("AppResultFragment", "onThreatScannerChanged");
        Bundle info = intent.getBundleExtra("threatScanner.intent.extra.info");
        if (info != null) {
            int state = info.getInt("threatScanner.intent.extra.state");
            if (state == 2 || state == 6) {
                AppAdvisorHelper.getInstance();
                // Reloading is skipped while the scanner reports SCANNING, and
                // loadAppFromArguments itself only redraws when a view exists.
                if (AppAdvisorHelper.getThreatScanner().getScanState() != ThreatConstants.ThreatScannerState.SCANNING) {
                    fragment.loadAppFromArguments();
                }
            }
        }
    }
}
