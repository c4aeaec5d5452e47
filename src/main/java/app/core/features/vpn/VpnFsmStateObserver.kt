package app.core.features.vpn

import android.content.Context
import androidx.lifecycle.LiveData
import com.drariro.sdk.DrariRoState
import com.pritario.feature.vpn.VpnUtils

/** From its creation on, hands each state of the VPN's state machine on as the alert state. */
class VpnFsmStateObserver(context: Context, stateLiveData: LiveData<DrariRoState>) {
    init {
        stateLiveData.observeForever { VpnUtils.alertStateLiveData.value = it }
    }
}
