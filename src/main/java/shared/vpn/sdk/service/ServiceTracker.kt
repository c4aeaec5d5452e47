package shared.vpn.sdk.service

import android.app.Service

/** Keeps the running instance of a VPN service class, while it runs. Written from its callers. */
class ServiceTracker(val serviceClass: Class<out Service>) {
    @Volatile
    var service: Service? = null
        private set

    fun attach(service: Service) {
        this.service = service
    }

    fun detach() {
        service = null
    }
}
