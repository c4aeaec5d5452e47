package com.lanretro.feature.linkguard.internal.core;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * LinkInterceptorController is a control interface to LinkInterceptorActivity.
 *
 * It encapsulates android specific functions to LinkInterceptorActivity from app context.
 */
final class LinkInterceptorController {
  private final Context context;

  LinkInterceptorController(@NonNull Context context) {
    this.context = context;
  }

  /**
   * These only forward to the activity's static component toggles using the stored context.
   */
  final void enable() {
    LinkInterceptorActivity.enableComponent(context);
  }

  final void disable() {
    LinkInterceptorActivity.disableComponent(context);
  }

  final boolean isEnabled() {
    return LinkInterceptorActivity.isComponentEnabled(context);
  }
}
