package app.core.permission

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import com.lanretro.mobilesecurity.service.AntiTheftDeviceAdminReceiver

/**
 * The device policy manager and the app's device admin component.
 */
class DeviceAdminUtil(context: Context) {

    val devicePolicyManager: DevicePolicyManager =
            context.applicationContext.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

    val adminComponent = ComponentName(context.applicationContext, AntiTheftDeviceAdminReceiver::class.java)
}
