/*
 * Shows the ads card for an app. onCreateView reads a score rating and a list of ad behaviors from
 * the arguments and picks one of three cards through bindCard. Rating ordinal 3 shows the
 * in-context ads text. Ordinal 5 shows the first sorted intrusive behavior and a horizontal list
 * whose selections rebind the card through onBehaviorSelected. Any other rating shows the no-ads
 * text.
 */
package com.pritario.feature.appsecurity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;

import app.core.feature.security.AppCardConstants;
import shared.feature.security.common.BehaviorAdapter;
import com.lanretro.symlog.Logger;

import java.util.ArrayList;
import java.util.List;

public class AdsDisplayedCardFragment extends Fragment implements
        BehaviorAdapter.BehaviorSelectionListener {

    /**
     * Filtered behaviors from the arguments; only the ordinal 5 case sorts them in place, and
     * there the adapter gets this same list.
     */
    public List<PartnerService$GreywareBehavior$Behavior> behaviors;
    /**
     * Inflated in onCreateView; bindCard looks up its views here, so it must not run before
     * onCreateView.
     */
    public View rootView;

    @Override
    public void onBehaviorSelected(PartnerService$GreywareBehavior$Behavior behavior) {
        bindCard(R.drawable.ic_app_advisor_intrusive_ads,
                R.string.app_advisor_text_intrusive_ads,
                AppCardConstants.getBehaviorTitle(getContext(), behavior),
                AppCardConstants.getBehaviorDescription(getContext(), behavior));
    }

    /**
     * title is a string resource id, while subtitle and description are already resolved text.
     */
    public final void bindCard(int resId, int title, String subtitle, String description) {
        // find views
        ImageView imageView = rootView.findViewById(R.id.iv_ads_displayed_icon);
        TextView titleView = rootView.findViewById(R.id.tv_ads_displayed_title);
        TextView subtitleView = rootView.findViewById(R.id.tv_ads_displayed_type_title);
        TextView descriptionView = rootView.findViewById(R.id.tv_ads_displayed_detail);
        // set data
        imageView.setImageResource(resId);
        titleView.setText(title);
        subtitleView.setText(subtitle);
        descriptionView.setText(description);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Logger.debug("AdsDisplayedFragment", "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_app_advisor_ads_displayed_card,
                container, false);
        // Both arguments are required: a missing bundle, rating or list throws in this method.
        PartnerService$PerformanceRating$ScoreRating scoreRating = (PartnerService$PerformanceRating$ScoreRating) (getArguments().getSerializable("score_rating"));
        behaviors = AppCardConstants.filterBehaviors(
                (ArrayList<PartnerService$GreywareBehavior$Behavior>) (getArguments().getSerializable("ads_behaviors")));
        // Branches on the enum's declaration position, so reordering the enum constants changes
        // which card appears.
        switch (scoreRating.ordinal()) {
            case 3:
                // in-context advertising
                bindCard(R.drawable.ic_app_advisor_inside_app_ads, R.string.app_advisor_ads_displayed,
                        AppCardConstants.getBehaviorTitle(getContext(), PartnerService$GreywareBehavior$Behavior.IN_CONTEXT_ADS),
                        AppCardConstants.getBehaviorDescription(getContext(), PartnerService$GreywareBehavior$Behavior.IN_CONTEXT_ADS));
                break;
            case 5: {
                // intrusive advertising behaviours, sorted before showing
                AppCardConstants.sortBehaviors(behaviors);
                bindCard(R.drawable.ic_app_advisor_intrusive_ads,
                        R.string.app_advisor_text_intrusive_ads,
                        AppCardConstants.getBehaviorTitle(getContext(), behaviors.get(0)),
                        AppCardConstants.getBehaviorDescription(getContext(), behaviors.get(0)));
                RecyclerView recyclerView =
                        rootView.findViewById(R.id.recycler_view_ads_behaviour);
                BehaviorAdapter adapter =
                        new BehaviorAdapter(getContext(), behaviors, false, this);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
                // The small-gap dimension, rounded to whole pixels, becomes the spacing between
                // items.
                int zeroWidthSpaceInPixels =
                        Math.round(getResources().getDimension(R.dimen.margin_small_gap));
                recyclerView.addItemDecoration(new BehaviorAdapter.ItemSpacingDecoration(zeroWidthSpaceInPixels));
                break;
            }
            default:
                // no ads displayed
                bindCard(R.drawable.ic_app_advisor_no_ads, R.string.app_advisor_ads_displayed,
                        getString(R.string.app_advisor_no_ads),
                        getString(R.string.app_advisor_no_ads_desc));
                break;
        }
        return rootView;
    }
}
