/*
 * Wraps the setup check in a new LiveData: REQUIRED when setup is still needed, DONE otherwise.
 * The value is computed once per call and never updated.
 */
package com.pritario.feature.appsecurity

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pritario.appsdk.FeatureStatus
import shared.app.feature.appsecurity.PackageUtils

class SetupLambda(private val context: Context) : () -> MutableLiveData<FeatureStatus.Setup> {
    override fun invoke(): MutableLiveData<FeatureStatus.Setup> {
        return MutableLiveData<FeatureStatus.Setup>().also { liveSetup ->
            liveSetup.value = if (PackageUtils.isSetupRequired(context)) {
                FeatureStatus.Setup.REQUIRED
            } else {
                FeatureStatus.Setup.DONE
            }
        }
    }
}
