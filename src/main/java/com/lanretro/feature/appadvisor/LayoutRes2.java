package com.lanretro.feature.appadvisor;

/**
 * The app advisor's layout resource ids, by the names its classes use.
 */
final class LayoutRes2 {
    static final int privacyAppItem = R.layout.app_advisor_layout_res2_h;
    static final int appCardItem = R.layout.app_card_item;
    static final int app_results_fragment = R.layout.app_results_fragment;
    static final int app_search_result_fragment = R.layout.app_search_result_fragment;

    private LayoutRes2() {
    }
}
