package com.lanretro.nlt.internal.productinstance

import com.lanretro.nlt.License
import com.lanretro.product.core.data.LicenseModel

/**
 * The [LicenseModelSeat] is a [LicenseModel] interpreter. It can be used to invoke the method
 * [invoke], returning information related to the seat state associated with the instance.
 */
internal class LicenseModelSeat(private val model: LicenseModel) : () -> License.Subscription {
    /**
     * Invokes this [LicenseModelSeat], returning a [License.Subscription] instance which represents
     * the seat state associated with the instance.
     */
    override fun invoke(): License.Subscription {
        return object : License.Subscription {
            /**
             * This is true only for license states 12330 or 12331. The state is read separately
             * for each comparison.
             */
            override val isActive: Boolean
                get() = model.licenseInfo.getLicenseState() == 12330 || model.licenseInfo.getLicenseState() == 12331
            /**
             * Both times come straight from the seat counters, SEATCOUNT for the start and
             * REMSEATCOUNT for the end.
             */
            override val startTime: Long
                get() = model.licenseInfo.getLong("SEATCOUNT")
            /**
             * A missing seat plan is reported as an empty string.
             */
            override val plan: String
                get() = model.licenseInfo.getSeatPlan() ?: ""
            override val endTime: Long
                get() = model.licenseInfo.getLong("REMSEATCOUNT")
            override val isPsnHidden: Boolean
                get() = model.licenseInfo.getLong("LO.107") == 1L
        }
    }
}
