/*
 * Fragment base that forwards lifecycle events to an optional LifecyclePresenter held in
 * basePresenter. Resume and pause reach the presenter as resume() and pause(), and view
 * destruction destroys the presenter and drops the reference. Each call is guarded by a null
 * check, so a fragment without a presenter behaves like a plain FeatureFragment.
 */
package com.pritario.feature.devicecleaner.framework;

import android.content.res.Configuration;

import com.pritario.feature.devicecleaner.featurelib.FeatureFragment;

import common.platform.feature.ui.base.LifecyclePresenter;

import app.annotations.MethodDocAnnotation;

import java.util.Objects;

public class BaseFragment extends FeatureFragment {
	/**
	 * Nothing here assigns a presenter; the lifecycle callbacks read this field and onDestroyView
	 * clears it.
	 */
	public LifecyclePresenter basePresenter;

	@Override
	@MethodDocAnnotation
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LifecyclePresenter presenter = this.basePresenter;
		if (presenter != null) {
			Objects.requireNonNull(presenter);
		}
	}

	@Override
	@MethodDocAnnotation
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	@MethodDocAnnotation
	public void onDestroyView() {
		super.onDestroyView();
		LifecyclePresenter presenter = this.basePresenter;
		if (presenter != null) {
			// The presenter is destroyed and the field is then set to null, so later onPause or
			// onResume calls skip it until a new presenter is assigned.
			presenter.destroy();
			this.basePresenter = null;
		}
	}

	@Override
	@MethodDocAnnotation
	public void onPause() {
		super.onPause();
		LifecyclePresenter presenter = this.basePresenter;
		if (presenter != null) {
			presenter.pause();
		}
	}

	@Override
	@MethodDocAnnotation
	public void onResume() {
		super.onResume();
		LifecyclePresenter presenter = this.basePresenter;
		if (presenter != null) {
			presenter.resume();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		LifecyclePresenter presenter = this.basePresenter;
		if (presenter != null) {
			Objects.requireNonNull(presenter);
		}
	}
}
