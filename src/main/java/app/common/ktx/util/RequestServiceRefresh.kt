package app.common.ktx.util

import android.content.Intent
import androidx.fragment.app.Fragment
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity

/**
 * Asks licensing to run a Cloud Connect action (here the service refresh) for [fragment]; the
 * answer comes back to its onActivityResult under [requestCode]. Written from VpnMainFragment's
 * call, as the paywall starts its Cloud Connect actions.
 */
fun requestServiceRefresh(fragment: Fragment, params: CCActionParams, requestCode: Int) {
    val intent = Intent(fragment.requireContext(), CloudConnectActivity::class.java)
    intent.setExtrasClassLoader(params.javaClass.classLoader)
    intent.putExtra("cc.parameters", params)
    fragment.startActivityForResult(intent, requestCode)
}
