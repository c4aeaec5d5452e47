/*
 * Activity base that keeps the screen in portrait and otherwise passes each lifecycle callback on
 * to FeatureActivity unchanged.
 */
package com.pritario.feature.devicecleaner.framework;

import android.content.res.Configuration;
import android.os.Bundle;

import com.pritario.feature.devicecleaner.featurelib.FeatureActivity;

import app.annotations.MethodDocAnnotation;

public class BaseActivity extends FeatureActivity {
	@Override
	@MethodDocAnnotation
	public void onConfigurationChanged(Configuration paramConfiguration) {
		// Value 1 is the platform's portrait orientation constant; it is requested again before
		// the superclass sees the new configuration.
		setRequestedOrientation(1);
		super.onConfigurationChanged(paramConfiguration);
	}

	@Override
	@MethodDocAnnotation
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Requested after super.onCreate, so FeatureActivity's action bar setup has already run
		// when the orientation is fixed.
		setRequestedOrientation(1);
	}

	@Override
	@MethodDocAnnotation
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	@MethodDocAnnotation
	public void onRestoreInstanceState(Bundle paramBundle) {
		super.onRestoreInstanceState(paramBundle);
	}

	@Override
	@MethodDocAnnotation
	public void onResume() {
		super.onResume();
	}

	@Override
	@MethodDocAnnotation
	public void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
	}

	@Override
	@MethodDocAnnotation
	public void onStart() {
		super.onStart();
	}

	@Override
	@MethodDocAnnotation
	public void onStop() {
		super.onStop();
	}
}
