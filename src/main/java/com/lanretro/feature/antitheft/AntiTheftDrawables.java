package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * Drawable resource ids of the anti-theft main screen (AntiTheftMainFragment): the status icons,
 * the row icons and the status background.
 */
final class AntiTheftDrawables {
    static final int boundIcon = R.drawable.antitheft_entry_bound;
    static final int warningIcon = R.drawable.antitheft_entry_warning;
    static final int unboundIcon = R.drawable.antitheft_entry_default;
    static final int backgroundNormal = R.drawable.antitheft_main_background_normal;
    static final int backgroundAlert = R.drawable.antitheft_main_background_alert;
    static final int rowIconDefault1 = R.drawable.antitheft_main_row1_default;
    static final int rowIconDefault2 = R.drawable.antitheft_main_row2_default;
    static final int rowIconDefault3 = R.drawable.antitheft_main_row3_default;
    static final int rowIconDefault4 = R.drawable.antitheft_main_row4_default;
    static final int rowIconDefault5 = R.drawable.antitheft_main_row5_default;
    static final int rowIconWarning1 = R.drawable.antitheft_main_row1_warning;
    static final int rowIconWarning2 = R.drawable.antitheft_main_row2_warning;
    static final int rowIconWarning4 = R.drawable.antitheft_main_row4_warning;
    static final int rowIconWarning5 = R.drawable.antitheft_main_row5_warning;

    private AntiTheftDrawables() {
    }
}
