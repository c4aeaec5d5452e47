package core.common.analytics.attribution

import android.content.Context
import com.lanretro.propertymanager.PropertyManager

/**
 * Written from its caller: the attribution SDK's keys. The AppsFlyer SDK is not served,
 * so there is no AppsFlyer id; the developer key is the property `appsflyer.dev_key` (absent: "").
 */
class AppsFlyerKeys {
    fun devKey(): String = PropertyManager.getProperties()?.getProperty("appsflyer.dev_key") ?: ""

    fun appsFlyerId(context: Context): String = ""
}
