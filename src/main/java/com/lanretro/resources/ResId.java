package com.lanretro.resources;

import com.reliancejio.mobilesecurity.R;

/**
 * View ids of the app's screens.
 */
public final class ResId {
    public static final int liveupdate_progressBar = R.id.liveupdate_progressBar;
    public static final int liveupdate_text = R.id.liveupdate_text;
    public static final int liveupdate_button_view = R.id.liveupdate_button_view;
    public static final int downloading_liveupdate_text = R.id.downloading_liveupdate_text;
    public static final int liveupdate_stop_button = R.id.liveupdate_stop_button;
    public static final int liveupdate_hide_button = R.id.liveupdate_hide_button;
}
