/*
 * Layout ids for the error report screen and the logging settings view.
 */
package com.lanretro.feature.logging;

public final class LayoutIds
{
  /**
   * Error reporting activity layout.
   */
  public static final int LAYOUT_ERROR_REPORT = 2131558438;
  public static final int LAYOUT_SETTINGS = 2131558589;
}
