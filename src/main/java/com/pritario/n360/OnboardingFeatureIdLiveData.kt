/*
 * Starting from index b, finds the first onboarding feature whose setup status is REQUIRED and
 * exposes its featureId as LiveData. Features without setup LiveData are skipped, and switchMap
 * chains each later lookup so the result follows status changes.
 */
package com.pritario.n360

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus

class OnboardingFeatureIdLiveData(private val onboardingFeatures: List<Feature>): (Int) -> LiveData<String?> {
    override fun invoke(b: Int): LiveData<String?> {
        return if(b < onboardingFeatures.size) {
            if(onboardingFeatures[b].setup == null) {
                invoke(b+1)
            } else {
                Transformations.switchMap(onboardingFeatures[b].setup!!) {
                    "Setup status: ${onboardingFeatures[b].featureId} - $it"
                    if (it == FeatureStatus.Setup.REQUIRED) {
                        MutableLiveData(onboardingFeatures[b].featureId)
                    } else {
                        invoke(b+1)
                    }
                }
            }
        } else {
            // Past the end of the list no feature needs setup, so the value is null.
            MutableLiveData(null)
        }
    }
}
