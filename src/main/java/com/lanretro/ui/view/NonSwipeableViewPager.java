package com.lanretro.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages change only from code, never from touch.
 */
public final class NonSwipeableViewPager extends ViewPager {

	public NonSwipeableViewPager(final Context context) {
		super(context);
	}

	public NonSwipeableViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returning false keeps touches from being taken away from child views.
	 */
	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event) {
		// Never allow swiping to switch between pages
		return false;
	}

	/**
	 * Touches are never consumed, so dragging does nothing.
	 */
	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		// Never allow swiping to switch between pages
		return false;
	}
}
