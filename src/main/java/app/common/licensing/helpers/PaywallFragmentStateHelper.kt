package app.common.licensing.helpers

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity
import com.pritario.appsdk.App
import com.pritario.feature.licensing.LicensingFeature
import com.pritario.licenseprovider.paywall.ui.PaywallViewModel

/**
 * Written from its caller, the failure paywall: the licensing feature the app
 * registered, a page opened in the browser, and the upgrade through the licence library's cloud
 * connect flow, whose result comes back to the fragment under the request code.
 */
object PaywallFragmentStateHelper {

    fun getLicensingFeature(app: App): LicensingFeature =
        app.features.first { it.featureId == "licensing" } as LicensingFeature

    fun openUrl(fragment: Fragment, hashTags: String?, url: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun startUpgrade(
        fragment: Fragment,
        hashTags: String?,
        requestCode: Int,
        accessToken: String?,
        viewModel: PaywallViewModel
    ) {
        val intent = Intent(fragment.requireContext(), CloudConnectActivity::class.java)
            .putExtra("cc.parameters", CCActionParams.Upgrade(accessToken ?: ""))
        fragment.startActivityForResult(intent, requestCode)
    }
}
