package app.shared.identity.data

import androidx.lifecycle.MediatorLiveData
import com.evtevo.authenticator.account.AccountManager
import com.pritario.feature.n360_identity.ItpsFeature

/**
 * The identity feature's data while it is entitled: whether the account is signed in (the account
 * manager), the dark web monitoring section of the account dashboard (enrolled, alerts, a pending
 * upgrade) and whether the managed settings enable every ITPS feature. Written from its caller
 * (ItpsFeature.itpsDataSet). It emits once the dashboard section is read, so that its first value
 * (which the identity dashboard acts on) holds the enrolment.
 */
class EntitlementDataBlock(feature: ItpsFeature) : MediatorLiveData<ItpsFeature.ItpsData>() {

    private var data = ItpsFeature.ItpsData()
    private var sectionRead = false

    init {
        addSource(AccountManager.getInstance().accountLiveData) { account ->
            update(data.copy(signedIn = account != null))
        }
        addSource(feature.getDwmSectionData(false)) { section ->
            sectionRead = true
            update(data.copy(enrolled = section.enrolled, alertCount = section.alertCount,
                upgrading = !section.pendingUpdate?.updateState.isNullOrEmpty()))
        }
        addSource(feature.itpsEnabled) { enabled ->
            update(data.copy(itpsEnabled = enabled))
        }
    }

    private fun update(newData: ItpsFeature.ItpsData) {
        data = newData
        if (sectionRead) {
            value = newData
        }
    }
}
