package com.lanretro.feature.callblocking;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.lanretro.feature.callblocking.blockhistory.BlockHistoryFragment;
import com.lanretro.feature.callblocking.blocklist.view.BlockListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Call blocking's screen, opened from its dashboard entry: the block list and the block history
 * as tabs, and the button that adds numbers (CallBlockingAddPhoneNumberActivity).
 */
public class CallBlockingActivity extends AppCompatActivity {

    private FloatingActionButton fab;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.call_blocking_activity);
        setupTabs();
        setupFab();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setActionBarTitle(getString(StringIds.call_blocking_title));
        // Asks for the phone and contacts permissions the blocking needs (PermissionRationaleActivity).
        new CallBlockingPermissions(this).requestPermissions();
    }

    /** The tabs: the block list, then the block history. */
    final void setupTabs() {
        List<TabInfo> tabs = new ArrayList<>();
        tabs.add(new TabInfo(getString(StringIds.block_list_tab), "block_list", new BlockListFragment()));
        tabs.add(new TabInfo(getString(StringIds.block_history_tab), "block_history", new BlockHistoryFragment()));
        ViewPager pager = (ViewPager) findViewById(ViewIds.call_blocking_pager);
        pager.setAdapter(new CallBlockingPagerAdapter(getSupportFragmentManager(), tabs));
        ((TabLayout) findViewById(ViewIds.call_blocking_tabs)).setupWithViewPager(pager);
    }

    final void setupFab() {
        fab = (FloatingActionButton) findViewById(ViewIds.call_blocking_fab);
        fab.setOnClickListener(new AddPhoneNumberClickListener(this));
    }

    final void setActionBarTitle(@NonNull String title) {
        setTitle(title);
    }

    final void showFab() {
        fab.setVisibility(View.VISIBLE);
    }

    final void hideFab() {
        fab.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
