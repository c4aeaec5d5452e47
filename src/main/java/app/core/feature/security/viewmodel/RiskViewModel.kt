package app.core.feature.security.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.feature.security.risk.Risk
import app.core.feature.security.risk.RiskRepository
import com.pritario.appsdk.App
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.device_security.DeviceSecurityFeature

/**
 * Device security's screen state: the risks found and not ignored, the ignored ones, and whether
 * protection is off (the feature is not entitled), from the feature's risk repository.
 */
class RiskViewModel(application: Application) : AndroidViewModel(application), RiskRepository.Observer {

    private val feature = (application as App).features.firstOrNull { it.featureId == "device_security" }
            as DeviceSecurityFeature?

    val riskRepository: RiskRepository? = feature?.riskRepository

    private val _liveDataRisks = MutableLiveData<List<Risk>>()
    val liveDataRisks: LiveData<List<Risk>> = _liveDataRisks

    private val _liveDataIgnoredRisk = MutableLiveData<List<Risk>>()
    val liveDataIgnoredRisk: LiveData<List<Risk>> = _liveDataIgnoredRisk

    /** True while protection is off: the feature is not entitled. */
    val mpcStatusIsOn: Boolean
        get() = feature?.entitlement?.value != FeatureStatus.Entitlement.ENABLED

    /** Observes the repository again; it hands over the last loaded risks at once. */
    fun refresh() {
        riskRepository?.addObserver(this)
    }

    fun ignoreRisk(risk: Risk) {
        riskRepository?.setIgnored(risk, true)
    }

    fun unignoreRisk(risk: Risk) {
        riskRepository?.setIgnored(risk, false)
    }

    override fun onRisksLoaded(risks: List<Risk>) {
        val repository = riskRepository ?: return
        // with protection off no risk is shown
        val found = if (mpcStatusIsOn) emptyList() else risks.filter { it.status == 1 }
        _liveDataRisks.value = found.filter { !repository.isIgnored(it) }
        _liveDataIgnoredRisk.value = found.filter { repository.isIgnored(it) }
    }

    override fun onCleared() {
        riskRepository?.removeObserver(this)
    }
}
