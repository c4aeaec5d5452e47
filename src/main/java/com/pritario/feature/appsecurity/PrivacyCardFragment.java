/*
 * Builds a privacy card for one scanned app: a horizontal list of the app's data-sharing
 * behaviors, a subtitle for the selected one, and a child map fragment that plots where that
 * behavior's data goes. onCreateView inflates the layout, attaches or reuses the map, restores any
 * saved result and selection, then starts PrivacyDataLoader on the thread pool. The loader groups
 * the result's greyware behaviors into behaviorInfoMap, one BehaviorInfo per behavior with a risk
 * level and destinations, and keeps the lowest level in riskLevel. Back on the main thread it
 * fills the list, applies the selection and calls updateSubtitle and updateMap. The adapter's
 * selection callback later repeats those same three steps.
 */
package com.pritario.feature.appsecurity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Leak;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.starmobile.protobuf.PartnerService$PrivacyDetails;

import app.core.feature.security.AppCardConstants;
import app.feature.security.core.AppProvider;
import shared.feature.security.common.BehaviorAdapter;
import shared.feature.security.common.BehaviorInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrivacyCardFragment extends Fragment implements BehaviorAdapter.BehaviorSelectionListener {

    /**
     * Must be assigned before the view is created, or come back from the saved state; otherwise
     * onCreateView starts no loader and the card stays unfilled.
     */
    public AppResult appResult;
    public View rootView;

    public TextView titleView;
    public TextView subtitleView;

    public BehaviorInfo selectedBehaviorInfo;
    /**
     * Holds the selected behavior's enum number, not its list position. -1 means nothing was
     * picked, and then the first behavior after sorting is shown. The value is saved and restored
     * across recreation.
     */
    public int selectedBehaviorIndex = -1;
    /**
     * Keyed by behavior, with the photo and video WITHOUT_USER_INTERACTION entries folded into
     * their WITH_USER_INTERACTION keys. The loader clears and rebuilds it on each run.
     */
    public Map<PartnerService$GreywareBehavior$Behavior, BehaviorInfo> behaviorInfoMap;
    /**
     * Lowest level seen across behaviors, where 1 (HIGH rating) is the riskiest and 3 the least. 7
     * means no entry yet, and 6 is set when the app's rating is UNKNOWN. Either one is replaced by
     * the first entry found, after which only lower values replace it.
     */
    public int riskLevel = 7;

    public MapFragment mapFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_app_advisor_privacy_card, container, false);
        titleView = rootView.findViewById(R.id.tv_privacy_card_title);
        subtitleView = rootView.findViewById(R.id.tv_privacy_card_sub_title);

        behaviorInfoMap = new ArrayMap<>();

        // reuse the map fragment if it already exists, otherwise add a new one
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Looking the map up by tag first means a map fragment restored after recreation is reused
        // rather than added a second time.
        mapFragment = (MapFragment) fm.findFragmentByTag("map_fragment_tag");
        if (mapFragment == null) {
            mapFragment = new MapFragment();
            mapFragment.setCheckLocationOnStart(true);
            transaction.add(R.id.layout_privacy_report, mapFragment, "map_fragment_tag");
            transaction.commit();
        }

        // A missing selection key falls back to -1, the same as no selection.
        if (savedInstanceState != null) {
            appResult = savedInstanceState.getParcelable("app_result");
            selectedBehaviorIndex = savedInstanceState.getInt("selected_behavior", -1);
        }
        if (appResult != null) {
            // The loader holds the fragment only weakly, so a fragment that is gone when the
            // loader runs or finishes is skipped.
            PrivacyDataLoader privacyDataLoader = new PrivacyDataLoader(this);
            privacyDataLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        return rootView;
    }

    public static class PrivacyDataLoader extends AsyncTask<Void, Void, Void> {

        public final WeakReference<PrivacyCardFragment> fragmentRef;

        public PrivacyDataLoader(@NonNull PrivacyCardFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public Void doInBackground(Void[] objects) {
            PrivacyCardFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.appResult == null) {
                return null;
            }
            // init
            fragment.behaviorInfoMap.clear();
            // Resetting to 7 first keeps an earlier run's level from surviving when this run
            // produces no entry.
            fragment.riskLevel = 7;
            List<Pair<PartnerService$GreywareBehavior$Behavior, Integer>> behaviorPairs = new ArrayList<>();
            List<Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>> privacyDataPairs;
            Map<PartnerService$GreywareBehavior$Behavior, List<Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>>> privacyData = new HashMap<>();
            // group the privacy details by behavior and collect the user interaction values
            for (Map.Entry<PartnerService$GreywareBehavior$Behavior, List<Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>>>> entry
                    : fragment.appResult.greywareBehaviors.entrySet()) {
                privacyDataPairs = new ArrayList<>();
                for (Pair<Integer, Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>> pr : entry.getValue()) {
                    privacyDataPairs.add(pr.second);
                    // This is one flat list across all behaviors. It is filled in the same order
                    // as the per-behavior lists, and is only checked for emptiness below.
                    behaviorPairs.add(new Pair<>(entry.getKey(), pr.first));
                }
                privacyData.put(entry.getKey(), privacyDataPairs);
            }

            // With no behaviors extracted nothing is added to the map, so riskLevel stays 7 and
            // the card later shows its empty state.
            List<PartnerService$GreywareBehavior$Behavior> behaviors = BehaviorInfo.extractBehaviors(fragment.appResult.greywareBehaviors);
            if (behaviors.isEmpty()) {
                return null;
            }
            // Rating slot 1 being UNKNOWN sets 6, but any entry found later (level 1 to 3) still
            // replaces it.
            boolean isUnKnown = AppCardConstants.getRating(fragment.appResult.getPerformanceRatings(), 1) == PartnerService$PerformanceRating$ScoreRating.UNKNOWN;
            if (isUnKnown) {
                fragment.riskLevel = 6;
            }
            BehaviorInfo behaviorInfo;
            for (int indexBehavior = 0; indexBehavior < behaviors.size(); indexBehavior++) {
                PartnerService$GreywareBehavior$Behavior behavior = behaviors.get(indexBehavior);
                // behavior may be remapped inside the loop, so the original value is kept for the
                // rating and interaction lookups.
                final PartnerService$GreywareBehavior$Behavior sourceBehavior = behavior;
                privacyDataPairs = privacyData.get(behavior);
                behaviorInfo = null;
                for (int i = 0; privacyDataPairs != null && i < privacyDataPairs.size(); i++) {
                    Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails> pair = privacyDataPairs.get(i);
                    if (pair == null) {
                        continue;
                    }
                    // The interaction value is read from the source behavior's own list at the
                    // same index i, which matches the grouped list built above.
                    int userInteraction = behaviorPairs.isEmpty() ? 0
                            : fragment.appResult.greywareBehaviors.get(sourceBehavior).get(i).first;
                    // An interaction value of 1 always gives LOW and so level 3; any other value
                    // leaves the behavior's default rating to decide.
                    PartnerService$PerformanceRating$ScoreRating rating =
                            (userInteraction == 1) ?
                                    PartnerService$PerformanceRating$ScoreRating.LOW : AppCardConstants.getDefaultRating(sourceBehavior);
                    // Remapping the key merges photo and video entries without user interaction
                    // into the same map entry as the ones with it.
                    if (behavior == PartnerService$GreywareBehavior$Behavior.PHOTO_INFO_WITHOUT_USER_INTERACTION) {
                        behavior = PartnerService$GreywareBehavior$Behavior.PHOTO_INFO_WITH_USER_INTERACTION;
                    } else if (behavior == PartnerService$GreywareBehavior$Behavior.VIDEO_INFO_WITHOUT_USER_INTERACTION) {
                        behavior = PartnerService$GreywareBehavior$Behavior.VIDEO_INFO_WITH_USER_INTERACTION;
                    }
                    // HIGH maps to level 1, MEDIUM to 2 and LOW to 3; any other rating creates no
                    // new entry here.
                    if (rating == PartnerService$PerformanceRating$ScoreRating.HIGH) {
                        behaviorInfo = new BehaviorInfo(behavior, 1);
                    } else if (rating == PartnerService$PerformanceRating$ScoreRating.MEDIUM) {
                        behaviorInfo = new BehaviorInfo(behavior, 2);
                    } else if (rating == PartnerService$PerformanceRating$ScoreRating.LOW) {
                        behaviorInfo = new BehaviorInfo(behavior, 3);
                    }
                    if (behaviorInfo != null) {
                        // if add 2 behaviour info which only GreywareBehavior are the same,
                        // and behaviour info's behaviorRank are the same, only save one behaviour info
                        if (fragment.behaviorInfoMap.containsKey(behavior)) {
                            if (fragment.behaviorInfoMap.get(behavior).riskLevel == behaviorInfo.riskLevel) {
                                behaviorInfo = fragment.behaviorInfoMap.get(behavior);
                            } else if (fragment.behaviorInfoMap.get(behavior).riskLevel < behaviorInfo.riskLevel) {
                                behaviorInfo.destinations.addAll(fragment.behaviorInfoMap.get(behavior).destinations);
                                behaviorInfo.secureCount += fragment.behaviorInfoMap.get(behavior).secureCount;
                                fragment.behaviorInfoMap.put(behavior, behaviorInfo);
                            } else {
                                behaviorInfo = fragment.behaviorInfoMap.get(behavior);
                            }
                        } else {
                            fragment.behaviorInfoMap.put(behavior, behaviorInfo);
                        }
                        PartnerService$GreywareBehavior$Leak leak = pair.first;
                        PartnerService$PrivacyDetails privacyDetail = pair.second;
                        // A destination is recorded only when both the leak and its details exist.
                        if (leak != null && privacyDetail != null) {
                            BehaviorInfo.DestinationInfo destinationInfo = new BehaviorInfo.DestinationInfo(fragment.appResult.packageName,
                                    leak.getNumber(),
                                    privacyDetail.getDestinationLatitude(),
                                    privacyDetail.getDestinationLongitude(),
                                    "",
                                    privacyDetail.getDestinationOrg(),
                                    privacyDetail.getDestinationCountry(),
                                    privacyDetail.getDestinationAddress(),
                                    privacyDetail.getDestinationCity());
                            behaviorInfo.destinations.add(destinationInfo);
                            // secureCount counts only destinations that have a location; updateMap
                            // uses it to decide whether any point can be drawn.
                            if (destinationInfo.hasLocation()) {
                                behaviorInfo.secureCount++;
                            }
                        }
                    }
                }
                // Only the entry left from this behavior's last pair feeds the card level. For
                // example, starting from 7, a first entry of 2 sets 2, and a later entry of 3
                // leaves it at 2.
                if (behaviorInfo != null) {
                    if (behaviorInfo.riskLevel < fragment.riskLevel
                            || fragment.riskLevel == 7) {
                        fragment.riskLevel = behaviorInfo.riskLevel;
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void param) {
            PrivacyCardFragment fragment = fragmentRef.get();
            // isAdded keeps views and resources from being used after the fragment has been
            // detached.
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            // init
            if (fragment.selectedBehaviorIndex != -1) {
                // valueOf turns the saved enum number back into its behavior.
                fragment.selectBehavior(PartnerService$GreywareBehavior$Behavior.valueOf(fragment.selectedBehaviorIndex));
            } else {
                fragment.selectBehavior(null);
            }

            List<PartnerService$GreywareBehavior$Behavior> behaviors;
            Context ctx = fragment.getContext();

            // configure behavior list
            LinearLayoutManager layoutManagerHor = new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false);
            RecyclerView recyclerViewHorizontal = fragment.rootView.findViewById(R.id.list_privacy_behaviours);
            recyclerViewHorizontal.setLayoutManager(layoutManagerHor);
            recyclerViewHorizontal.setItemAnimator(new DefaultItemAnimator());
            int horizontalMargin = Math.round(fragment.getResources().getDimension(R.dimen.margin_small_gap));
            recyclerViewHorizontal.addItemDecoration(new BehaviorAdapter.ItemSpacingDecoration(horizontalMargin));

            if (fragment.behaviorInfoMap != null && !fragment.behaviorInfoMap.isEmpty()) {
                fragment.titleView.setText(R.string.app_advisor_text_privacy_risk);
                Set<PartnerService$GreywareBehavior$Behavior> behaviorsSet = fragment.behaviorInfoMap.keySet();
                behaviors = new ArrayList<>(behaviorsSet);
                // Sorting with the same helper as selectBehavior keeps the default selection equal
                // to the first item shown.
                AppCardConstants.sortBehaviors(behaviors);
                Context context = fragment.getContext();
                BehaviorAdapter behaviorAdapter = new BehaviorAdapter(context, behaviors, true, fragment);
                recyclerViewHorizontal.setAdapter(behaviorAdapter);
                if (fragment.selectedBehaviorIndex != -1) {
                    // The stored enum number is turned back into a behavior and looked up, giving
                    // the list position the adapter highlights.
                    int selectedBehaviourPosition = behaviors.indexOf(PartnerService$GreywareBehavior$Behavior
                            .valueOf(fragment.selectedBehaviorIndex));
                    behaviorAdapter.updateBehaviors(behaviors, selectedBehaviourPosition);
                }
            } else {
                // With no behaviors the list and subtitle are hidden, and updateMap then shows
                // message 4.
                fragment.titleView.setText(R.string.app_advisor_card_title_privacy_report);
                recyclerViewHorizontal.setVisibility(View.GONE);
                fragment.subtitleView.setVisibility(View.GONE);
            }
            fragment.updateSubtitle();
            fragment.updateMap();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the result and the selection number are saved; behaviorInfoMap is rebuilt by a
        // fresh loader run after recreation.
        super.onSaveInstanceState(outState);
        outState.putParcelable("app_result", appResult);
        outState.putInt("selected_behavior", selectedBehaviorIndex);
    }

    @Override
    public void onBehaviorSelected(@NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        selectBehavior(behavior);
        updateSubtitle();
        updateMap();
    }

    /**
     * Does nothing until the loader has filled the map.
     */
    public final void selectBehavior(PartnerService$GreywareBehavior$Behavior behavior) {
        if (behaviorInfoMap.isEmpty()) {
            return;
        }
        if (behavior == null) {
            selectedBehaviorIndex = -1;
            List<PartnerService$GreywareBehavior$Behavior> behaviors = new ArrayList<>(behaviorInfoMap.keySet());
            AppCardConstants.sortBehaviors(behaviors);
            // The map is non-empty here, so index 0 exists.
            selectedBehaviorInfo = behaviorInfoMap.get(behaviors.get(0));
        } else {
            // use GreywareBehavior value as the index for selected behavior.
            if (behaviorInfoMap.containsKey(behavior)) {
                selectedBehaviorIndex = behavior.getNumber();
                selectedBehaviorInfo = behaviorInfoMap.get(behavior);
            }
        }
    }

    public final void updateSubtitle() {
        if (selectedBehaviorInfo != null) {
            // A behavior with no details entry clears the subtitle; with no selection the text is
            // left as it was.
            BehaviorInfo.BehaviorDetails details = BehaviorInfo.BEHAVIOR_DETAILS.get(selectedBehaviorInfo.behavior);
            subtitleView.setText(details == null ? "" : getActivity().getString(details.labelResId));
        }
    }

    /**
     * Needs mapFragment from onCreateView. Every path starts with reset and ends by showing
     * exactly one boxed message, chosen by the first case below that matches.
     */
    public void updateMap() {
        mapFragment.reset();

        // no behaviors at all
        if (behaviorInfoMap.isEmpty()) {
            mapFragment.showBoxedMessage(4);
            return;
        }

        // no map data for this behavior.
        BehaviorInfo behaviorInfo = selectedBehaviorInfo;
        // Only levels 1 to 3 go on to drawing: a missing selection or level 6 shows message 3, and
        // level 7 shows message 4.
        if (behaviorInfo == null || behaviorInfo.riskLevel == 6) {
            mapFragment.showBoxedMessage(3);
            return;
        } else if (behaviorInfo.riskLevel == 7) {
            mapFragment.showBoxedMessage(4);
            return;
        }

        // App has data, but no destination address/location info
        int secureDestinations = behaviorInfo.secureCount;
        if (secureDestinations <= 0) {
            // Level 3 shows message 5, and levels 1 and 2 show 6.
            int boxedMessage = (behaviorInfo.riskLevel == 3) ? 5 : 6;
            mapFragment.showBoxedMessage(boxedMessage);
            return;
        }

        // there is a valid data: fetch app icon and initialize the map coordinates.
        Drawable appIcon;
        try {
            // The scanned app's own icon marks the source on the map; if the package is not found,
            // the bundled default image is used.
            appIcon = getActivity().getPackageManager().getApplicationIcon(appResult.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to the default image.
            appIcon = ContextCompat.getDrawable(getContext(), R.drawable.privacy_map_source_default);
        }
        int mapIconsSize = getResources().getDimensionPixelOffset(R.dimen.privacy_report_map_source_icon_size);

        mapFragment.mapView.setSourceDrawable(appIcon, mapIconsSize);
        // update colors based on current behavior risk
        if (1 == behaviorInfo.riskLevel) {
            mapFragment.applyRiskColors(50);
        } else if (2 == behaviorInfo.riskLevel) {
            mapFragment.applyRiskColors(51);
        } else if (3 == behaviorInfo.riskLevel) {
            mapFragment.applyRiskColors(52);
        }

        int numDestinations = 0;
        // update map with destinations, at most 5 of them
        for (BehaviorInfo.DestinationInfo destinationInfo : behaviorInfo.destinations) {
            if (!destinationInfo.hasLocation()) {
                continue;
            }
            // licensed is true for packages AppProvider reports as ignored, and for every level 3
            // behavior.
            boolean licensed = AppProvider.instance.isIgnored(appResult.packageName) || 3 == behaviorInfo.riskLevel;
            // Only destinations that addDestination accepts count toward the limit of 5, so
            // rejected ones don't use up slots.
            if (mapFragment.addDestination(destinationInfo, behaviorInfo.behavior, licensed)) {
                numDestinations++;
                if (numDestinations >= 5) {
                    break;
                }
            }
        }

        int msgNumber;
        // Message 2 when any point was drawn. Otherwise, as in the no-location case above, level 3
        // gives 5 and lower levels give 6.
        if (numDestinations > 0) {
            msgNumber = 2;
        } else {
            // This uses the level of the selected behavior.
            msgNumber = (behaviorInfo.riskLevel <= 2) ? 6 : 5;
        }

        mapFragment.showBoxedMessage(msgNumber);
        mapFragment.setTrackingLocation();
    }
}
