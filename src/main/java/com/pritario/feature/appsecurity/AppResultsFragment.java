/*
 * Shows the advisory screen for one app, identified by a package name taken from the fragment
 * arguments or saved state. The screen has a header with the app's name, icon and risk label,
 * trust and uninstall/disable buttons, and a stack of child card fragments. onCreateView binds the
 * header views and calls populateAppInfo. populateAppInfo reads the trust and install state,
 * styles the header through updateRiskLabel and then adds each card with addCardFragment. onClick
 * uses the package name stored in the button tags to trust, untrust, uninstall or disable the app,
 * then refreshes the label and reports analytics with tags from buildHashtags. The appResult field
 * is shared by all of these and must be set before populateAppInfo, onClick or onPostResume run.
 */
package com.pritario.feature.appsecurity;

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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.lanretro.symlog.Logger;
import com.pritario.analytics.Analytics;
import app.core.security.antimalware.PermissionChecker;
import app.feature.security.core.AppProvider;
import com.core.feature.support.RemovalRequest;
import com.core.feature.support.ThreatStateReceiver;
import com.lanretro.feature.appadvisor.BehaviorUtils;
import com.google.android.material.color.MaterialColors;
import com.pritario.feature.appsecurity.AppClassifier.ApplicationCategory;
import com.pritario.feature.appsecurity.AppClassifier.ApplicationCategory.RiskCategory;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.reliancejio.mobilesecurity.R;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.tools.support.text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class provides detailed app advisory information for a particular app including battery data usage;
 * privacy risks, unusual behavior and intrusive ads.
 */
public class AppResultsFragment extends Fragment implements View.OnClickListener {

    /**
     * Flags value passed to getApplicationInfo in loadAppIcon, requesting no extra package data.
     */
    public static final int ZERO = 0;
    public TextView trustButton;
    public TextView uninstallButton;
    public TextView appNameView;
    public ImageView appIcon;
    public TextView appCategoryView;
    public LinearLayout uninstallTrustLayout;
    /**
     * Result for the app on screen, built from the package name in the arguments or saved state;
     * the label, click and card code read it without a null check.
     */
    public AppResult appResult;
    /**
     * Elapsed-realtime timestamp of the last accepted uninstall click, used to ignore a second
     * click within one second.
     */
    public long lastClickTime;
    /**
     * Receiver created and registered in onStart and reset to null in onStop, so it is null
     * whenever the fragment is stopped.
     */
    public BroadcastReceiver threatStateReceiver;
    public View appInfoLayout;

    /**
     * Read from the "app_on_google" argument or saved-state key. It selects the hashtag prefix and
     * the analytics event names, and when true onPostResume never navigates away.
     */
    public boolean appOnGoogle;

    /**
     * This method adds the specified card fragment to the parent fragment
     *
     */
    public final void addCardFragment(@NonNull String fragmentName) {
        // Stays null when no card should be shown, for example a battery or data rating at or
        // below zero, and then nothing is committed.
        Fragment fragment = null;
        FragmentManager manager = getChildFragmentManager();
        // Each card is added with its name as the tag, so repeated calls from populateAppInfo add
        // each card at most once.
        if (manager.findFragmentByTag(fragmentName) != null) {
            StringUtils.logWarning("fragment already added tag :", fragmentName, "AppResultFragment");
            return;
        }

        // A tag that matches no case leaves fragment null, so the method adds nothing.
        switch (fragmentName) {
            case "battery_card_fragment_tag": {
                String mBatteryCardTitle = getString(R.string.app_advisor_card_title_battery);
                // Get the battery Card's current rating.
                int rating = (appResult.batteryBackground.getNumber() - 1);
                // The rating is the enum number minus one. A number of 5 or more gives 4 or more
                // (high), 4 gives 3 (medium), 2 or 3 give 1 or 2 (low), and 1 or below gives no
                // card at all.
                if (rating > 0) {
                    String batteryCardDescription;
                    if (rating >= 4) {
                        batteryCardDescription =
                            String.format(getString(R.string.app_advisor_background_battery_usage),
                                getString(R.string.app_advisor_card_rating_high));
                    } else if (rating >= 3 && rating < 4) {
                        batteryCardDescription =
                            String.format(getString(R.string.app_advisor_background_battery_usage),
                                getString(R.string.app_advisor_card_rating_medium));
                    } else {
                        batteryCardDescription =
                            String.format(getString(R.string.app_advisor_background_battery_usage),
                                getString(R.string.app_advisor_card_rating_low));
                    }
                    // The card receives the shifted rating, not the raw enum number.
                    fragment = PerformanceCardFragment.newInstance(mBatteryCardTitle,
                        batteryCardDescription, rating);
                }
                break;
            }
            case "privacy_card_fragment_tag": {
                // The privacy card gets the result directly as a field rather than through its
                // arguments bundle.
                fragment = new PrivacyCardFragment();
                PrivacyCardFragment cardFragment = (PrivacyCardFragment) fragment;
                AppResult appResultCopy = appResult;
                // A missing result fails at once with IllegalArgumentException here, before the
                // card is built.
                if (appResultCopy == null) {
                    throw new IllegalArgumentException();
                }
                cardFragment.appResult = appResultCopy;
                // The loader runs on the shared thread-pool executor, and only when the card
                // already has a view; the card itself is attached only by the transaction
                // committed at the end of this method.
                if (cardFragment.getView() != null)
                    new PrivacyCardFragment.PrivacyDataLoader(cardFragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            }
            case "data_card_fragment_tag": {
                String mDataCardTitle = getString(R.string.app_advisor_card_title_data);
                // Get the Data Card's current rating.
                int rating = (appResult.networkBackgroundMobile.getNumber() - 1);
                // Uses the same thresholds as the battery card, applied to the background mobile
                // data rating. For example, a number of 4 gives rating 3 and the medium text.
                if (rating > 0) {
                    String dataCardDescription;
                    if (rating >= 4) {
                        dataCardDescription =
                            String.format(getString(R.string.app_advisor_background_data_usage),
                                getString(R.string.app_advisor_card_rating_high));
                    } else if (rating >= 3 && rating < 4) {
                        dataCardDescription =
                            String.format(getString(R.string.app_advisor_background_data_usage),
                                getString(R.string.app_advisor_card_rating_medium));
                    } else {
                        dataCardDescription =
                            String.format(getString(R.string.app_advisor_background_data_usage),
                                getString(R.string.app_advisor_card_rating_low));
                    }
                    fragment = PerformanceCardFragment.newInstance(mDataCardTitle,
                        dataCardDescription, rating);
                }
                break;
            }
            case "unusual_behavior_fragment_tag": {
                // Get ArrayList of unusual behaviors and sort the list
                ArrayList unusualBehaviorList = new ArrayList<>(
                    BehaviorUtils.sortBehaviors(BehaviorUtils.filterSystemChangeBehaviors(appResult.getBehaviors())));
                // The sorted behaviors are copied into an ArrayList so the bundle can store them
                // as a Serializable under "unusual_behavior".
                fragment = new UnusualBehaviorCardFragment();
                Bundle argsUnusualBehavior = new Bundle();
                argsUnusualBehavior.putSerializable("unusual_behavior", unusualBehaviorList);
                fragment.setArguments(argsUnusualBehavior);
                break;
            }
            case "ads_card_fragment_tag": {
                // Get ArrayList of intrusive ads related behaviors and sort the list
                ArrayList adsBehaviorList = new ArrayList<>(
                    BehaviorUtils.sortBehaviors(BehaviorUtils.filterAllAdBehaviors(appResult.getBehaviors())));

                // Get and set the Ads Card's current rating.
                PartnerService$PerformanceRating$ScoreRating rating = BehaviorUtils.computeScoreRating(appResult.getBehaviorScores(), 3);
                // The computed score rating and the sorted ad behaviors reach the card only
                // through its arguments, under the keys "score_rating" and "ads_behaviors".
                Bundle argsAds = new Bundle();
                fragment = new AdsDisplayedCardFragment();
                argsAds.putSerializable("score_rating", rating);
                argsAds.putSerializable("ads_behaviors", adsBehaviorList);
                fragment.setArguments(argsAds);
                break;
            }
        }
        if (fragment != null) {
            // The card goes into the results card holder under its tag name, which is also how
            // onClick later finds the privacy card.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.app_advisor_results_card_holder, fragment, fragmentName);
            transaction.commit();
        }
    }

    /**
     * Builds space-separated analytics tags: a prefix chosen by appOnGoogle, then #TrustedApp when
     * trusted, then, only when a category is given, a risk tag and a rating tag. Example: a
     * non-system app with a HIGH category rating whose first risk is INTRUSIVE_ADS_RISK gets the
     * prefix plus "#IntrusiveAdsApp #HighRatingApp ". With a null category, as in the trust and
     * disable clicks, only the prefix and the optional trusted tag appear.
     */
    public final String buildHashtags(ApplicationCategory category, boolean isTrusted, boolean isSystemApp) {
        StringBuilder hashtags = new StringBuilder();
        if (appOnGoogle) {
            hashtags.append("#AppSecurity #AAGP #Overlay #AAGPScanResult #OOA ");
        } else {
            hashtags.append("#AppSecurity #AppAdvisor #AppDetails #InApp ");
        }
        if (isTrusted) {
            hashtags.append("#TrustedApp ");
        }
        if (category != null) {
            // A system app gets #SystemApp in place of a risk or safe tag, but still gets a rating
            // tag below.
            if (isSystemApp) {
                hashtags.append("#SystemApp");
            } else if (category.rating.getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {
                // The first entry of risks is taken as the top risk, so this branch needs risks to
                // be non-empty whenever the rating is MEDIUM or above. A risk kind not listed in
                // the switch adds no tag.
                switch (category.risks.get(0).first) {
                    case MALWARE:
                        hashtags.append("#MalwareApp ");
                        break;
                    case PRIVACY_RISK:
                        hashtags.append("#PrivacyRiskApp ");
                        break;
                    case UNUSUAL_BEHAVIOUR_RISK:
                        hashtags.append("#UnusualBehaviorApp ");
                        break;
                    case INTRUSIVE_ADS_RISK:
                        hashtags.append("#IntrusiveAdsApp ");
                        break;
                    case HIGH_BATTERY_USAGE_RISK:
                        hashtags.append("#HighBatteryUsageApp ");
                        break;
                    case HIGH_DATA_USAGE_RISK:
                        hashtags.append("#HighDataUsageApp ");
                        break;
                }
            } else {
                hashtags.append("#SafeApp ");
            }

            // The rating tag compares enum numbers: HIGH or above, then MEDIUM or above, else low.
            if (category.rating.getNumber() >= PartnerService$PerformanceRating$ScoreRating.HIGH.getNumber()) {
                hashtags.append("#HighRatingApp ");
            } else if (category.rating.getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {
                hashtags.append("#MediumRatingApp ");
            } else {
                hashtags.append("#LowRatingApp ");
            }
        }
        return hashtags.toString();
    }

    /**
     * Replaces appResult when the arguments hold "app_package_name" and otherwise keeps the
     * current result. It repopulates the header and cards only once the view exists.
     */
    public final void loadAppFromArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("app_package_name")) {
            AppResult appResult = new AppResult(args.getString("app_package_name"));
            this.appResult = appResult;
        }
        if (appResult != null && getView() != null) {
            populateAppInfo();
        }
    }

    public final void trackOverlayAction(String action, String hashtags) {
        // The event name is the overlay prefix plus the action, such as "uninstall" or "trust";
        // the package and hashtags go as parameters. appResult must already be set.
        AppProvider.AnalyticsEvent event = AppProvider.instance.analyticsBuilder();
        event.params.put("hashtags", hashtags);
        event.params.put("aagp_package", appResult.packageName);
        event.send("aagp:overlay:" + action);
    }

    /**
     * Classifies the app from its behavior scores and its background battery and mobile data
     * ratings, then sets the label text and color and logs a page-view event named after that
     * color. Trusted always shows the green trusted label, whatever the risk. Below MEDIUM the
     * label shows safe in green. From MEDIUM up to just below HIGH it shows the top risk's text in
     * orange, and at HIGH or above the same text in red.
     */
    public void updateRiskLabel(boolean isTrusted) {
        Map<PartnerService$GreywareBehavior$Behavior, Integer> behaviorCounts = appResult.getBehaviorScores();
        ApplicationCategory category = AppClassifier.classifyApp(behaviorCounts,
            appResult.batteryBackground, appResult.networkBackgroundMobile);
        // Color word used in the analytics event name; it stays green for trusted and safe apps.
        String page = "green";
        if (isTrusted) {
            appCategoryView.setBackgroundResource(R.drawable.app_advisor_app_detail_label_green);
            appCategoryView.setText(R.string.app_advisor_card_text_trusted);
        } else if (category.rating.getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {
            // The first risk in the list decides the label text, as in buildHashtags.
            Pair<RiskCategory, PartnerService$PerformanceRating$ScoreRating> topRisk = category.risks.get(0);
            String riskText;
            switch (topRisk.first) {
                case MALWARE:
                    riskText = getContext().getResources().getText(R.string.app_advisor_text_malware).toString();
                    break;
                case PRIVACY_RISK:
                    // A top privacy risk rated below MEDIUM is rejected with an exception, even
                    // though the overall rating has reached MEDIUM.
                    if (topRisk.second.getNumber() < PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {
                        throw new IllegalArgumentException("Invalid risk category");
                    }
                    riskText = getContext().getResources().getText(R.string.app_advisor_text_privacy_risk).toString();
                    break;
                case UNUSUAL_BEHAVIOUR_RISK:
                    riskText = getContext().getResources().getText(R.string.app_advisor_text_unusual_risk).toString();
                    break;
                case INTRUSIVE_ADS_RISK:
                    riskText = getContext().getResources().getText(R.string.app_advisor_text_intrusive_ads).toString();
                    break;
                case HIGH_BATTERY_USAGE_RISK:
                    riskText = getContext().getResources().getText(R.string.app_advisor_text_high_battery_usage).toString();
                    break;
                case HIGH_DATA_USAGE_RISK:
                    riskText = getContext().getResources().getText(R.string.app_advisor_text_high_data_usage).toString();
                    break;
                default:
                    throw new IllegalArgumentException("Invalid risk category");
            }
            appCategoryView.setText(riskText);
            if (category.rating.getNumber() >= PartnerService$PerformanceRating$ScoreRating.HIGH.getNumber()) {
                page = "red";
                appCategoryView.setBackgroundResource(R.drawable.app_advisor_app_detail_label_red);
            } else {
                page = "orange";
                appCategoryView.setBackgroundResource(R.drawable.app_advisor_app_detail_label_orange);
            }
        } else {
            appCategoryView.setText(R.string.app_advisor_text_safe);
            appCategoryView.setBackgroundResource(R.drawable.app_advisor_app_detail_label_green);
        }

        // With appOnGoogle, the event also carries hashtags built with isSystemApp false.
        // Otherwise only the package is sent, under another name; for example, a red page logs
        // "app security:advisor:red app page".
        if (appOnGoogle) {
            HashMap<String, String> params = new HashMap<>();
            params.put("aagp_package", appResult.packageName);
            params.put("hashtags", buildHashtags(category, isTrusted, false));
            Analytics.getInstance().trackEvent("app security:aagp:" + page + " app page:viewed", params);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("aagp_package", appResult.packageName);
            Analytics.getInstance().trackEvent("app security:advisor:" + page + " app page", params);
        }
    }

    @Override
    public void onClick(View view) {
        // The install state is read again on every click, and appResult must already be set.
        int appState = AppProvider.getInstallState(getActivity().getApplicationContext(), appResult.packageName);
        // install state 0: app is not installed
        if ((null == view.getTag()) || !(view.getTag() instanceof String) || TextUtils.isEmpty((String) view.getTag())
            || (0 == appState)) {
            // A button without a non-empty String tag, or an app that is no longer installed, only
            // reloads the screen from the arguments.
            loadAppFromArguments();
            return;
        }
        int trustState;
        // The package comes from the button tag set in populateAppInfo, not from appResult.
        String packageName = (String) view.getTag();
        if (view.getId() == R.id.btn_uninstall_or_disable) {
            // Only the uninstall button is debounced: clicks within 1000 ms of the last accepted
            // one are dropped.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            // install state 1: user app that can be uninstalled
            if (1 == appState) {
                // Classifies the app again to learn whether any privacy risk is rated MEDIUM or
                // above; the loop stops at the first such entry.
                Map<PartnerService$GreywareBehavior$Behavior, Integer> behaviorCounts = appResult.getBehaviorScores();
                ApplicationCategory category = AppClassifier.classifyApp(behaviorCounts,
                    appResult.batteryBackground, appResult.networkBackgroundMobile);
                boolean isPrivacyRisk = false;
                for (Pair<RiskCategory, PartnerService$PerformanceRating$ScoreRating> risk : category.risks) {
                    if ((risk.first).equals(RiskCategory.PRIVACY_RISK) && risk.second.getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {
                        isPrivacyRisk = true;
                        break;
                    }
                }
                // Stays true when the uninstall screen starts. If no activity handles
                // ACTION_DELETE, the privacy broadcast below is skipped.
                boolean showHighRiskDeleteDialog = true;
                try {
                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
                    uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    uninstallIntent.setData(Uri.fromParts("package", packageName, null));
                    // ACTION_DELETE with a package: URI asks the system to show its uninstall
                    // prompt for this package. startActivity returns no result, so the outcome of
                    // the prompt is not known here.
                    startActivity(uninstallIntent);
                } catch (ActivityNotFoundException ignored) {
                    showHighRiskDeleteDialog = false;
                }

                if (showHighRiskDeleteDialog && isPrivacyRisk) {
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("appadvisor.intent.action.privacy.risk.app.uninstall"));
                }

                //Show feedback activity on package uninstall
                AppSecurityFeature appSecurityFeature = AppProvider.instance.getAppSecurityFeature(requireContext());
                // The feedback request and the uninstall analytics run whether or not the
                // uninstall screen was started.
                if (appSecurityFeature != null) {
                    appSecurityFeature.showFeedbackOnPackageUninstalled(packageName, "#PrivacyRiskRemoval");
                }
                trackOverlayAction("uninstall", buildHashtags(category, false, false));
            } else if (2 == appState) {
                // install state 2: system app, can only be disabled from the settings
                if (BehaviorUtils.openAppDetailsSettings(getActivity(), packageName)) {
                    Toast.makeText(getContext(), R.string.appadvisor_disable_system_apps_toast, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), com.lanretro.ncpv2.R.string.failed_to_launch_app_settings, Toast.LENGTH_LONG).show();
                }

                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("appadvisor.intent.action.privacy.risk.app.disable"));
                trackOverlayAction("disable", buildHashtags(null, false, true));
            }
        } else if (view.getId() == R.id.btn_trust) {
            // Trust state 2 switches the app to trusted and state 1 switches it back to untrusted.
            // Any other state leaves the button and label as they are, but the privacy card below
            // is still refreshed.
            trustState = ThreatScanner.getInstance().getTrustState(packageName);

            // trust state 2: not trusted yet
            if (2 == trustState) {
                Context context = getActivity().getApplicationContext();
                //Setting app as Trusted
                boolean trusted = ThreatScanner.getInstance().setTrusted(packageName, true);
                // remove the notification related to this package.
                if (trusted) {
                    PermissionChecker notificationHelper = new PermissionChecker(context.getApplicationContext());
                    new RemovalRequest.Builder().packageName = packageName;
                    // The package name is used as the notification tag, so only this package's
                    // notification with that id is cancelled, and only when setTrusted reported
                    // success.
                    notificationHelper.getNotificationManager().cancel(packageName, 2003);
                }
                // The button style and the label switch to trusted straight away, without reading
                // the trust state again.
                trustButton.setTextColor(MaterialColors.getColor(trustButton, R.attr.textLinkColorLight));
                trustButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trust_selected, 0, 0, 0);
                updateRiskLabel(true);
                trackOverlayAction("trust", buildHashtags(null, false, false));
            } else if (1 == trustState) {
                // trust state 1: trusted
                ThreatScanner.getInstance().setTrusted(packageName, false);
                trustButton.setTextColor(MaterialColors.getColor(trustButton, R.attr.colorOnPrimary));
                trustButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trust_lightgrey, 0, 0, 0);
                updateRiskLabel(false);
                trackOverlayAction("untrust", buildHashtags(null, false, false));
            }
            // After either switch, the privacy card, found by the tag given in addCardFragment,
            // refreshes through updateMap.
            Fragment fragment = getChildFragmentManager().findFragmentByTag("privacy_card_fragment_tag");
            if (fragment != null) {
                ((PrivacyCardFragment) fragment).updateMap();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the header views inside the locally-installed app layout and makes this fragment
        // the click listener for both buttons.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_app_advisor_results, container, false);

        appInfoLayout = view.findViewById(R.id.layout_app_info_locally_installed);
        trustButton = appInfoLayout.findViewById(R.id.btn_trust);
        uninstallButton = appInfoLayout.findViewById(R.id.btn_uninstall_or_disable);
        appNameView = appInfoLayout.findViewById(R.id.aa_app_name);
        appIcon = appInfoLayout.findViewById(R.id.aa_app_icon);
        appCategoryView = appInfoLayout.findViewById(R.id.aa_app_category);
        uninstallTrustLayout = appInfoLayout.findViewById(R.id.layout_uninstall_trust);

        trustButton.setOnClickListener(this);
        uninstallButton.setOnClickListener(this);

        // On recreation, an existing appResult is kept and only a missing one is rebuilt from the
        // saved package name. The saved keys are also merged into the arguments, which
        // populateAppInfo and onSaveInstanceState read.
        if (savedInstanceState != null) {
            if (appResult == null && savedInstanceState.containsKey("app_package_name")) {
                appResult = new AppResult(savedInstanceState.getString("app_package_name"));
            }

            if (savedInstanceState.containsKey("app_on_google")) {
                appOnGoogle = savedInstanceState.getBoolean("app_on_google");
            }

            //Save the arguments for restoring the state
            getArguments().putAll(savedInstanceState);
        } else {
            Bundle args = getArguments();
            if (args != null && args.containsKey("app_on_google")) {
                appOnGoogle = args.getBoolean("app_on_google");
            }
        }

        // Populating needs the views bound above, so it must come after the findViewById calls.
        if (appResult != null) {
            populateAppInfo();
        }

        // for a system app (install state 2), show the disable button greyed out
        if (appResult != null && !TextUtils.isEmpty(appResult.packageName)) {
            // Install state 2 restyles the uninstall button as a half-transparent disable button,
            // matching onClick, which sends state 2 to the settings page.
            int appState = AppProvider.getInstallState(getActivity().getApplicationContext(), appResult.packageName);
            if (2 == appState) {
                Resources res = getContext().getResources();
                Drawable drawable = ResourcesCompat.getDrawable(res, R.drawable.ic_disable_lightgrey, null);
                uninstallButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                uninstallButton.setTextColor(MaterialColors.getColor(uninstallButton, R.attr.colorOnPrimary));
                uninstallButton.setAlpha(0.5f);
                uninstallButton.setText(R.string.app_advisor_text_disable);
            }
        }
        return view;
    }

    /**
     * Unless appOnGoogle is set, leaves the screen when the app's install state is 0 or 3, for
     * example once the app is no longer installed.
     */
    public void onPostResume() {
        if (!appOnGoogle) {
            int appState = AppProvider.getInstallState(getActivity().getApplicationContext(), appResult.packageName);
            if ((0 == appState) || (3 == appState)) {
                NavHostFragment.findNavController(this).navigateUp();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Copies the arguments into the saved state, so keys such as "app_package_name" and
        // "app_on_google" come back in onCreateView.
        super.onSaveInstanceState(outState);
        outState.putAll(getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new receiver for threat scanner state changes is registered on each start and
        // unregistered in onStop, so it is active only while the fragment is started.
        threatStateReceiver = new ThreatStateReceiver(this);
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
            .registerReceiver(threatStateReceiver, new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed"));
    }

    @Override
    public void onStop() {
        Logger.debug("AppResultFragment", "onStop");
        super.onStop();
        // The null check and reset make a second onStop without an onStart do nothing.
        if (threatStateReceiver != null) {
            android.support.v4.content.LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
                .unregisterReceiver(threatStateReceiver);
            threatStateReceiver = null;
        }
    }

    public final void loadAppIcon(String packageName) {
        try {
            PackageManager pm = getActivity().getPackageManager();
            // A package that cannot be found hides the icon instead of failing.
            ApplicationInfo app_info = pm.getApplicationInfo(packageName, ZERO);
            appIcon.setImageDrawable(app_info.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            appIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Populates the app result information in the activity
     */
    public void populateAppInfo() {
        // The name falls back from appResult to the "app_name" argument and then to the package
        // name. The package falls back from appResult to the "app_package_name" argument. For
        // example, an empty name with no "app_name" argument shows the package name. The arguments
        // must be non-null whenever a fallback is used.
        Bundle args = getArguments();
        String appName = appResult.appName;
        String packageName = appResult.packageName;
        if (TextUtils.isEmpty(packageName)) {
            packageName = args.getString("app_package_name");
        }
        if (TextUtils.isEmpty(appName)) {
            appName = args.getString("app_name");
            if (TextUtils.isEmpty(appName)) {
                appName = packageName;
            }
        }

        appNameView.setText(appName);

        boolean trusted = false;
        int trustState;

        Bundle bundle = getArguments();
        // The argument package takes priority for the trust lookup. With neither source, state 2
        // is assumed, which counts as untrusted below.
        if (bundle.containsKey("app_package_name")) {
            //Check if package is trusted or not
            trustState = ThreatScanner.getInstance().getTrustState(String.valueOf(bundle.getString("app_package_name")));
        } else if (!TextUtils.isEmpty(appResult.packageName)) {
            //Check if package is trusted or not
            trustState = ThreatScanner.getInstance().getTrustState(appResult.packageName);
        } else {
            trustState = 2;
        }

        // trust state 0: hide trust and uninstall
        if (0 == trustState) {
            // Trust state 0 still loads the icon and shows an untrusted risk label, but offers no
            // buttons.
            loadAppIcon(packageName);
            updateRiskLabel(false);
            uninstallTrustLayout.setVisibility(View.GONE);
        } else {
            if (1 == trustState) {
                trusted = true;
            }
            // The install check uses appResult's package even when the displayed name or package
            // came from the argument fallback.
            if (0 == AppProvider.getInstallState(getActivity().getApplicationContext(), appResult.packageName)) {
                appIcon.setVisibility(View.GONE);
                uninstallTrustLayout.setVisibility(View.GONE);
                updateRiskLabel(trusted);
            } else {
                appNameView.setText(appName);
                loadAppIcon(packageName);

                // onClick reads these tags to find the package; an empty tag makes it reload
                // instead of acting.
                trustButton.setTag(packageName);
                uninstallButton.setTag(packageName);
                trustButton.setVisibility(View.VISIBLE);
                uninstallButton.setVisibility(View.VISIBLE);
                uninstallTrustLayout.setVisibility(View.VISIBLE);

                boolean isAppAdvisor = false;
                Context context = getActivity().getApplicationContext();

                // When the package is this application's own, the buttons are hidden and the label
                // is forced to trusted.
                if (!TextUtils.isEmpty(packageName) && context.getPackageName().equals(packageName)) {
                    isAppAdvisor = true;
                }
                if (isAppAdvisor) {
                    uninstallTrustLayout.setVisibility(View.GONE);
                    updateRiskLabel(true);
                } else {
                    updateRiskLabel(trusted);
                }
                // Button styling follows the stored trust state, even when the label was forced to
                // trusted above.
                if (trusted) {
                    trustButton.setTextColor(MaterialColors.getColor(trustButton, R.attr.textLinkColorLight));
                    trustButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trust_selected, 0, 0, 0);
                } else {
                    trustButton.setTextColor(MaterialColors.getColor(trustButton, R.attr.colorOnPrimary));
                    trustButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trust_lightgrey, 0, 0, 0);
                }
            }
        }

        //Adding all card fragments
        addCardFragment("privacy_card_fragment_tag");
        // Cards are requested in a fixed order on every call. addCardFragment skips tags already
        // present, and the battery and data cards may add nothing when their rating is too low.
        addCardFragment("unusual_behavior_fragment_tag");
        addCardFragment("battery_card_fragment_tag");
        addCardFragment("data_card_fragment_tag");
        addCardFragment("ads_card_fragment_tag");
    }
}
