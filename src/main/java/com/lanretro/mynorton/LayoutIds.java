package com.lanretro.mynorton;

/**
 * Constants that expose package layout resource ids.
 */
public final class LayoutIds {
    public static final int featureListItem = R.layout.mynorton_feature_list_item;
    public static final int more_norton_item = R.layout.mynorton_more_norton_item;
}
