package common.helpers

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.pritario.analytics.Analytics
import common.util.lifecycle.ext.awaitValue

/**
 * Written from its callers (com.pritario.n360.ProductInstanceHelper and
 * ProtectionReportSetupReportLog, the VPN's screens): waiting for a LiveData's value, sending an
 * analytics event and whether a fragment can still show an answer.
 */
object FragmentStateHelper {

    /** Sends [name] as an analytics event with the given hashtags (the VPN's notification actions). */
    @JvmStatic
    fun trackEvent(context: Context?, hashtags: String, name: String) {
        Analytics.instance.trackEvent(name, mapOf("hashtags" to hashtags))
    }

    /** Sends [name] as an analytics event with no parameters. */
    fun trackEvent(analytics: Analytics, name: String) {
        analytics.trackEvent(name)
    }

    /** The first value [liveData] gives once observed (its current one when it has one). */
    suspend fun <T> awaitValue(liveData: LiveData<T>): T = liveData.awaitValue()

    /**
     * Leaves the Wi-Fi network from the VPN's error dialogs: opens the system's Wi-Fi settings and
     * closes the dialog.
     */
    @JvmStatic
    fun leaveNetwork(dialog: DialogFragment) {
        dialog.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        dialog.dismiss()
    }

    /** True when [fragment] is no longer on screen to show an answer: not added, removed or without its view. */
    @JvmStatic
    fun isFragmentInactive(fragment: Fragment): Boolean =
        !fragment.isAdded || fragment.isRemoving || fragment.view == null
}
