/*
 * Hosts the app advisor screen's category cards: it inflates a layout that holds one container per
 * card type and, while its view exists, listens on the local broadcast manager for threat scanner
 * state changes through a ThreatScannerStateReceiver built around this fragment. addCardFragments
 * adds an AppCardFragment child into each card's container for the card types of the given state,
 * and makes this fragment the card's listener. Cards then call back onEmptyStateChanged to toggle
 * their container, and onAppSelected to log analytics and open the app detail screen.
 * getCardViewId is the mapping from card type to container view id that both the adding and the
 * toggling depend on.
 */
package com.pritario.feature.appsecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.reliancejio.mobilesecurity.R;

import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentTransaction;

import app.feature.security.core.AppProvider;
import app.core.security.antimalware.PermissionChecker;
import lib.app.security.support.ThreatScannerStateReceiver;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.pritario.analytics.Analytics;
import com.lanretro.symlog.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppCardsFragment extends Fragment implements AppCardFragment.CardEventListener {

    private static final String TAG = "AppCardsFragment";
    /**
     * Set in onCreateView and read by onEmptyStateChanged to find card containers; it is null
     * before the view is created.
     */
    public View rootView;
    /**
     * Non-null only while registered: onViewCreated registers one when this is null, and
     * onDestroyView unregisters and clears it, so a recreated view registers a fresh receiver.
     */
    public BroadcastReceiver threatScannerReceiver;

    // privacy risk, unusual behaviour
    public final static List<Integer> riskCardTypes = Arrays.asList(
            6,
            2
    );

    // intrusive ads, battery usage, data usage, trusted apps, newly installed, safe apps
    public final static List<Integer> defaultCardTypes = Arrays.asList(
            7,
            3,
            4,
            1,
            5,
            8
    );

    public AppCardsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_app_advisor, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (threatScannerReceiver != null) {
            Logger.log(TAG, "unregister threat scanner receiver");
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(threatScannerReceiver);
            threatScannerReceiver = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        new PermissionChecker(context).cancel(2003);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check keeps a recreated view from registering a second receiver while one is
        // still held.
        if (threatScannerReceiver == null) {
            threatScannerReceiver = new ThreatScannerStateReceiver(this);
            Logger.log(TAG, "register threat scanner broadcast receiver");
            IntentFilter filter = new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed");
            LocalBroadcastManager.getInstance(requireActivity().getApplicationContext())
                    .registerReceiver(threatScannerReceiver, filter);
        }
    }

    /**
     * Asks each AppCardFragment currently attached as a child to reload its data and tint; other
     * child fragments are ignored.
     */
    @WorkerThread
    public void refreshCards() {
        FragmentManager fragmentManager = getChildFragmentManager();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof AppCardFragment) {
                ((AppCardFragment) fragment).restartLoaderAndTint();
            }
        }
    }

    /**
     * Scanner state 1 selects the two risk cards, state 2 the six default cards, and any other
     * state adds nothing and opens no transaction. Cards already attached under their tag are
     * kept, so calling this again for the same state adds no duplicates; all new cards go into one
     * transaction.
     */
    public void addCardFragments(int scannerState) {

        List<Integer> cardList;
        switch (scannerState) {
            case 1:
                cardList = riskCardTypes;
                break;
            case 2:
                cardList = defaultCardTypes;
                break;
            default:
                cardList = Collections.emptyList();
                break;
        }

        if (cardList.size() > 0) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            for (int cardType : cardList) {
                // For example card type 6 gives the tag "fragment_6", the key used to find that
                // card on later calls.
                String tag = "fragment_" + cardType;
                AppCardFragment fragment = (AppCardFragment) fragmentManager.findFragmentByTag(tag);
                if (fragment == null) {
                    int fragmentContainerId = getCardViewId(cardType);
                    Bundle bundle = new Bundle();
                    bundle.putInt("card_type", cardType);
                    fragment = new AppCardFragment();
                    fragment.setArguments(bundle);
                    // The listener is set only on newly created cards; a card found by its tag
                    // keeps whatever listener it already has.
                    fragment.listener = this;
                    fragmentTransaction.add(fragmentContainerId, fragment, tag);
                }
            }

            // commit schedules the adds, so the cards attach when the manager runs its pending
            // transactions, not before this method returns.
            fragmentTransaction.commit();
        }
    }

    /**
     * Every type in riskCardTypes and defaultCardTypes has a case here, so addCardFragments never
     * receives -1; any other type returns -1.
     */
    public final int getCardViewId(int cardType) {
        switch (cardType) {
            case 4:
                return R.id.app_advisor_card_data_usage_apps;
            case 3:
                return R.id.app_advisor_card_battery_usage_apps;
            case 2:
                return R.id.app_advisor_card_unusual_behaviour_apps;
            case 7:
                return R.id.app_advisor_card_intrusive_ads_apps;
            case 6:
                return R.id.app_advisor_card_privacy_risk_apps;
            case 1:
                return R.id.app_advisor_card_trusted_apps;
            case 8:
                return R.id.app_advisor_card_safe_apps;
            case 5:
                return R.id.app_advisor_card_newly_installed_apps;
            default:
                return -1;
        }
    }

    @Override
    public void onEmptyStateChanged(AppCardFragment fragment, boolean hasApps) {
        // Uses the same type-to-id mapping as addCardFragments, so the view found is the container
        // the card was added into.
        int cardType = fragment.cardType;
        int containerId = getCardViewId(cardType);
        FrameLayout frameLayout = rootView.findViewById(containerId);
        frameLayout.setVisibility(hasApps ? View.GONE: View.VISIBLE);
    }

    @Override
    public void onAppSelected(AppCardFragment fragment, String packageName, String appName, int itemCount) {
        // Builds one analytics event per tap: the package goes in as the aagp_package attribute,
        // the tags carry a rating tag, and the event name carries the card's category.
        Analytics.AnalyticsBuilder dimensions = AppProvider.instance.analytics();
        dimensions.getAttributes().put("aagp_package", packageName);
        final StringBuilder msg = new StringBuilder("#AppSecurity #AppAdvisor #CategoryCard ");
        AppResult appResult = new AppResult(packageName);
        // Stays empty when the app's result isn't ready, so the tags end with the prefix's
        // trailing space and carry no rating tag.
        String tag = "";

        if (appResult.isReady) {
            AppClassifier.ApplicationCategory category = AppClassifier.classifyApp(
                    appResult.getBehaviorScores(), appResult.batteryBackground, appResult.networkBackgroundMobile);
            // Buckets the classifier's overall rating by its number: at or above HIGH gives
            // #HighRatingApp, at or above MEDIUM gives #MediumRatingApp, and anything lower gives
            // #LowRatingApp.
            if (category.rating.getNumber() >= PartnerService$PerformanceRating$ScoreRating.HIGH.getNumber()) {
                tag = "#HighRatingApp";
            } else if (category.rating.getNumber() >= PartnerService$PerformanceRating$ScoreRating.MEDIUM.getNumber()) {
                tag = "#MediumRatingApp";
            } else {
                tag = "#LowRatingApp";
            }
        }

        msg.append(tag);
        dimensions.setTags(msg.toString());
        final StringBuilder action = new StringBuilder("app advisor:click app from card:");

        // For example a tap in card type 3 logs "app advisor:click app from card:Battery Usage"; a
        // type with no case logs the bare prefix.
        switch (fragment.cardType) {
            case 3:
                action.append("Battery Usage");
                break;

            case 4:
                action.append("Data Usage");
                break;

            case 7:
                action.append("Intrusive Ads");
                break;

            case 6:
                action.append("Privacy Risk");
                break;

            case 2:
                action.append("Unusual Behaviors");
                break;

            case 8:
                action.append("Safe Apps");
                break;

            case 1:
                action.append("Trusted Apps");
                break;

            case 5:
                action.append("Newly Installed");
                break;
        }

        dimensions.logEvent(action.toString());

        Bundle arguments = new Bundle();
        arguments.putString("app_name", appName);
        arguments.putString("app_package_name", packageName);

        // Navigates only when the current destination defines the detail action, because
        // NavController.navigate throws IllegalArgumentException for an action that the current
        // destination can't resolve.
        NavDestination destination = NavHostFragment.findNavController(this).getCurrentDestination();
        if (destination != null
                && destination.getAction(R.id.action_app_security_main_fragment_to_app_advisor_app_detail_fragment) != null) {
            NavHostFragment.findNavController(this).navigate(
                    R.id.action_app_security_main_fragment_to_app_advisor_app_detail_fragment,
                    arguments,
                    null);
        }
    }
}
