package com.pritario.permission

import android.app.Activity
import android.content.Context
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils as SdkPermissionUtils

/**
 * Runtime permission helpers for program B's features, an instance so that a feature can be given
 * another one; the checks are the security SDK's.
 */
open class PermissionUtils {

    open fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        SdkPermissionUtils.hasAllPermissions(context, permissions)

    open fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean =
        SdkPermissionUtils.shouldShowRationale(activity, permissions)

    open fun openAppSettings(activity: Activity): Boolean = SdkPermissionUtils.openAppSettings(activity)

    /** Opens the system screen where the user lets the app draw over other apps. */
    open fun requestDrawOverlayPermission(context: Context): Boolean = SdkPermissionUtils.openOverlaySettings(context)
}
