/*
 * bind is the only way to build one, as the constructor is private; it resolves five child views
 * under the given root by resource id.
 */
package com.pritario.widgets.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.reliancejio.mobilesecurity.R

/**
 * View binding for layout_naw_tile_spec1: the tile's child views, looked up once by id.
 */
class LayoutNawTileSpec1Binding private constructor(
    val root: View,
    val nawTileActionIcon: ImageView,
    val nawTileIcon: ImageView,
    val nawTileSubtitle: TextView,
    val nawTileTitle: TextView,
    val nawTileTitleIcon: ImageView
) {
    companion object {
        @JvmStatic
        fun bind(root: View): LayoutNawTileSpec1Binding = LayoutNawTileSpec1Binding(
            root,
            root.findViewById(R.id.naw_tile_action_icon),
            root.findViewById(R.id.naw_tile_icon),
            root.findViewById(R.id.naw_tile_subtitle),
            root.findViewById(R.id.naw_tile_title),
            root.findViewById(R.id.naw_tile_title_icon)
        )
    }
}
