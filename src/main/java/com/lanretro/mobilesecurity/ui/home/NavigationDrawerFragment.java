/*
 * Builds the navigation drawer by adding fragments to one container. These are the feature entries
 * collected for id 8 plus account, subscription and menu fragments at orders 100, 175 and 500, all
 * added in sorted order.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.psl.AccountNavDrawerFragment;
import com.lanretro.feature.psl.SubscriptionNavDrawerFragment;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class NavigationDrawerFragment extends Fragment {
    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_navigation_drawer_main, container, false);
        inflate.setBackgroundResource(R.color.white);
        // Runs only on first creation. After recreation the child manager restores these fragments
        // itself, and adding them again would create duplicates.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            ArrayList arrayList = new ArrayList();
            App.fromContext(getContext()).collectFragmentInfo(8, arrayList);
            arrayList.add(new FragmentInfoBuilder(AccountNavDrawerFragment.class.getName()).setOrder(100).build());
            arrayList.add(new FragmentInfoBuilder(SubscriptionNavDrawerFragment.class.getName()).setOrder(175).build());
            arrayList.add(new FragmentInfoBuilder(NavigationDrawerMenuFragment.class.getName()).setOrder(500).build());
            // Sorted with FragmentInfo's natural ordering, which decides where the collected
            // entries fall among the three fixed ones.
            Collections.sort(arrayList);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Each created fragment is appended to the same container, in sorted order, within
                // one transaction.
                transaction.add(R.id.navigation_drawer_list, ((FragmentInfo) it.next()).createFragment(getActivity()));
            }
            transaction.commit();
        }
        return inflate;
    }
}
