package app.core.feature.security

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.core.permission.DeviceAdminUtil

/**
 * The ransomware snackbar's setup button: asks to make the app a device administrator, which
 * ransomware blocking needs; the main screen refreshes when the request comes back (request code 3)
 * and the snackbar is not offered again.
 */
class SnackbarSetupClickListener(
    private val fragment: Fragment,
    private val permissionSetupHelper: PermissionSetupHelper
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext().applicationContext
        context.getSharedPreferences("app_security_permission_pref", Context.MODE_PRIVATE).edit()
            .putBoolean("should_show_device_admin_permission", false).apply()
        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
            .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, DeviceAdminUtil(context).adminComponent)
        fragment.startActivityForResult(intent, 3)
    }
}
