package app.nag.binding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The device's binding to the account through SERS (the entitlement service). Written from its
 * caller (com.pritario.nagclient.NagRepository): the SERS client that binds a device
 * (com.pritario.oxygenclient, out of the build; com.lanretro.mts, which nothing starts) is not run, so the
 * device is not bound.
 */
class DeviceBinding {

    class StatusRepository private constructor() {

        /** Whether the device is bound. */
        val status: LiveData<Boolean?> = MutableLiveData(false)

        companion object {
            private val instance = StatusRepository()

            @JvmStatic
            fun getInstance(): StatusRepository = instance
        }
    }
}
