/*
 * Holds the home screen's tab list and supplies fragments for the ViewPager. loadTabs builds the
 * list from feature flags: the dashboard comes first, then up to three feature-gated tabs, with
 * the last tab always at the end. A feature-config broadcast sets the receiver's effect through
 * markDirty. updateCards rebuilds the list only when dirty. notifyDataSetChanged reloads the list
 * before the pager rereads it.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.psl.MyNortonFragment;
import com.lanretro.feature.psl.PslFragmentHelper;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.mobilesecurity.AppServices;

import java.util.ArrayList;
import java.util.List;

final class MainPagerAdapter extends FragmentPagerAdapter {
    MainPagerAdapter(MainShellFragment mainShellFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.paused = false;
        this.dirty = false;
        // Starting from an empty list means the first loadTabs has no old entries to compare, so
        // no entry is marked.
        this.tabs = new ArrayList();
        this.fragment = mainShellFragment;
        loadTabs();
        // Uses the application context so the receiver does not hold an activity context;
        // onDestroyView must unregister it.
        LocalBroadcastManager.getInstance(mainShellFragment.getContext().getApplicationContext()).registerReceiver(this.featureReceiver, new IntentFilter("psl.intent.action.FEATURE_CONFIG_CHANGED"));
    }

    public final void notifyDataSetChanged() {
        // Clearing dirty and reloading must come before super.notifyDataSetChanged, because the
        // ViewPager reads getCount and getItemPosition during that call.
        this.dirty = false;
        loadTabs();
        super.notifyDataSetChanged();
    }

    private void loadTabs() {
        List arrayList = new ArrayList();
        arrayList.add(new TabEntry(this.fragment, 0, R.drawable.ic_action_dashboard_nav, 1, DashboardFragment.class, 0, R.color.mynorton_title_color_pillar, R.color.mynorton_title_color_pillar));
        if (AppServices.getInstance().isFeatureEnabled(this.fragment.getContext(), 4)) {
            arrayList.add(new TabEntry(this.fragment, 1, R.drawable.ic_action_app_security_nav, 4, AppSecurityFragment.class, 0, R.color.mynorton_title_color_pillar, R.color.mynorton_title_color_pillar));
        }
        if (AppServices.getInstance().isFeatureEnabled(this.fragment.getContext(), 5)) {
            arrayList.add(new TabEntry(this.fragment, 2, R.drawable.ic_action_online_nav, 5, OnlineSecurityFragment.class, 0, R.color.mynorton_title_color_pillar, R.color.mynorton_title_color_pillar));
        }
        if (AppServices.getInstance().isFeatureEnabled(this.fragment.getContext(), 6)) {
            arrayList.add(new TabEntry(this.fragment, 3, R.drawable.ic_action_device_nav, 6, DeviceSecurityFragment.class, 0, R.color.mynorton_title_color_pillar, R.color.mynorton_title_color_pillar));
        }
        new PslFragmentHelper();
        new PslInitializer();
        arrayList.add(new TabEntry(this.fragment, 4, R.drawable.ic_action_get_norton_nav, 7, MyNortonFragment.class, R.drawable.mynorton_title_background, R.color.mynorton_title_color_5th_pillar, R.color.mynorton_title_color_5th_pillar));
        // Compares old and new tabs by index, up to the shorter length. For example, old
        // [dashboard, online, last] and new [dashboard, app security, online, last] match only at
        // index 0. The matching entry gets -1, the value of PagerAdapter.POSITION_UNCHANGED.
        int size = this.tabs.size();
        int size2 = arrayList.size();
        for (int i = 0; i < size && i < size2; i++) {
            TabEntry tabEntry = this.tabs.get(i);
            TabEntry tabEntry2 = (TabEntry) arrayList.get(i);
            if (tabEntry2.getPageClass() == tabEntry.getPageClass()) {
                tabEntry2.markInvalid(-1);
            }
        }
        this.tabs = arrayList;
        // Each new entry gets a fresh badge count for its badge type, so counts are current after
        // every rebuild.
        for (TabEntry tabEntry3 : this.tabs) {
            tabEntry3.getBadge().setCount(MainShellFragment.getBadgeCount(this.fragment, tabEntry3.getBadgeType()));
        }
    }

    public final int getCount() {
        return this.tabs.size();
    }

    public final CharSequence getPageTitle(int position) {
        return this.fragment.getResources().getString(this.tabs.get(position).getTitleRes());
    }

    public final Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no cached fragment for the item id. The
        // page is created from its class name with no arguments.
        return Fragment.instantiate(this.fragment.getActivity(), this.tabs.get(position).getPageClass().getName());
    }

    public final int getItemPosition(Object object) {
        for (TabEntry tabEntry : this.tabs) {
            // Matches by the fragment's exact class. A fragment whose tab was dropped gets
            // POSITION_NONE, so the pager removes it.
            if (tabEntry.getPageClass() == object.getClass()) {
                return tabEntry.getItemPosition();
            }
        }
        return PagerAdapter.POSITION_NONE;
    }

    public final long getItemId(int position) {
        // FragmentPagerAdapter tags cached fragments with this id, so fragments stay tied to their
        // tab rather than to an index.
        return (long) this.tabs.get(position).getItemId();
    }

    final TabEntry getTab(int position) {
        return this.tabs.get(position);
    }

    /**
     * Only flags the adapter. The rebuild waits until updateCards runs.
     */
    static boolean markDirty(MainPagerAdapter adapter, boolean ignored) {
        adapter.dirty = true;
        return true;
    }

    final void updateCards() {
        this.paused = false;
        if (this.dirty) {
            notifyDataSetChanged();
        }
    }

    final void onPause() {
        this.paused = true;
    }

    final void onDestroyView() {
        LocalBroadcastManager.getInstance(this.fragment.getContext().getApplicationContext()).unregisterReceiver(this.featureReceiver);
    }

    /**
     * Field initializers run before the constructor body, so the receiver exists when the
     * constructor registers it.
     */
    BroadcastReceiver featureReceiver = new FeatureConfigReceiver(this);
    boolean paused;
    boolean dirty;
    private List<TabEntry> tabs;
    final MainShellFragment fragment;
}
