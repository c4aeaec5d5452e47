package shared.core.classifier.device

import android.content.Context

/** The device's identity for a classifier's rollout bucket. Written from BaseClassifier. */
interface DeviceInfoProvider {
    fun getDeviceId(context: Context): String
}
