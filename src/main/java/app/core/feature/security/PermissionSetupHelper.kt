package app.core.feature.security

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity
import shared.feature.security.common.AdvisorGpConfig

/**
 * The real-time scan's permission setup from app security's main screen: the permissions it needs,
 * the rationale screen that asks for them, and whether that screen still shows on first use.
 */
class PermissionSetupHelper {

    val permissions: Array<String> = AdvisorGpConfig().permissions

    /**
     * Opens the rationale screen for the permissions; its result comes back to the fragment under
     * the request code. The return action and first-run flag go with the request.
     */
    fun startPermissionFlow(fragment: Fragment, firstRun: Boolean, returnActionId: Int, requestCode: Int) {
        val intent = Intent(fragment.requireContext(), PermissionRationaleActivity::class.java)
            .putExtra("pa_permissions", permissions)
            .putExtra("pa_first_run", firstRun)
            .putExtra("pa_nav_return_action_id", returnActionId)
            .putExtra("pa_nav_return_permission_asked_for_id", requestCode)
        fragment.startActivityForResult(intent, requestCode)
    }

    fun setShowRationale(context: Context, show: Boolean) {
        context.applicationContext.getSharedPreferences("app_security_permission_pref", Context.MODE_PRIVATE)
            .edit().putBoolean("should_show_rationale", show).apply()
    }
}
