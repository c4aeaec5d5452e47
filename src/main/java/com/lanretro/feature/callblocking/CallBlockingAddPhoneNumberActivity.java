package com.lanretro.feature.callblocking;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.lanretro.feature.callblocking.addphonenumber.AddPhoneNumberCallback;
import com.lanretro.feature.callblocking.addphonenumber.contacts.BlockFromContactsFragment;
import com.lanretro.feature.callblocking.addphonenumber.manual.BlockFromManualEntryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds numbers to the block list: picked from the contacts, or typed in (a number, a pattern or a
 * country code).
 */
public class CallBlockingAddPhoneNumberActivity extends AppCompatActivity implements AddPhoneNumberCallback {

    private CallBlockingAddPhonePermissions permissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.call_blocking_add_number_activity);
        setTitle(StringIds.add_number_title);
        // The pages are built at once with the permissions held, else once they are granted.
        permissions = new CallBlockingAddPhonePermissions(this);
        permissions.setupActionBar();
        permissions.requestPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CallBlockingAddPhonePermissions.REQUEST_CODE && resultCode == RESULT_OK) {
            setupPages();
        }
    }

    final void setupPages() {
        List<TabInfo> pages = new ArrayList<>();
        pages.add(new TabInfo(getString(StringIds.contacts_tab), "contacts", new BlockFromContactsFragment()));
        pages.add(new TabInfo(getString(StringIds.manual_entry_tab), "manual", new BlockFromManualEntryFragment()));
        ViewPager pager = (ViewPager) findViewById(ViewIds.add_number_pager);
        pager.setAdapter(new CallBlockingPagerAdapter(getSupportFragmentManager(), pages));
        ((TabLayout) findViewById(ViewIds.add_number_tabs)).setupWithViewPager(pager);
    }

    final void setActionBarTitle(@NonNull String title) {
        setTitle(title);
    }

    /**
     * A number was added: the block list screen that opened this one shows it when it resumes
     * (its loader watches the block list); the result tells it the list changed.
     */
    @Override
    public void refreshBlockList() {
        setResult(RESULT_OK);
    }
}
