package com.pritario.feature.vpn

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.reliancejio.mobilesecurity.R

/**
 * The flag shown for a region: the auto region's icon (in colour when selected), a country's
 * drawable "flag_<code>" when the app has one, else none.
 */
class FlagProvider {
    fun getFlag(context: Context, countryCode: String, isSelected: Boolean): Drawable? {
        if (countryCode.equals(context.getString(R.string.vpn_auto_select_country_code), ignoreCase = true)) {
            return ContextCompat.getDrawable(context, if (isSelected) R.drawable.ic_auto_color else R.drawable.ic_sync)
        }
        val id = context.resources.getIdentifier("flag_" + countryCode.lowercase(), "drawable", context.packageName)
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }
}
