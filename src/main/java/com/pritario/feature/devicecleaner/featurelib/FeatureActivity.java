/*
 * Abstract activity base that gives subclasses a custom action-bar title view, an up-navigation
 * fallback and its own destroyed flag. onCreate switches the action bar to a custom layout, copies
 * any existing title into it and hides the standard title. Up navigation first defers to the
 * support library and finishes the activity when that does nothing. The public destroyed field is
 * set in onDestroy and backs the isDestroyed override.
 */
package com.pritario.feature.devicecleaner.featurelib;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.reliancejio.mobilesecurity.R;

import com.lanretro.symlog.Logger;

public abstract class FeatureActivity extends AppCompatActivity {

  public boolean destroyed;

  @Override
  public boolean onSupportNavigateUp() {
    Logger.debug("FeatureActivity", "onSupportNavigateUp(this=" + this + ")");
    // Always reports the event as handled; when super does not handle it, finishing the activity
    // stands in for up navigation.
    boolean handled = super.onSupportNavigateUp();
    if (!handled) {
      Logger.debug("FeatureActivity", "super class does not handle it, let's finish current activity");
      finish();
    }
    return true;
  }

  @Override
  public boolean isDestroyed() { // returns true once onDestroy() has been invoked
    return destroyed;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowCustomEnabled(true);
      actionBar.setElevation(0);
      actionBar.setCustomView(R.layout.view_action_bar_title);
      // The cast below needs the custom layout's root view to be a TextView; when the action bar
      // has no title, the layout's own text is left as it is.
      if (!TextUtils.isEmpty(actionBar.getTitle())) {
        CharSequence title = actionBar.getTitle();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
          TextView titleView = (TextView) supportActionBar.getCustomView();
          if (titleView != null) {
            titleView.setText(title);
          }
        }
      }
      actionBar.setDisplayShowHomeEnabled(true);
      // The built-in title is hidden so that only the custom title view shows.
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  @Override
  public void onDestroy() {
    // Set before super.onDestroy so that isDestroyed already answers true while the superclass
    // tears down.
    destroyed = true;
    super.onDestroy();
  }
}
