/*
 * Floating action button that reapplies a fixed elevation from resources and controls click
 * delivery with its own flag. Whenever an animation starts or window focus changes, the elevation
 * is set as elevation, compat elevation and translation Z. setEnabled only flips the flag, and
 * setOnClickListener wraps each listener so it is called only while the flag is true.
 */
package com.pritario.feature.devicecleaner.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reliancejio.mobilesecurity.R;

/**
 * A FloatingActionButton used for fan action
 */
public class FloatingFanButton extends FloatingActionButton {

  public FloatingFanButton(Context context) {
    super(context);
  }

  public FloatingFanButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FloatingFanButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  @Override
  public void onAnimationStart() {
    super.onAnimationStart();
    // The dimension is rounded to whole pixels before it is used for all three properties.
    float elevation = getResources().getDimensionPixelSize(R.dimen.floating_action_button_elevation);
    setElevation(elevation);
    setCompatElevation(elevation);
    setTranslationZ(elevation);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    float elevation = getResources().getDimensionPixelSize(R.dimen.floating_action_button_elevation);
    setElevation(elevation);
    setCompatElevation(elevation);
    setTranslationZ(elevation);
  }

  public boolean clickable = true;

  @Override
  public void setEnabled(boolean enabled) {
    // super is not called, so the view's own enabled state is unchanged. The flag is read at click
    // time, so toggling it also affects a listener that was set earlier.
    clickable = enabled;
  }

  @Override
  public void setOnClickListener(final OnClickListener listener) {
    // A null listener is passed through unwrapped to clear click handling.
    if (listener == null) {
      super.setOnClickListener(null);
      return;
    }
    super.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (clickable) {
          listener.onClick(view);
        }
      }
    });
  }

  public interface FanActionListener {
    void onFanAction();
  }

  /** Told when the button's show or hide animation has completed (the item list's clean). */
  public interface AnimationCompletedCallback {
    void onCompleted();
  }
}
