package app.core.util.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import com.pritario.morenorton.api.ActionInfo

/**
 * The more-products panel's helper (PopulateMoreNortonList, FeatureClickListener), written from
 * its callers: what kind of action a tile has. An app action names its package in the "id"
 * parameter of its first entry; it is installed when the package manager knows the package.
 */
object FragmentStateHelper {
    fun getActionType(actionInfo: ActionInfo, context: Context): ActionInfo.Type =
        when (actionInfo.actionType) {
            "app" -> {
                val packageName = Uri.parse(actionInfo.action.split(",")[0].trim()).getQueryParameter("id")
                when {
                    packageName == null -> ActionInfo.Type.UNKNOWN
                    isInstalled(context, packageName) -> ActionInfo.Type.INSTALLED_APP
                    else -> ActionInfo.Type.NOT_INSTALLED_APP
                }
            }
            "url" -> ActionInfo.Type.URL
            "phone" -> ActionInfo.Type.PHONE
            else -> ActionInfo.Type.UNKNOWN
        }

    @Suppress("DEPRECATION")
    private fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
