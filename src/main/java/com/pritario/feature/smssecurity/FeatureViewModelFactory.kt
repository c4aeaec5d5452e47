package com.pritario.feature.smssecurity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the feature screen's [MainFragmentViewModel] on the registered [SmsSecurityFeature].
 */
class FeatureViewModelFactory(private val feature: SmsSecurityFeature) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MainFragmentViewModel(feature) as T
}
