package common.websecurity.provider

import android.content.Context

/** Creates the web security provider. Written from ShastaProviderFactory, which implements it. */
interface ProviderFactory {
    fun create(context: Context): Provider
}
