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
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            // Only added on first creation; after recreation the restored fragment is kept
            // in the container with its saved state.
            transaction.replace(R.id.frame_main_screen, homeFragment, null);
            transaction.commit();
        }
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
