/*
 * Rebuilds the side panel's feature list from uids plus extraUids. It drops entries whose
 * appFeatureID matches an already loaded feature and resolves the rest to feature data for the
 * current language and region. It then hides not-installed app entries that the store query
 * rejects, and passes what remains to updateFeatureList.
 */
package com.pritario.feature.morenorton

import app.core.util.helpers.FragmentStateHelper
import android.net.Uri
import com.pritario.appsdk.App
import com.pritario.morenorton.api.ActionInfo
import com.lanretro.symlog.Logger

internal suspend fun SidePanelViewModel.populateMoreNortonList() {
    Logger.d("SidePanelViewModel", "Update more norton feature list")
    // If any of these four values is null, the function returns without calling updateFeatureList,
    // so the existing list stays unchanged.
    val uids = this.uids ?: return
    val extraUids = this.extraUids ?: return
    val language = this.language ?: return
    val region = this.region ?: return

    val app = application as App
    val featureList = (uids + extraUids).filter { itm ->
        app.features.none { it.featureId == itm.appFeatureID }
    }.map { uid ->
        uid.getFeatureData(language, region)
    }.filter { feature ->
        with (feature.actionInfo) {
            when (FragmentStateHelper.getActionType(this, application)) {
                ActionInfo.Type.NOT_INSTALLED_APP -> {
                    val packageName = if (actionType == "app") {
                        Uri.parse(action.split(",")[0].trim()).getQueryParameter("id")
                    } else {
                        null
                    }
                    packageName?.let {
                        // A null result defaults to showing the tile.
                        appStoreManager.queryStore(packageName) ?: true
                    } ?: true
                }
                else -> true
            }
        }
    }
    updateFeatureList(featureList)
}
