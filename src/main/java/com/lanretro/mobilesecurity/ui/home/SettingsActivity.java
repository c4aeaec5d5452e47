/*
 * Settings screen that builds its fragment list once: it collects the fragment infos the app
 * supplies for key 9, adds two fixed entries with orders 15 and 17, sorts the list and adds each
 * fragment to one container in a single transaction.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.psl.NortonProductSuggestionsSettingFragment;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.mobilesecurity.AppServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        // Runs only on a fresh start; after recreation the fragment manager restores the fragments
        // it already holds, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            List<FragmentInfo> fragmentInfoList = new ArrayList<>();
            App.fromContext(getApplicationContext()).collectFragmentInfo(9, fragmentInfoList);
            AppServices.getInstance().createFragmentHelper();
            fragmentInfoList.add(new FragmentInfoBuilder(NortonProductSuggestionsSettingFragment.class.getName()).setOrder(15).build());
            fragmentInfoList.add(new FragmentInfoBuilder(AccountSyncSettingsFragment.class.getName()).setOrder(17).build());
            // The sort uses FragmentInfo's natural ordering, so where the two fixed entries land
            // among the collected ones depends on its compareTo.
            Collections.sort(fragmentInfoList);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            java.util.Iterator it = fragmentInfoList.iterator();
            while (it.hasNext()) {
                transaction.add(R.id.settings_fragments, ((FragmentInfo) it.next()).createFragment(getApplicationContext()));
            }
            // A single commit for every add, so the fragments appear together and in list order.
            transaction.commit();
        }
    }
}
