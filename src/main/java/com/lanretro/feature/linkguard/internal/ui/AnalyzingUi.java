/*
 * Shows a custom toast at the bottom of the screen for a link under analysis and moves its bar
 * through three states: product title, analyzing text, then a colored result. show creates the
 * toast once. hide stores a result from its bundle and, if the bar already shows the analyzing
 * text, runs the result swipe straight away. Timing goes through a main-looper Handler:
 * scheduleAnalyzing posts a 600 ms step and a 3500 ms timeout, and scheduleDismiss swaps that
 * timeout for a dismiss one second later. showResult reports its state change, with the latest
 * bundle, to an optional AnalyzeStateCallback.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.lanretro.feature.linkguard.LinkGuardColors;
import com.lanretro.feature.linkguard.LinkGuardDrawables;
import com.lanretro.feature.linkguard.LinkGuardLayouts;
import com.lanretro.feature.linkguard.LinkGuardResIds;
import com.lanretro.feature.linkguard.LinkGuardViewIds;
import com.lanretro.feature.linkguard.ResourceIds;
import com.lanretro.symlog.SymLogger;

/**
 * <p>
 * AnalyzingUi listens to analyze actions to show corresponding views. The
 * displayed views may change while results return. The animation will also run
 * if needed.
 * </p>
 */
class AnalyzingUi implements ResultHandler {
  static final String             TAG           = AnalyzingUi.class.getSimpleName();

  /**
   * What the analyzing bar shows: the product title, the analyzing text, then the result.
   */
  enum AnalyzeBarState {
    STATE_SHOWING_PRODUCT_TITLE,
    STATE_SHOWING_ANALYZING,
    STATE_SHOWING_RESULT
  }

  final Context                   context;
  /**
   * Bound to the main looper, so every posted step runs on the UI thread, where the views and the
   * toast are touched.
   */
  final Handler                   handler;
  private AnalyzeStateCallback    coreManager;
  boolean                         dismissScheduled = false;
  /**
   * A single shared instance lets scheduleDismiss cancel exactly the timeout that
   * scheduleAnalyzing posted; a new object per post could not be removed this way.
   */
  final UpdateRunnable            dismissRunnable  = new UpdateRunnable(this);

  AnalyzeBarState                 barState     = AnalyzeBarState.STATE_SHOWING_PRODUCT_TITLE;

  /**
   * Stays null until hide receives a bundle holding both result keys; showResult returns early
   * without animating while it is null.
   */
  AnalyzingUiState                result       = null;

  Toast toast;

  /**
   * holding inflated views.
   */
  View                            contentView;
  TextView                        titleView;
  TextView                        resultView;
  View                            barView;

  /**
   * The last bundle given to show or hide, which notifyState forwards along with the bar state.
   */
  private Bundle                    data         = null;

  AnalyzingUi(Context context) {
    this.context = context;
    this.handler = new Handler(this.context.getMainLooper());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @VisibleForTesting
  public final void show(Bundle data) {
    SymLogger.debug(TAG, "display is called with data: " + data);

    // shouldn't have been created.
    if (toast != null) {
      SymLogger.error(TAG, "view is already created. ignore this display call");
      return;
    }

    // Kept so that notifyState can forward the bundle that started this display.
    this.data = data;
    showToast();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void hide(Bundle data) {
    SymLogger.debug(TAG, "update is called with: " + data);

    // parse action data
    this.data = data;

    // checks if something new
    if (data.containsKey("analyze.result") && data.containsKey("url.reputation")) {
      // Both keys must be present; a bundle with only one leaves any earlier result in place,
      // though the bundle still replaces data.
      SymLogger.debug(TAG, "got a new analyze result");
      result = new AnalyzingUiState(this);
      result.analyzeResult = data.getBoolean("analyze.result");
      result.reputation = data.getInt("url.reputation");
    }

    // if dependencies satisfied, display result UI
    if (barState == AnalyzeBarState.STATE_SHOWING_ANALYZING) {
      // Before the bar reaches the analyzing text, the result is only stored in the field and no
      // animation runs from here.
      SymLogger.debug(TAG, "now, showing analyzing text. try to display result animation");
      showResult();
    }
  }

  final void setCoreManager(AnalyzeStateCallback coreManager) {
    this.coreManager = coreManager;
  }

  @SuppressLint("InflateParams")
  final void showToast() {
    SymLogger.debug(TAG, "starting creating toast");

    // assign currents
    this.dismissScheduled = false;
    // Resets flags left by any earlier display, so a new toast starts at the product title with no
    // dismiss pending.
    this.barState = AnalyzeBarState.STATE_SHOWING_PRODUCT_TITLE;

    // getting root view
    contentView = LayoutInflater.from(context).inflate(LinkGuardLayouts.analyzingBar, null);
    titleView = (TextView) contentView.findViewById(LinkGuardViewIds.analyzeBarTitle);
    resultView = (TextView) contentView.findViewById(LinkGuardViewIds.analyzeBarResult);
    barView = contentView.findViewById(LinkGuardViewIds.analyzeBar);

    // setting listeners
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new AnalyzingLayoutListener(this));

    toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
    // The y offset comes from a dimension resource; if it does not resolve, getDimensionSize gives
    // 0 and the toast sits at the bottom with no extra offset.
    toast.setGravity(Gravity.BOTTOM, 0, getDimensionSize(LinkGuardResIds.primaryResId));
    toast.setView(contentView);
    toast.show();

    SymLogger.debug(TAG, "creating finished and toast.show() called");
  }

  // Method for running the animation and setting the animation listener for completion
  void runAnimation(Animation animation, View view, Runnable runnable) {
    // Fails fast on null instead of skipping the step. The runnable goes to an
    // AnimationEndListener that is attached to the animation.
    if ((view == null) || (animation == null)) {
      throw new IllegalArgumentException("can not pass null view and animation.");
    }

    animation.setAnimationListener(new AnimationEndListener(this, runnable));
    view.startAnimation(animation);
  }

  // Method for displaying the view with the colored scroll animation
  final void showResult() {
    SymLogger.debug(TAG, "display result UI");

    // register data
    barState = AnalyzeBarState.STATE_SHOWING_RESULT;
    // The state becomes STATE_SHOWING_RESULT and is reported before the result check. So even with
    // no result, the bar counts as showing the result, and hide no longer calls showResult.
    notifyState();

    int backgroundColorId;
    int statusIcon;
    final int textId;
    if (result != null) {
      // Maps reputation to color, icon and text: 0 is error, 1 no reputation, 2 safe, 3 unsafe,
      // and 4 trusted with icon id 0. Any other value gets the neutral color, the no-reputation
      // icon and the error text. For example, reputation 3 gives the unsafe color, icon and text.
      switch (result.reputation) {
        case 0:
          backgroundColorId = LinkGuardColors.error;
          statusIcon = LinkGuardDrawables.errorIcon;
          textId = ResourceIds.resultError;
          SymLogger.debug(TAG, "result: error");
          break;
        case 1:
          backgroundColorId = LinkGuardColors.neutral;
          statusIcon = LinkGuardDrawables.noReputationIcon;
          textId = ResourceIds.resultNoReputation;
          SymLogger.debug(TAG, "result: no reputation");
          break;
        case 2:
          backgroundColorId = LinkGuardColors.safe;
          statusIcon = LinkGuardDrawables.safeIcon;
          textId = ResourceIds.resultSafe;
          SymLogger.debug(TAG, "result: safe");
          break;
        case 3:
          backgroundColorId = LinkGuardColors.unsafe;
          statusIcon = LinkGuardDrawables.unsafeIcon;
          textId = ResourceIds.resultUnsafe;
          SymLogger.debug(TAG, "result: unsafe");
          break;
        case 4:
          backgroundColorId = LinkGuardColors.neutral;
          statusIcon = 0;
          textId = ResourceIds.resultTrusted;
          SymLogger.debug(TAG, "result: trusted");
          break;
        default:
          backgroundColorId = LinkGuardColors.neutral;
          statusIcon = LinkGuardDrawables.noReputationIcon;
          textId = ResourceIds.resultError;
          SymLogger.debug(TAG, "result: unclassified result");
          break;
      }
    } else {
      // Nothing, just keep showing until dismissed by OS
      SymLogger.debug(TAG, "no result. just keep showing until dismissed by OS");
      return;
    }

    // hide result until the swiping animation is done
    resultView.setVisibility(View.INVISIBLE);

    SymLogger.debug(TAG, "start showing swiping animation");
    // The color id chosen above is resolved to a color int here. The result swipe takes 200 ms,
    // shorter than the 300 ms analyzing swipe.
    final int backgroundColor = ContextCompat.getColor(context, backgroundColorId);
    final int animationDuration = 200;

    // on ending animation, try dismiss UI
    showColorSwipe(backgroundColor, animationDuration,
        new ShowResultRunnable(this, textId, backgroundColorId, statusIcon));
  }

  private void showColorSwipe(int color, int animationDuration, Runnable runnable) {
    // Background swipe color, starting from the layout's start side
    float flip = isLayoutRtl() ? 1.0f : 0.0f;

    // Scales x from 0 to full width while y stays at 1, pivoting on the x fraction flip and the
    // bottom edge. Flip 0 grows the bar from the left in left-to-right layouts, and flip 1 grows
    // it from the right in RTL.
    ScaleAnimation expand;
    expand =
        new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, flip,
            Animation.RELATIVE_TO_SELF, 1.0f);
    expand.setDuration(animationDuration);
    expand.setInterpolator(new AccelerateInterpolator());
    expand.setFillAfter(false);

    // The color is set before the animation starts, so the scaling bar itself forms the swipe.
    // With fill-after off, the view drops the transform when done, by which point it has reached
    // full size.
    barView.setBackgroundColor(color);
    runAnimation(expand, barView, runnable);
  }

  /**
   * Returns 0 instead of throwing when the id does not resolve, so a missing resource only removes
   * the offset.
   */
  int getDimensionSize(int dimensionId) {
    try {
      return context.getResources().getDimensionPixelSize(dimensionId);
    } catch (Resources.NotFoundException e) {
      return 0;
    }
  }

  /**
   * Checks if layout direction is Right-to-Left
   *
   * @return true if layout direction is RTL, else false
   */
  final boolean isLayoutRtl() {
    // Reads the direction of contentView, so it only gives a meaningful answer after showToast has
    // inflated that view.
    return ViewCompat.LAYOUT_DIRECTION_RTL == ViewCompat.getLayoutDirection(contentView);
  }

  final void notifyState() {
    // Until setCoreManager supplies a callback, state changes are not reported anywhere.
    if (coreManager != null) {
      coreManager.restoreState(barState, data);
    }
  }

  // Starts the display timeout and shows the analyzing bar shortly afterwards
  final void scheduleAnalyzing() {
    // Marks a dismiss as pending, then posts the shared 3500 ms timeout and a
    // ShiftNameLeftRunnable at 600 ms.
    dismissScheduled = true;
    handler.postDelayed(dismissRunnable, 3500L);
    handler.postDelayed(new ShiftNameLeftRunnable(this), 600L);
  }

  final void showAnalyzing() {
    SymLogger.debug(TAG, "display analyzing link UI");
    int colorId = LinkGuardColors.analyzing;
    SymLogger.debug(TAG, "start showing blue swiping animation");
    // Runs a 300 ms swipe in the analyzing color and hands the color id to ShowAnalyzingRunnable,
    // which is passed on as the runnable for the end of the animation.
    showColorSwipe(ContextCompat.getColor(context, colorId), 300,
        new ShowAnalyzingRunnable(this, colorId));
  }

  // Replaces the display timeout with a dismiss one second later
  final void scheduleDismiss() {
    SymLogger.debug(TAG, "dismiss scheduled after 1000ms");
    // Removing the shared timeout first leaves only the one-second dismiss. For example, if this
    // runs 2000 ms after scheduleAnalyzing, the toast goes at 3000 ms instead of 3500 ms; the 600
    // ms step is not cancelled.
    handler.removeCallbacks(dismissRunnable);
    handler.postDelayed(new DismissToastRunnable(this), 1000L);
  }
}
