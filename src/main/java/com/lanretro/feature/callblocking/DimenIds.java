package com.lanretro.feature.callblocking;

/**
 * Call blocking's dimension resource ids.
 */
public final class DimenIds {
    public static final int overlayHorizontalMarginId = R.dimen.call_blocking_overlay_horizontal_margin;
    public static final int overlayMaxWidthId = R.dimen.call_blocking_overlay_max_width;
    public static final int popup_horizontal_margin = R.dimen.cb_popup_horizontal_margin;
    public static final int toast_text_size = R.dimen.cb_toast_text_size;
}
