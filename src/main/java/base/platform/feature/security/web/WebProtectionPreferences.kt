package base.platform.feature.security.web

import android.content.Context
import android.content.SharedPreferences

/**
 * Web protection's settings (the user's on/off switch). Written from WebProtection, which reads
 * and writes its [sharedPreferences].
 */
class WebProtectionPreferences(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("web_protection_preferences", Context.MODE_PRIVATE)
}
