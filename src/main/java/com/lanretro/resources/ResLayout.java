package com.lanretro.resources;

import com.reliancejio.mobilesecurity.R;

/**
 * Layout ids of the app's screens.
 */
public final class ResLayout {
    public static final int liveupdate_progress_dialog = R.layout.liveupdate_progress_dialog;
}
