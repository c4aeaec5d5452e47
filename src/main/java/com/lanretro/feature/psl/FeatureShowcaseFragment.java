/*
 * Builds a vertical list of feature rows as child fragments. On first creation it collects
 * FragmentInfo entries from App, optionally appends a bonus row, and adds each entry's fragment to
 * the list container in one transaction. When savedInstanceState is present the list is not
 * rebuilt, since the child fragment manager restores the existing children.
 */
package com.lanretro.feature.psl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.mobilesecuritysdk.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FeatureShowcaseFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_showcase, container, false);

        if (savedInstanceState == null) {
            List<FragmentInfo> fragmentInfoList = new LinkedList<>();
            App app = App.fromContext(getContext());
            app.collectFragmentInfo(11, fragmentInfoList);

            // A missing argument bundle or flag means no bonus row.
            if (getArguments() != null && getArguments().getBoolean("intent.extra.SHOW_PC_MAC")) {
                Bundle ingredients = new Bundle();
                // No TintColor key is set, so FeatureItemFragment leaves this icon untinted.
                ingredients.putInt("Icon",
                        R.drawable.ic_feature_pc_mac);
                ingredients.putInt("Title",
                        R.string.feature_pc_mac_title);
                ingredients.putInt("Description",
                        R.string.feature_pc_mac_description);
                ingredients.putBoolean("Bonus", true);
                fragmentInfoList.add(new FragmentInfoBuilder(FeatureItemFragment.class.getName())
                        .setOrder(600)
                        .setArguments(ingredients).build());
                // Sorting by FragmentInfo's natural order places the bonus row, with order 600,
                // among the collected entries. Without the bonus row the list keeps the order App
                // produced.
                Collections.sort(fragmentInfoList);
            }

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (FragmentInfo info : fragmentInfoList) {
                // Rows are added in list order, so the sort above decides their display order.
                transaction.add(R.id.feature_list,
                        info.createFragment(getContext()));
            }
            transaction.commit();
        }

        return view;
    }
}
