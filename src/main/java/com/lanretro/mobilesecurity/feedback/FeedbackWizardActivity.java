/*
 * Shows one feedback dialog at a time in content_holder, choosing it from the FeedbackStateMachine
 * state for the intent's event source. The fragments report Yes and No through FeedbackCallback.
 * This activity records each answer in the state machine and then shows the step that state now
 * names, or finishes.
 */
package com.lanretro.mobilesecurity.feedback;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.symlog.SymLogger;

public class FeedbackWizardActivity extends FragmentActivity implements FeedbackCallback {
  private int eventSource;
  private FeedbackStateMachine state;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Orientation is not locked on Android 8.0
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    setContentView(R.layout.activity_user_rate);

    state = AppServices.getInstance().getFeedback(getApplicationContext());
    // Without the extra, event source 1 is used.
    eventSource = getIntent().getIntExtra("com.lanretro.mobilesecurity.feedback.EVENT_SOURCE", 1);
    showStep(state.getStateFor(eventSource));
  }

  // shared Yes / Rate Us Now / Leave Feedback logic
  @Override
  public final void onFeedbackAccepted() {
    state.onPromptAccepted(eventSource);
    // Example: on the satisfaction prompt (state 3) the user taps Yes. The state machine records
    // it, and if it now reports 5 the store prompt replaces the dialog; any other state ends the
    // activity.
    if (state.getStateFor(eventSource) == 5) {
      showStep(state.getStateFor(eventSource));
    } else {
      finish();
    }
  }

  // shared Not Really / No Thanks logic
  @Override
  public final void onFeedbackDeclined() {
    state.onPromptIgnored(eventSource);
    // A decline leads to the feedback prompt only when the state machine now reports 4; otherwise
    // the wizard closes.
    if (state.getStateFor(eventSource) == 4) {
      showStep(state.getStateFor(eventSource));
    } else {
      finish();
    }
  }

  // 3: satisfaction prompt, 5: app store rating prompt, 4: feedback prompt
  private void showStep(int userState) {
    DialogFragment nextFragment = null;
    final FragmentManager fm = getSupportFragmentManager();
    if (userState == 3) {
      nextFragment = new AppSatisfactionFragment();
    } else if (userState == 5) {
      nextFragment = new AppStoreFeedbackFragment();
    } else if (userState == 4) {
      nextFragment = new NortonFeedbackFragment();
    } else {
      SymLogger.debug("FeedbackWizard", "Unexpected state caused app to crash");
    }

    FragmentTransaction transaction = fm.beginTransaction();
    // Each step slides in from the left while the previous one slides out to the right.
    transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    transaction.replace(R.id.content_holder, nextFragment).commit();
  }
}
