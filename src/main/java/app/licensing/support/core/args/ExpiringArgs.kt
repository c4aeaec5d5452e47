package app.licensing.support.core.args

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import com.pritario.feature.licensing.RenewalMethod
import com.pritario.licenseprovider.paywall.ui.ExpiringFragment

/**
 * Written from its caller: the expiring screen's arguments: whether it runs its action
 * at once without showing itself ([auto]) and the action, "renew" or "restore".
 */
class ExpiringArgs(val auto: Boolean, val action: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpiringArgs =
            ExpiringArgs(bundle.getBoolean("auto"), bundle.getString("action") ?: "")
    }
}

/**
 * Written from its caller: the expiring screen offers to renew or restore while the
 * licence needs it; once its renewal method is none (renewed or restored), the screen closes.
 */
class RenewalMethodObserver(private val fragment: ExpiringFragment) : Observer<RenewalMethod> {
    override fun onChanged(value: RenewalMethod) {
        if (value == RenewalMethod.NONE) {
            fragment.findNavController().popBackStack()
        }
    }
}
