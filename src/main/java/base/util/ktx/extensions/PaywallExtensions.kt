package base.util.ktx.extensions

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.lanretro.nlt.CCActionParams
import com.lanretro.symlog.Logger
import com.pritario.analytics.firebaseremoteconfig.FirebaseRemoteConfigFetcher
import com.pritario.licenseprovider.paywall.ui.PaywallViewModel
import com.pritario.licenseprovider.paywall.ui.startCloudConnect

/*
 * Written from their caller, the fresh install paywall.
 */

/**
 * Sign-in from the paywall: the licence library's cloud connect flow shown to the user
 * (onboarding); the result comes back to this fragment under [requestCode].
 */
fun Fragment.launchSignIn(requestCode: Int, viewModel: PaywallViewModel, hashtags: String) {
    Logger.debug("Paywall", "sign in $hashtags")
    startCloudConnect(requestCode, CCActionParams.Onboard(loud = true))
}

/**
 * Gives [block] the colour that the remote configuration's [key] names ("#RRGGBB" or "#AARRGGBB");
 * an absent or unreadable value calls nothing.
 */
fun FirebaseRemoteConfigFetcher.useColorConfigInstance(key: String, block: (Int) -> Unit) {
    val value = getString(key)
    if (value.isBlank()) return
    val color = try {
        Color.parseColor(value)
    } catch (e: IllegalArgumentException) {
        Logger.warning("Paywall", "Bad colour for $key: $value")
        return
    }
    block(color)
}
