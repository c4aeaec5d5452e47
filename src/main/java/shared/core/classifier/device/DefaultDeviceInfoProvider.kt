package shared.core.classifier.device

import android.content.Context
import com.lanretro.android.deviceid.DeviceUuid

/** The device id is the machine identifier the app's start initializes (DeviceUuid). */
class DefaultDeviceInfoProvider : DeviceInfoProvider {
    override fun getDeviceId(context: Context): String = DeviceUuid.getInstance().getDeviceUuid()
}
