package com.pritario.feature.appupdate

import android.content.Context
import com.pritario.analytics.firebaseremoteconfig.FirebaseRemoteConfigFetcher
import java.util.Observable
import java.util.Observer

/**
 * Reads the app update's remote config values when they are activated and tells its listener to
 * check for updates again.
 */
class RemoteConfigEventObserver(
    private val context: Context,
    private val appUpdateController: AppUpdateController
) : Observer {

    interface Listener {
        fun onUpdate()
    }

    private var listener: Listener? = null

    fun onListenerAttached(listener: Listener) {
        this.listener = listener
    }

    override fun update(observable: Observable?, event: Any?) {
        if (event != FirebaseRemoteConfigFetcher.RemoteConfigEvent.ACTIVATED) {
            return
        }
        val fetcher = observable as FirebaseRemoteConfigFetcher
        appUpdateController.deprecatedVersionCode = fetcher.getLong(DEPRECATED_VERSION_KEY)
        listener?.onUpdate()
    }

    companion object {
        const val DEPRECATED_VERSION_KEY = "app_update_deprecated_version_code"
    }
}
