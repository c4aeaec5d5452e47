package com.lanretro.feature.safesearch;

/**
 * Constants that expose package drawable resource ids.
 */
public final class SafeSearchDrawables {
    public static final int ic_back_button = R.drawable.ic_back_button;
    public static final int ic_clear_text = R.drawable.ic_clear_text;
    public static final int ic_close_btn = R.drawable.ic_close_btn;
    public static final int promo_page_selected = R.drawable.promo_page_selected;
    public static final int promo_page_unselected = R.drawable.promo_page_unselected;
}
