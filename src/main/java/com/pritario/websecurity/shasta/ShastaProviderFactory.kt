/*
 * Implements ProviderFactory by building a ShastaProvider from the given Context and logging a
 * debug message each time one is made.
 */
package com.pritario.websecurity.shasta

import android.content.Context
import android.util.Log

import common.websecurity.shasta.impl.ShastaProvider
import common.websecurity.provider.Provider
import common.websecurity.provider.ProviderFactory

class ShastaProviderFactory : ProviderFactory {
    override fun create(context: Context): Provider {
        Log.d("ShastaProviderFactory", "ShastaProvider created")
        // A new provider is returned on every call; nothing is cached here.
        return ShastaProvider(context)
    }
}
