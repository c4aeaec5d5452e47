package com.pritario.feature.security

import android.view.View
import com.pritario.appsdk.FeatureState
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R

/** Whether the feature's status is still being refreshed (its snapshot's refreshing flag). */
val FeatureState.loading: Boolean
    get() = refreshing

/** A tile whose feature is still loading shows no status icon. */
fun TileSpec1.setLoading(loading: Boolean = true) {
    findViewById<View>(R.id.naw_tile_icon).visibility = if (loading) View.INVISIBLE else View.VISIBLE
}
