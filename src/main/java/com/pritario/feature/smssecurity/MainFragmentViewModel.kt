/*
 * Holds the main screen's display state: nullable text fields, three required values, the
 * feature's message list and a UI state that starts as null.
 */
package com.pritario.feature.smssecurity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pritario.feature.smssecurity.smsmanager.SmsMessage
import com.pritario.feature.smssecurity.utils.RefreshableLiveData
import kotlin.properties.Delegates

class MainFragmentViewModel(val smsSecurityFeature: SmsSecurityFeature): ViewModel() {

    var title: String? = null
    var subtitle: String? = null
    var actionText: String? = null
    var bannerText: CharSequence? = null
    var dateText: String? = null
    var dashboardTitle: String? = null
    var dashboardSubTitle: String? = null
    var featureTitle: String? = null
    var featureSubTitle: CharSequence? = null
    var actionButtonTitle: String? = null

    /**
     * Delegates.notNull makes reading any of these three before its first assignment throw
     * IllegalStateException, so the screen must set them before use.
     */
    var topBannerColor: Int by Delegates.notNull()
    var showAdditionalPermissionSection: Boolean by Delegates.notNull()
    var actionButtonVisibility: Int by Delegates.notNull()

    /**
     * Refers to the object that allMessages returned when this view model was built.
     */
    val messages: RefreshableLiveData<List<SmsMessage>> = smsSecurityFeature.allMessages
    val uiState: MutableLiveData<UIState?> = MutableLiveData(null)

    enum class UIState {
        NOT_SETUP,
        NO_RISKS_FOUND,
        RISKS_FOUND
    }
}
