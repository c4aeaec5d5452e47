package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * Style resource ids of the anti-theft dialogs.
 */
final class AntiTheftStyles {
    static final int dialog_theme = R.style.AntiTheftDialogTheme;

    private AntiTheftStyles() {
    }
}
