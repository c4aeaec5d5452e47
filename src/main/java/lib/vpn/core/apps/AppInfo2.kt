package lib.vpn.core.apps

import android.graphics.drawable.Drawable

/** An installed app as split tunnelling lists it: its label, icon and package. */
class AppInfo2(val label: String, val icon: Drawable, val packageName: String)
