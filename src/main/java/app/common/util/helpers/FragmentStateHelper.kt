package app.common.util.helpers

import android.content.Intent
import androidx.fragment.app.Fragment
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity
import com.pritario.appsdk.App
import com.pritario.feature.n360_identity.ItpsFeature

/**
 * The identity dashboard's helpers (ItpsDashboardFragment), written from its callers: the app's
 * ITPS feature, and the licence library's cloud connect flow (its action in the extra the flow's
 * reads, cc.parameters) started for a result.
 */
object FragmentStateHelper {
    fun getItpsFeature(app: App): ItpsFeature? =
        app.features.firstOrNull { it is ItpsFeature } as ItpsFeature?

    @Suppress("DEPRECATION")
    fun startForResult(fragment: Fragment, params: CCActionParams, requestCode: Int) {
        fragment.startActivityForResult(
            Intent(fragment.requireContext(), CloudConnectActivity::class.java)
                .putExtra("cc.parameters", params),
            requestCode
        )
    }
}
