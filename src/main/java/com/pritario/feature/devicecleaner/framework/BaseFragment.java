package com.pritario.feature.devicecleaner.framework;

import android.content.res.Configuration;

import com.pritario.feature.devicecleaner.featurelib.FeatureFragment;

import common.platform.feature.ui.base.LifecyclePresenter;

import app.annotations.MethodDocAnnotation;

import java.util.Objects;

/**
 * Forwards pause, resume and destroy to an optional presenter. Every callback checks for null, so
 * a fragment without a presenter behaves like a plain FeatureFragment.
 */
public class BaseFragment extends FeatureFragment {
	/**
	 * May be null at any time; assigning a new one after onDestroyView() attaches it again.
	 */
	public LifecyclePresenter basePresenter;

	@Override
	@MethodDocAnnotation
	public void onConfigurationChanged(Configuration paramConfiguration) {
		super.onConfigurationChanged(paramConfiguration);
		LifecyclePresenter localLifecyclePresenter = this.basePresenter;
		if (localLifecyclePresenter != null) {
			Objects.requireNonNull(localLifecyclePresenter);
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
		LifecyclePresenter localLifecyclePresenter = this.basePresenter;
		if (localLifecyclePresenter != null) {
			// Destroyed once and then cleared. A repeated onDestroyView(), or pause and resume
			// calls afterwards, then skip it.
			localLifecyclePresenter.destroy();
			this.basePresenter = null;
		}
	}

	@Override
	@MethodDocAnnotation
	public void onPause() {
		super.onPause();
		LifecyclePresenter localLifecyclePresenter = this.basePresenter;
		if (localLifecyclePresenter != null) {
			// Runs after super.onPause(), so the fragment is already paused when the presenter is
			// told.
			localLifecyclePresenter.pause();
		}
	}

	@Override
	@MethodDocAnnotation
	public void onResume() {
		super.onResume();
		LifecyclePresenter localLifecyclePresenter = this.basePresenter;
		if (localLifecyclePresenter != null) {
			// Runs after super.onResume(), so the presenter resumes on a fragment that is already
			// resumed.
			localLifecyclePresenter.resume();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		LifecyclePresenter localLifecyclePresenter = this.basePresenter;
	}

	@Override
	public void onStop() {
		super.onStop();
		LifecyclePresenter localLifecyclePresenter = this.basePresenter;
		if (localLifecyclePresenter != null) {
			Objects.requireNonNull(localLifecyclePresenter);
		}
	}
}
