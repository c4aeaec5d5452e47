/*
 * Shows the unusual behaviors passed in the fragment arguments on one card, plus a horizontal
 * picker when there are several. onViewCreated converts and sorts the integer list, then renders
 * the first behavior through showBehaviorCard. It also attaches a BehaviorAdapter that calls back
 * onBehaviorSelected, which redraws the same card for the chosen behavior. An empty or absent list
 * shows a fixed no-behavior message with the title hidden.
 */
package com.pritario.feature.appsecurity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;

import com.lanretro.symlog.Logger;
import app.core.feature.security.AppCardConstants;
import shared.feature.security.common.BehaviorAdapter;

import java.util.ArrayList;
import java.util.List;

public class UnusualBehaviorCardFragment extends Fragment implements BehaviorAdapter.BehaviorSelectionListener {

    private static final String TAG = "UnusualBehaviorCard";

    /**
     * The layout is inflated without attaching it to the container, because the fragment's
     * returned view is attached by its host.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        Logger.log(TAG, "onCreateView fragment lifecycle callback called.");
        return inflater.inflate(R.layout.fragment_app_advisor_unusual_behavior_card, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Logger.log(TAG, "onViewCreated fragment view lifecycle callback called.");
        final List<PartnerService$GreywareBehavior$Behavior> unusualBehaviors;
        // getArguments is read without a null check, so arguments must be set; a missing
        // "unusual_behavior" entry is treated as no behaviors.
        final ArrayList<Integer> behaviorValues = (ArrayList)getArguments().getSerializable("unusual_behavior");
        if (behaviorValues != null) {
            unusualBehaviors = AppCardConstants.toBehaviorList(behaviorValues);
            // The sort decides which behavior the card shows first and the order of items in the
            // picker.
            AppCardConstants.sortBehaviors(unusualBehaviors);
        } else {
            unusualBehaviors = new ArrayList<>(0);
        }
        final int imageRes;
        final String headerTitle;
        final String detailText;
        final boolean isTitleVisible;
        if (unusualBehaviors.isEmpty()) {
            imageRes = R.drawable.ic_app_advisor_no_unusual_behavior;
            headerTitle = getString(R.string.app_advisor_no_unusual_behavior);
            detailText = getString(R.string.app_advisor_no_unusual_behavior_desc);
            isTitleVisible = false;
        } else {
            final PartnerService$GreywareBehavior$Behavior unusualBehavior = unusualBehaviors.get(0);
            final Context context = getContext();
            imageRes = getBehaviorIconRes(unusualBehavior);
            headerTitle = AppCardConstants.getBehaviorTitle(context, unusualBehavior);
            detailText = AppCardConstants.getBehaviorDescription(context, unusualBehavior);
            isTitleVisible = true;
        }
        showBehaviorCard(imageRes, headerTitle, detailText, isTitleVisible);

        // The picker appears only for two or more behaviors; with a single one, the card alone
        // shows it. The adapter gets this fragment as its listener, so taps reach
        // onBehaviorSelected.
        if (unusualBehaviors.size() > 1) {
            final RecyclerView recyclerView = getView().findViewById(R.id.recycler_view_unusual_behaviour);
            final BehaviorAdapter adapter = new BehaviorAdapter(getContext(), unusualBehaviors, false, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

            // The small-gap dimension is rounded to whole pixels for the spacing decoration.
            final int gap = Math.round(getResources().getDimension(R.dimen.margin_small_gap));

            recyclerView.addItemDecoration(new BehaviorAdapter.ItemSpacingDecoration(gap));
        }
    }

    /**
     * Redraws the card for the picked behavior and always shows its title.
     */
    @Override
    public void onBehaviorSelected(@NonNull final PartnerService$GreywareBehavior$Behavior behavior) {
        final Context context = getContext();
        showBehaviorCard(getBehaviorIconRes(behavior),
            AppCardConstants.getBehaviorTitle(context, behavior),
            AppCardConstants.getBehaviorDescription(context, behavior), true);
    }

    /**
     * Fills the views of the current fragment view, so it may only run after onCreateView has
     * returned a view. When isTitleVisible is false, the title view is set to GONE and headerTitle
     * is not used.
     */
    public final void showBehaviorCard(final int imageRes, @NonNull final String headerTitle, @NonNull final String detailText, final boolean isTitleVisible) {
        final View view = getView();
        final ImageView imageView = view.findViewById(R.id.iv_unusual_behavior_icon);
        final TextView headerTitleView = view.findViewById(R.id.tv_unusual_behavior_type_title);
        final TextView detailTextView = view.findViewById(R.id.tv_unusual_behavior_detail);
        imageView.setImageResource(imageRes);
        if (isTitleVisible) {
            headerTitleView.setVisibility(View.VISIBLE);
            headerTitleView.setText(headerTitle);
        } else {
            headerTitleView.setVisibility(View.GONE);
        }
        detailTextView.setText(detailText);
    }

    /**
     * Maps the four behaviors that have dedicated icons; any other behavior returns 0 rather than
     * a drawable id.
     */
    public final int getBehaviorIconRes(@NonNull final PartnerService$GreywareBehavior$Behavior unusualBehavior) {
        switch (unusualBehavior) {
            case CHANGE_HOMEPAGE:
                return R.drawable.ic_app_advisor_unusual_behavior_change_homepage;
            case INSTALL_APP:
                return R.drawable.ic_app_advisor_unusual_behavior_autoinstall;
            case SELF_UPDATE:
                return R.drawable.ic_app_advisor_unusual_behavior_self_update;
            case PUA:
                return R.drawable.ic_app_advisor_unusual_behavior_pua;
            default:
                return 0;
        }
    }
}
