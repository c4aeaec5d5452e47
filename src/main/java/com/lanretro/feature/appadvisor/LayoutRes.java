package com.lanretro.feature.appadvisor;

/**
 * The app advisor's layout resource ids, by the names its classes use.
 */
final class LayoutRes {
    static final int mapFragment = R.layout.app_advisor_layout_res_f;
    static final int FOOTNOTE_ODL_2018_7 = R.layout.footnote_odl_2018_7;
    static final int FRAGMENT_UNUSUAL_BEHAVIOR_CARD = R.layout.fragment_unusual_behavior_card;
    static final int app_card_item = R.layout.app_card_item;
    static final int behavior_icon_item = R.layout.behavior_icon_item;
    static final int fragment_ads_displayed_card = R.layout.fragment_ads_displayed_card;
    static final int privacy_behavior_item = R.layout.privacy_behavior_item;
    static final int performanceCard = R.layout.app_advisor_layout_res_x;

    private LayoutRes() {
    }
}
