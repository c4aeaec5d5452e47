package com.lanretro.feature.appadvisor;

/**
 * The app advisor's dimension resource ids, by the names its classes use.
 */
final class DimenIds {
    static final int TOP_MARGIN = R.dimen.top_margin;
    static final int behavior_icon_spacing = R.dimen.behavior_icon_spacing;
    static final int card_list_divider_end = R.dimen.card_list_divider_end;
    static final int card_list_divider_start = R.dimen.card_list_divider_start;
    static final int card_margin = R.dimen.card_margin;
    static final int card_padding = R.dimen.card_padding;
    static final int card_width = R.dimen.card_width;

    private DimenIds() {
    }
}
