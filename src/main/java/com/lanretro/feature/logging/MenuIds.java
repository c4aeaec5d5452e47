package com.lanretro.feature.logging;

/**
 * Menu resource ids used by this feature.
 */
public final class MenuIds
{
  /**
   * Error report menu.
   */
  public static final int MENU_ERROR_REPORT = 2131623939;
}
