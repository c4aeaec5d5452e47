package com.lanretro.resources;

import com.reliancejio.mobilesecurity.R;

/**
 * Drawable ids of the app's screens.
 */
public final class ResDrawable {
    public static final int general_button_state_change = R.drawable.general_button_state_change;
}
