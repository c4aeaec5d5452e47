package com.lanretro.feature.linkguard.internal.ui;

/**
 * AnalyzeBarState defines the mutually exclusive states of the analyzing process,
 * leading to different behavior for different analyzing stages:
 * - STATE_SHOWING_PRODUCT_TITLE: product title is showing.
 * - STATE_SHOWING_ANALYZING: analyzing icon or text showing.
 * - STATE_SHOWING_RESULT: analyzing process done and result showing.
 */
enum AnalyzeBarState {
  /**
   * The UI moves forward in declaration order; showToast resets to the first state.
   */
  STATE_SHOWING_PRODUCT_TITLE, STATE_SHOWING_ANALYZING, STATE_SHOWING_RESULT;
}
