/*
 * Drawable ids for the send icon in its enabled and disabled states.
 */
package com.lanretro.feature.logging;

public final class DrawableIds
{
  public static final int ICON_ENABLED = 2131231177;
  public static final int ICON_DISABLED = 2131231178;
}
