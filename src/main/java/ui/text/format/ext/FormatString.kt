package ui.text.format.ext

import android.content.Context
import androidx.annotation.StringRes

/** The string resource [resId] formatted with [args]. Written from the VPN screens' calls. */
fun Context.formatString(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)
