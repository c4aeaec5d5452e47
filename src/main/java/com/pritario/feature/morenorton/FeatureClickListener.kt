package com.pritario.feature.morenorton

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.core.util.helpers.FragmentStateHelper
import com.lanretro.symlog.Logger
import com.pritario.morenorton.api.ActionInfo

/**
 * A tile's tap (SidePanelFragment): an installed app is opened, an app that is not installed
 * opens its store page, a page opens in the browser and a phone number in the dialer.
 */
class FeatureClickListener(
    private val adapter: SidePanelFragment.FeatureAdapter,
    private val featureData: FeatureData
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        val actionInfo = featureData.actionInfo
        val target = actionInfo.action.split(",")[0].trim()
        val intent = when (FragmentStateHelper.getActionType(actionInfo, context)) {
            ActionInfo.Type.INSTALLED_APP -> Uri.parse(target).getQueryParameter("id")?.let {
                context.packageManager.getLaunchIntentForPackage(it)
            }
            ActionInfo.Type.NOT_INSTALLED_APP, ActionInfo.Type.URL -> Intent(Intent.ACTION_VIEW, Uri.parse(target))
            ActionInfo.Type.PHONE -> Intent(Intent.ACTION_DIAL, Uri.parse(target))
            else -> null
        } ?: return
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Logger.w("SidePanelFragment", "No activity for ${featureData.uid}")
        }
    }
}
