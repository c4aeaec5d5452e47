/*
 * Shows the device cleaner screen from one layout and keeps track of whether it was opened from a
 * notification.
 */
package com.pritario.feature.devicecleaner;

import android.content.Intent;
import android.os.Bundle;

import com.pritario.feature.devicecleaner.framework.BaseActivity;
import com.reliancejio.mobilesecurity.R;

public class DeviceCleanerActivity extends BaseActivity {
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_cleaner);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// getIntent() still returns the first launch intent after onNewIntent, so the notification
		// flag is copied onto it for code that reads getIntent().
		if(intent.getBooleanExtra("STARTED_BY_NOTIFICATION", false)) {
			getIntent().putExtra("STARTED_BY_NOTIFICATION", true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
