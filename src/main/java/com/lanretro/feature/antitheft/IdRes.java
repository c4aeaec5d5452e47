package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * View ids of the older entry tile and sign-in screen.
 */
final class IdRes {
    static final int anti_theft_status = R.id.anti_theft_status;
    static final int antitheft_logo = R.id.antitheft_logo;
    static final int anti_theft_sign_in_button = R.id.anti_theft_sign_in_button;

    private IdRes() {
    }
}
