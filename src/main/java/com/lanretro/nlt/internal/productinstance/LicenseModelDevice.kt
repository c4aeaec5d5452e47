package com.lanretro.nlt.internal.productinstance

import android.os.Build
import com.lanretro.nlt.License
import com.lanretro.product.core.data.LicenseModel
import java.util.concurrent.TimeUnit

/**
 * The [LicenseModelDevice] is a [LicenseModel] interpreter. It can be used to invoke the
 * method [invoke], returning information related to the device instance.
 */
internal class LicenseModelDevice(
    private val model: LicenseModel
) : () -> License.Purchase {
    /**
     * Invokes this [LicenseModelDevice], returning a [License.Purchase] instance which represents
     * the device information associated with the model.
     */
    override fun invoke(): License.Purchase {
        return object : License.Purchase {
            /**
             * A missing device id is reported as an empty string.
             */
            override val orderId: String
                get() = model.licenseInfo.getDeviceId() ?: ""

            override val quantity: Int
                get() {
                    // This is whole days since the install time, truncated. For example, 36 hours
                    // gives 1. The Long result is narrowed to Int.
                    return TimeUnit.DAYS.convert(
                        System.currentTimeMillis() - model.licenseInfo.getInstallTime(),
                        TimeUnit.MILLISECONDS
                    ).toInt()
                }

            override val currency: String
                get() = Build.FINGERPRINT ?: ""
        }
    }
}
