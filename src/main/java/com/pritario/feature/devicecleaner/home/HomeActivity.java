package com.pritario.feature.devicecleaner.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritario.feature.devicecleaner.framework.BaseActivity;
import com.reliancejio.mobilesecurity.R;

/**
 * Hosts the device cleaner home screen.
 */
public class HomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        FragmentManager fm = getSupportFragmentManager();
        HomeFragment homeFragment = new HomeFragment();

        // Opens on the home screen
        FragmentTransaction transaction = fm.beginTransaction();
        // replace swaps out any fragment already in the container, so a fragment restored after
        // recreation is exchanged for this fresh one rather than stacked under it.
        transaction.replace(R.id.frame_main_screen, homeFragment, null);
        transaction.commit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // If intent came from a notification
        if (intent.getBooleanExtra("STARTED_BY_NOTIFICATION", false)) {
            // Copy the flag into the original intent so that it can be read later
            getIntent().putExtra("STARTED_BY_NOTIFICATION", true);
        }
    }
}
