/*
 * Shows one app's privacy card: a title, a summary of one chosen behavior, a map of where that
 * behavior sends data, and a horizontal list of behavior icons. The app result arrives through
 * setAppResult or the saved state, and loadReport then hands the fragment to a PrivacyCardLoadTask
 * on the thread pool. buildBehaviorGroups turns the result's leaks into one BehaviorInfo per
 * behavior in behaviorGroups, and setUpBehaviorList builds the icon list from those groups. A
 * click runs selectBehavior, updateSummaryText and refreshMap in that order, because the later two
 * read the selectedGroup the first one sets. Both static methods take the fragment as a parameter
 * and read and write its package-private fields directly.
 */
package com.lanretro.feature.appadvisor;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Leak;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.starmobile.protobuf.PartnerService$PrivacyDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivacyCardFragment extends Fragment implements BehaviorClickListener {

    /**
     * Most severe group position found, where buildBehaviorGroups uses 1 for HIGH, 2 for MEDIUM
     * and 3 for LOW. 7 is the reset value and counts as none found. 6 marks a result whose overall
     * score rating is UNKNOWN, and any group at 1 to 3 still replaces it.
     */
    int worstLevel = 7;
    /**
     * Number of the selected PartnerService$GreywareBehavior$Behavior, or -1 for none; saved across recreation so the list can
     * restore its highlight.
     */
    int selectedBehaviorNumber = -1;
    AppResult appResult;
    View rootView;
    TextView titleText;
    TextView summaryText;

    private MapFragment mapFragment;
    /**
     * Group shown in the summary and on the map. It stays null until selectBehavior finds a group,
     * and refreshMap treats null like position 6.
     */
    private BehaviorInfo selectedGroup;
    /**
     * One BehaviorInfo per behavior. Photo and video leaks without user interaction are stored
     * under their with-interaction keys, so those keys never appear here.
     */
    Map<PartnerService$GreywareBehavior$Behavior, BehaviorInfo> behaviorGroups;

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_privacy_card, container, false);
        titleText = rootView.findViewById(R.id.privacy_card_title);
        summaryText = rootView.findViewById(R.id.privacy_card_summary);
        // A new empty map each time the view is built, so groups from an older view are dropped
        // until buildBehaviorGroups refills it.
        behaviorGroups = new ArrayMap<>();

        final FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        // After recreation the child fragment manager already holds the map, so it is found by tag
        // and only created and added when absent. This keeps a second map from being stacked in
        // the same container.
        mapFragment = (MapFragment) fm.findFragmentByTag("map_fragment_tag");
        if (mapFragment == null) {
            mapFragment = new MapFragment();
            mapFragment.setScanEnabled(true);
            transaction.add(R.id.privacy_card_map_container, mapFragment, "map_fragment_tag").commit();
        }

        // Restores the result and the selection number written in onSaveInstanceState. Without a
        // bundle, a result set through setAppResult before the view existed is kept.
        if (savedInstanceState != null) {
            appResult = (AppResult) savedInstanceState.getParcelable("app_result");
            selectedBehaviorNumber = savedInstanceState.getInt("selected_behavior", -1);
        }
        // Loading needs the views found above, so a result that arrived before the view is loaded
        // here rather than in setAppResult.
        if (appResult != null) {
            loadReport();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("app_result", appResult);
        outState.putInt("selected_behavior", selectedBehaviorNumber);
    }

    /**
     * Rejects null. If the view already exists the report is reloaded at once; otherwise
     * onCreateView loads it later.
     */
    public final void setAppResult(final AppResult value) {
        if (value == null) {
            throw new IllegalArgumentException();
        }
        this.appResult = value;
        if (getView() != null) {
            loadReport();
        }
    }

    /**
     * Chooses what the map shows for selectedGroup. With no groups it shows card 4; with no
     * selection or position 6, card 3; with position 7, card 4. A group with no located items
     * (selectionIndex 0 or less) gets card 5 at position 3 and card 6 otherwise. Any other group
     * draws the app icon as the source, colors the paths by position, plots up to 5 located items,
     * and shows card 2 if at least one was drawn.
     */
    final void refreshMap() {
        // Clears the previous drawing so a new selection starts from an empty map.
        mapFragment.reset();
        if (behaviorGroups.isEmpty()) {
            mapFragment.showStatusCard(4);
        } else {
            if (selectedGroup == null || selectedGroup.position == 6) {
                mapFragment.showStatusCard(3);
            } else if (selectedGroup.position == 7) {
                mapFragment.showStatusCard(4);
            } else if (selectedGroup.selectionIndex <= 0) {
                int flag = 6;
                if (selectedGroup.position == 3) {
                    flag = 5;
                }
                mapFragment.showStatusCard(flag);
            } else {
                Drawable sourceDrawable;
                // Falls back to the default app icon when the package is not found, so the map
                // always gets a source drawable here.
                try {
                    sourceDrawable = getActivity().getPackageManager()
                            .getApplicationIcon(appResult.getAppName());
                } catch (PackageManager.NameNotFoundException exception) {
                    sourceDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_default_app);
                }
                mapFragment.applySourceDrawable(sourceDrawable,
                        getResources().getDimensionPixelOffset(R.dimen.map_source_icon_offset));
                // Only positions 1 to 3 set path colors; any other position sets none at this
                // step.
                if (1 == selectedGroup.position) {
                    mapFragment.applyPathColors(50);
                } else if (2 == selectedGroup.position) {
                    mapFragment.applyPathColors(51);
                } else if (3 == selectedGroup.position) {
                    mapFragment.applyPathColors(52);
                }

                int count = 0;
                // Items without a location are skipped, and count only rises when showBehavior
                // returns true. The loop therefore stops after 5 drawn points even if more items
                // remain.
                for (final AppEntry item : selectedGroup.items) {
                    if (!item.hasLocation()) {
                        continue;
                    }
                    // The last argument is true when the package is flagged or when the group is
                    // low (position 3).
                    final boolean result = mapFragment.showBehavior(
                            selectedGroup.behavior,
                            item,
                            true,
                            AppAdvisorHelper.getInstance().isPackageFlagged(appResult.getAppName())
                                    || 3 == selectedGroup.position);
                    if (result) {
                        count++;
                        if (count >= 5) {
                            break;
                        }
                    }
                }

                // No point was drawn: the card is 6 when the selected behavior is high or medium
                // (2 or lower), otherwise 5.
                int status = 5;
                if (count > 0) {
                    status = 2;
                } else if (selectedGroup.position <= 2) {
                    status = 6;
                }
                mapFragment.showStatusCard(status);
                mapFragment.startAnimation();
            }
        }
    }

    @Override
    public final void onBehaviorClick(@NonNull final PartnerService$GreywareBehavior$Behavior behavior) {
        selectBehavior(behavior);
        updateSummaryText();
        refreshMap();
    }

    private void loadReport() {
        // Runs on the thread pool executor rather than the default serial one, so this load does
        // not queue behind other AsyncTasks in the process.
        new PrivacyCardLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Does nothing while behaviorGroups is empty, and a non-null behavior that has no group
     * changes nothing. A known behavior also stores its number so onSaveInstanceState can keep the
     * selection.
     */
    final void selectBehavior(final PartnerService$GreywareBehavior$Behavior behavior) {
        if (!behaviorGroups.isEmpty()) {
            if (behavior == null) {
                // Clear the selection and fall back to the first behavior in sorted order.
                selectedBehaviorNumber = -1;
                final List<PartnerService$GreywareBehavior$Behavior> behaviors =
                        BehaviorUtils.sortBehaviors(new ArrayList<>(behaviorGroups.keySet()));
                selectedGroup = behaviorGroups.get(behaviors.get(0));
            } else if (behaviorGroups.containsKey(behavior)) {
                selectedBehaviorNumber = behavior.getNumber();
                selectedGroup = behaviorGroups.get(behavior);
            }
        }
    }

    final void updateSummaryText() {
        if (selectedGroup != null) {
            // With no selected group the summary text is left as it is.
            final String summary = BehaviorInfo.getDisplayText(getActivity(),
                    selectedGroup.behavior, true, false, 0);
            summaryText.setText(summary);
        }
    }

    /**
     * Groups the leaks of the app result by behavior and records the worst level found.
     */
    static void buildBehaviorGroups(final PrivacyCardFragment fragment) {
        if (fragment.appResult != null) {
            // Clearing the groups first and resetting worstLevel to 7 lets the method run again on
            // a new result without mixing in old groups.
            fragment.behaviorGroups.clear();
            fragment.worstLevel = 7;
            // Score of every reported leak, keyed by behavior, in report order
            final Map scoresByBehavior = new HashMap<>();
            // Splits each behavior's list of pairs into two parallel lists: pair.first goes to the
            // scores and pair.second to the leaks. The j-th score therefore belongs to the j-th
            // leak.
            final Map leaksByBehavior = new HashMap<>();
            for (final Map.Entry entry : fragment.appResult.getBehaviorLeaks().entrySet()) {
                final List entryLeaks = new ArrayList<>();
                final List entryScores = new ArrayList<>();
                for (final Pair pair : (List<Pair>) entry.getValue()) {
                    entryLeaks.add(pair.second);
                    entryScores.add(pair.first);
                }
                leaksByBehavior.put(entry.getKey(), entryLeaks);
                scoresByBehavior.put(entry.getKey(), entryScores);
            }
            final List<PartnerService$GreywareBehavior$Behavior> behaviors = new ArrayList<>(fragment.appResult.getBehaviors());
            if (behaviors == null || behaviors.isEmpty()) {
                return;
            }
            if (BehaviorUtils.computeScoreRating(fragment.appResult.getBehaviorScores(), 1)
                    == PartnerService$PerformanceRating$ScoreRating.UNKNOWN) {
                fragment.worstLevel = 6;
            }
            for (int i = 0; i < behaviors.size(); i++) {
                PartnerService$GreywareBehavior$Behavior behavior = behaviors.get(i);
                final List leaks = (List) leaksByBehavior.get(behavior);
                final List behaviorScores = (List) scoresByBehavior.get(behavior);
                BehaviorInfo group = null;
                // A behavior with no leaks entry leaves group null and adds nothing. A leak with
                // no matching score is rated from level 0.
                for (int j = 0; leaks != null && j < leaks.size(); j++) {
                    final Pair leak = (Pair) leaks.get(j);
                    if (leak != null) {
                        final PartnerService$PerformanceRating$ScoreRating rating = BehaviorUtils.getRatingForLevel(behavior,
                                behaviorScores != null && j < behaviorScores.size()
                                        ? ((Integer) behaviorScores.get(j)).intValue() : 0);
                        // Photo and video leaks are shown under the "with user interaction" behavior
                        if (behavior == PartnerService$GreywareBehavior$Behavior.PHOTO_INFO_WITHOUT_USER_INTERACTION) {
                            // behavior keeps the new value for the rest of this behavior's leaks,
                            // so all of them are grouped under the with-interaction key.
                            behavior = PartnerService$GreywareBehavior$Behavior.PHOTO_INFO_WITH_USER_INTERACTION;
                        } else if (behavior == PartnerService$GreywareBehavior$Behavior.VIDEO_INFO_WITHOUT_USER_INTERACTION) {
                            behavior = PartnerService$GreywareBehavior$Behavior.VIDEO_INFO_WITH_USER_INTERACTION;
                        }
                        // Ratings other than HIGH, MEDIUM and LOW build no new group. group then
                        // keeps the value from this behavior's previous leak, if any, and the
                        // leak's item is added to that stored group.
                        if (rating == PartnerService$PerformanceRating$ScoreRating.HIGH) {
                            group = new BehaviorInfo(behavior, 1);
                        } else if (rating == PartnerService$PerformanceRating$ScoreRating.MEDIUM) {
                            group = new BehaviorInfo(behavior, 2);
                        } else if (rating == PartnerService$PerformanceRating$ScoreRating.LOW) {
                            group = new BehaviorInfo(behavior, 3);
                        }
                        if (group != null) {
                            // If the behavior already has a group with the same rating, the leak
                            // is added to that group. If the new group has a larger position (a
                            // lower rating), it takes the stored group's items and replaces it. If
                            // the new group rates higher, the leak is added to the stored group.
                            if (fragment.behaviorGroups.containsKey(behavior)) {
                                if (fragment.behaviorGroups.get(behavior).position == group.position) {
                                    group = fragment.behaviorGroups.get(behavior);
                                } else if (fragment.behaviorGroups.get(behavior).position < group.position) {
                                    group.items.addAll(fragment.behaviorGroups.get(behavior).items);
                                    // selectionIndex counts located items, so it is summed
                                    // together with the items. For example, a stored group at
                                    // position 1 with 2 items, 1 of them located, meets a leak
                                    // rated LOW. The new group at position 3 starts with those 2
                                    // items and selectionIndex 1, replaces the stored group, and
                                    // then adds the new leak's item.
                                    group.selectionIndex += fragment.behaviorGroups.get(behavior).selectionIndex;
                                    fragment.behaviorGroups.put(behavior, group);
                                } else {
                                    group = fragment.behaviorGroups.get(behavior);
                                }
                            } else {
                                fragment.behaviorGroups.put(behavior, group);
                            }
                            final PartnerService$GreywareBehavior$Leak leakType = (PartnerService$GreywareBehavior$Leak) leak.first;
                            final PartnerService$PrivacyDetails details = (PartnerService$PrivacyDetails) leak.second;
                            // A leak without a type or details still creates or keeps the group,
                            // but adds no item to it.
                            if (leakType != null && details != null) {
                                final AppEntry item = new AppEntry(fragment.appResult.getAppName(),
                                        leakType.getNumber(), details.getDestinationLatitude(),
                                        details.getDestinationLongitude(), "", details.getDestinationOrg(),
                                        details.getDestinationCountry(), details.getDestinationAddress(),
                                        details.getDestinationCity());
                                group.items.add(item);
                                // Only items with a location raise selectionIndex; refreshMap
                                // reads it to tell whether anything can be drawn.
                                if (item.hasLocation()) {
                                    group.selectionIndex++;
                                }
                            }
                        }
                    }
                }
                // After each behavior, worstLevel takes the position of that behavior's last group
                // when it is lower. For example, groups at 3 and then 1 leave worstLevel at 1.
                if (group != null && (fragment.worstLevel == 7 || fragment.worstLevel > group.position)) {
                    fragment.worstLevel = group.position;
                }
            }
        }
    }

    /**
     * Fills the horizontal behavior list, or hides it when no behavior was found.
     */
    static void setUpBehaviorList(final PrivacyCardFragment fragment) {
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false);
        final RecyclerView recyclerView =
                (RecyclerView) fragment.rootView.findViewById(R.id.privacy_card_behavior_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpacingItemDecoration(
                Math.round(fragment.getResources().getDimension(R.dimen.behavior_item_spacing))));
        if (fragment.behaviorGroups != null && !fragment.behaviorGroups.isEmpty()) {
            fragment.titleText.setText(R.string.privacy_card_behaviors_title);
            // Sorted the same way as selectBehavior's fallback, so the first icon matches the
            // group chosen when nothing was selected.
            final List<PartnerService$GreywareBehavior$Behavior> behaviors =
                    BehaviorUtils.sortBehaviors(new ArrayList(fragment.behaviorGroups.keySet()));
            final BehaviorIconAdapter adapter =
                    new BehaviorIconAdapter(fragment.getContext(), behaviors, true, fragment);
            recyclerView.setAdapter(adapter);
            // A saved selection is passed back as an index in the sorted list so the highlight is
            // restored. indexOf gives -1 when that behavior is no longer present.
            if (fragment.selectedBehaviorNumber != -1) {
                adapter.setBehaviors(behaviors,
                        behaviors.indexOf(PartnerService$GreywareBehavior$Behavior.valueOf(fragment.selectedBehaviorNumber)));
            }
            return;
        }
        // With no groups, the title is changed and both the list and the summary are hidden.
        fragment.titleText.setText(R.string.privacy_card_no_behaviors_title);
        recyclerView.setVisibility(View.GONE);
        fragment.summaryText.setVisibility(View.GONE);
    }
}
