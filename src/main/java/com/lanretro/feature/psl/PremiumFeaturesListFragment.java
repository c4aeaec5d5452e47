/*
 * Shows a list of feature fragments as children in one container. Any entry whose 'Title' argument
 * appears in the 'exclude_feature' integer list of this fragment's arguments is left out. The list
 * comes from App.collectFragmentInfo, and the children are added in that order in a single
 * transaction.
 */
package com.lanretro.feature.psl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.mobilesecuritysdk.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class PremiumFeaturesListFragment extends Fragment {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium_features_list, container, false);
        // On recreation the child fragment manager restores the children itself, so adding them
        // again would duplicate them.
        if (savedInstanceState == null) {
            List<FragmentInfo> fragmentInfos = new LinkedList<>();
            App.fromContext(this.getContext())
                    .collectFragmentInfo(11, fragmentInfos);
            Set<Integer> paidFeatureInstalled = new ArraySet<>();
            Bundle extra = this.getArguments();
            // Missing arguments or a missing list mean nothing is excluded.
            if (extra != null) {
                ArrayList<Integer> tmp = extra.getIntegerArrayList("exclude_feature");
                if (tmp != null) {
                    paidFeatureInstalled.addAll(tmp);
                }
            }

            FragmentTransaction transaction = this.getChildFragmentManager()
                    .beginTransaction();

            for (FragmentInfo fragmentInfo : fragmentInfos) {
                // Example: with exclude_feature [7], an entry whose 'Title' is 7 is skipped and
                // all others are added. getInt gives 0 for an absent 'Title', so such entries are
                // compared as 0.
                if (!paidFeatureInstalled.contains(fragmentInfo.getArguments()
                        .getInt("Title"))) {
                    transaction.add(R.id.premium_features_container, fragmentInfo.createFragment(this.getContext()));
                }
            }

            transaction.commit();
        }

        return view;
    }
}
