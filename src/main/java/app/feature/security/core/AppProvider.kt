package app.feature.security.core

import android.content.Context
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature

/**
 * What app security needs of the app it runs in.
 */
class AppProvider {

    /** The app a context belongs to: its deep links' scheme. */
    class AppInfo(private val app: App) {
        val scheme: String
            get() = app.deepLinkScheme
    }

    fun from(context: Context) = AppInfo(context.applicationContext as App)

    /** App security's feature ("app_security"), or null when the app has none. */
    fun getFeature(context: Context): Feature? = (context.applicationContext as App).feature("app_security")

    companion object {
        @JvmField
        val instance = AppProvider()
    }
}
