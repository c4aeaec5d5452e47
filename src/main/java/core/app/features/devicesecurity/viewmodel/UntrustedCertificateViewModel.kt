package core.app.features.devicesecurity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import core.app.features.devicesecurity.model.UntrustedCertificateInfo

/** The untrusted certificates the screen lists. */
class UntrustedCertificateViewModel : ViewModel() {
    val untrustedCertificateSet = MutableLiveData<Set<UntrustedCertificateInfo>>()
}
