package com.lanretro.nlt.internal.productinstance

import com.lanretro.nlt.License
import com.lanretro.product.core.data.LicenseModel

/**
 * The [LicenseModelPaidState] is a [LicenseModel] interpreter. It can be used to invoke the method
 * [invoke], returning information related to the paid state associated with the instance.
 */
internal class LicenseModelPaidState(private val model: LicenseModel) : () -> License.Flags {
    /**
     * Invokes this [LicenseModelPaidState], returning a [License.Flags] instance which represents
     * the paid state associated with the instance.
     */
    override fun invoke(): License.Flags {
        return object : License.Flags {
            /**
             * This is true only when the model is paid and not yet expired.
             */
            override val isActive: Boolean
                get() = LicenseModel.isPaid(model) && !LicenseModel.isExpired(model)
            /**
             * This is true only when the license state is exactly 0.
             */
            override val isAutoRenew: Boolean
                get() = model.licenseInfo.getLicenseState() == 0
        }
    }
}
