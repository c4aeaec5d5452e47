/*
 * Base for every dashboard button and menu entry. Subclasses supply a title string resource, an
 * icon drawable resource and execute. Callers go through perform, which logs first and then runs
 * execute.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.lanretro.mynorton.MyNortonLog;

abstract class DashboardFeatureAction {
  final DashboardActionFactory factory;

  /**
   * Subclasses return 0 when they have no title; buttons do this, menu entries return a string id.
   */
  @StringRes
  abstract int getTitleRes();

  @DrawableRes
  abstract int getIconRes();

  abstract void execute(View view);

  DashboardFeatureAction(DashboardActionFactory dashboardActionFactory) {
    this.factory = dashboardActionFactory;
  }

  /**
   * Final, so the shared log line always comes before each subclass's execute.
   */
  final void perform(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Ping on: ");
    execute(view);
  }
}
