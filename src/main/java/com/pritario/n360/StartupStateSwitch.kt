package com.pritario.n360

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.pritario.appsdk.App

/**
 * Maps a startup state to the ids of the enabled product features, updated as the enabled
 * features change.
 */
class StartupStateSwitch(private val context: Context) : (App.StartupState) -> LiveData<List<String>> {
    override fun invoke(state: App.StartupState): LiveData<List<String>> {
        return Transformations.map((context.applicationContext as App).enabledFeatures) {
            AppFeatures.instance.enabledFeatureIds(context)
        }
    }
}
