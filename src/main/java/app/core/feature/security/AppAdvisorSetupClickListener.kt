package app.core.feature.security

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity
import shared.feature.security.common.AdvisorGpConfig

/**
 * The app advisor card's tap while it still needs setup: asks for the permissions its scans need;
 * the main screen refreshes when the request comes back (request code 3).
 */
class AppAdvisorSetupClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.requireContext(), PermissionRationaleActivity::class.java)
            .putExtra("pa_permissions", AdvisorGpConfig().permissions)
        fragment.startActivityForResult(intent, 3)
    }
}
