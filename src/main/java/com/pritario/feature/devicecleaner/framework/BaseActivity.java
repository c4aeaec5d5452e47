/*
 * Activity base that keeps screens in portrait and otherwise passes each lifecycle callback
 * straight to FeatureActivity, tagging each override with MethodDocAnnotation.
 */
package com.pritario.feature.devicecleaner.framework;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.pritario.feature.devicecleaner.featurelib.FeatureActivity;

import app.annotations.MethodDocAnnotation;

public class BaseActivity extends FeatureActivity {
	@Override
	@MethodDocAnnotation
	public void onConfigurationChanged(Configuration newConfig) {
		// Portrait is reapplied on every configuration change, before super handles the change.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	@MethodDocAnnotation
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested after super.onCreate has run FeatureActivity's action-bar setup; together with
		// onConfigurationChanged this keeps the activity in portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	@MethodDocAnnotation
	public void onDestroy() {
		// These pass-through overrides add no behaviour, so everything, including the destroyed
		// flag from FeatureActivity.onDestroy, comes from the superclass.
		super.onDestroy();
	}

	@Override
	@MethodDocAnnotation
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	@MethodDocAnnotation
	public void onResume() {
		super.onResume();
	}

	@Override
	@MethodDocAnnotation
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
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
