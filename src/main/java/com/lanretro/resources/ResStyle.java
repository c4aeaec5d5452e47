package com.lanretro.resources;

import com.reliancejio.mobilesecurity.R;

/**
 * Style ids of the app's screens.
 */
public final class ResStyle {
    public static final int G4AppCompatAlertDialogStyle = R.style.G4AppCompatAlertDialogStyle;
}
