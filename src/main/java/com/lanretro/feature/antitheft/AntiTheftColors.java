package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * Colour resource ids of the anti-theft main screen (AntiTheftMainFragment, LinkClickSpan).
 */
final class AntiTheftColors {
    static final int error = R.color.antitheft_main_error;
    static final int neutral = R.color.antitheft_main_neutral;
    static final int accent = R.color.antitheft_main_accent;
    static final int highlight = R.color.antitheft_main_highlight;
    static final int link_text_color = R.color.antitheft_main_link;

    private AntiTheftColors() {
    }
}
