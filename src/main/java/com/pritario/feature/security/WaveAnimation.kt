package com.pritario.feature.security

import com.reliancejio.mobilesecurity.R
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

/**
 * Different colors for Animation.
 * All the color background colors and animation styles are
 * configured here.
 */
enum class WaveAnimation {
    /**
     * BLUE reuses the green wave animation with its own blue gradient.
     */
    BLUE(R.drawable.naw_blue_gradient, R.raw.naw_green_wave_json),

    ORANGE(R.drawable.naw_orange_gradient, R.raw.naw_orange_wave_json),

    RED(R.drawable.naw_red_gradient, R.raw.naw_red_wave_json),

    GREEN(R.drawable.naw_green_gradient, R.raw.naw_green_wave_json);

    /**
     * Gradient background drawable resource id.
     */
    val drawable: Int
    /**
     * Raw resource id of the JSON wave animation.
     */
    val animRaw: Int

    /**
     * Constructor for Animation enumerator.
     *
     * @param drawable gradient background drawable.
     * @param animRaw is the wave animation as RAW Json Animation.
     */
    constructor(@DrawableRes drawable: Int, @RawRes animRaw: Int) {
        this.drawable = drawable
        this.animRaw = animRaw
    }
}
