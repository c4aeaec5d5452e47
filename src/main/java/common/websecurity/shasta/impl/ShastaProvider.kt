package common.websecurity.shasta.impl

import android.content.Context
import common.websecurity.provider.Provider

/**
 * The Shasta web security provider, created for a context. Written from its caller
 * (ShastaProviderFactory), which only creates it; it keeps the application context.
 */
class ShastaProvider(context: Context) : Provider {
    val context: Context = context.applicationContext
}
