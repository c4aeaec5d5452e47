package common.websecurity.context

import android.content.Context

/**
 * The application context the web security library works in, set at the app's start by
 * com.pritario.websecurityprovider.WebSecurityInitializer. Written from that caller.
 */
object WebSecurityContext {
    @JvmStatic
    var context: Context? = null
}
