package com.lanretro.feature.flu;

/**
 * Layout resource ids used by the app update.
 */
final class FluLayouts
{
    static final int unknownSourcesDialog = R.layout.flu_unknown_sources_dialog;
    static final int fluPopup = R.layout.flu_popup;
    static final int liveUpdateProgress = R.layout.flu_live_update_progress;
    static final int liveUpdateSetting = R.layout.flu_live_update_setting;
    static final int liveUpdateHelp = R.layout.fragment_help_ui_liveupdate;
}
