package com.lanretro.nlt.internal.productinstance

import com.lanretro.drm.malt.license.LicenseInfo
import com.lanretro.drm.malt.protocol.Response
import com.lanretro.nlt.License
import com.lanretro.product.core.data.LicenseModel
import java.util.concurrent.TimeUnit

/**
 * The [LicenseModelState] is a [LicenseModel] interpreter. It can be used to invoke the method
 * [invoke], returning information related to the high level state of the instance.
 */
internal class LicenseModelState(
    private val model: LicenseModel
) : () -> License.State {
    /**
     * Invokes this [LicenseModelState], returning a [License.State] instance which represents the
     * top level state of the product instance.
     */
    override fun invoke(): License.State {
        return object : License.State {
            override val isValid: Boolean
                get() = model.licenseInfo.isValid()
            override val status: Int
                get() {
                    var seconds = model.licenseInfo.getRemainingSeconds()
                    // Non-negative seconds round up to whole days. For example, 0 gives 0, 1 gives
                    // 1, 86400 gives 1 and 86401 gives 2. Negative seconds truncate toward zero
                    // instead, so -1 gives 0 and -86401 gives -1.
                    if (seconds >= 0) {
                        // Convert to days, rounding up.
                        seconds =
                            (TimeUnit.DAYS.toSeconds(1) + seconds - 1) /
                            TimeUnit.DAYS.toSeconds(1)
                    } else {
                        // Just convert to days. This will, by default, round towards zero.
                        seconds /= TimeUnit.DAYS.toSeconds(1)
                    }

                    // The day count is narrowed from Long to Int.
                    return seconds.toInt()
                }
            /**
             * This is the inverse of isNotEntitled.
             */
            override val isEntitled: Boolean
                get() = !model.licenseInfo.isNotEntitled()
            override val isOwned: Boolean
                get() {
                    // Select the owned state as a combination of the paid state and expiration
                    return LicenseModel.isPaid(model) && LicenseModel.isExpired(model)
                }
            override val isLocked: Boolean
                get() = model.licenseInfo.isLocked()
            override val level: Int
                get() = model.licenseInfo.getLicenseState()
            override val isPremium: Boolean
                get() {
                    // This is true whenever BETTER_PRODUCT_EXISTS is among the license flags,
                    // whatever other flags are set.
                    return model.licenseInfo.getLcFlags().contains(
                        LicenseInfo.LcFlag.BETTER_PRODUCT_EXISTS
                    )
                }
            override val isRenewable: Boolean
                get() {
                    // This is true only when the SKUP license type equals the PROVISIONAL value.
                    return model.licenseInfo.getSkupLicenseType() ==
                        LicenseInfo.SasSkupLicenseType.PROVISIONAL.value
                }
            override val isCanceled: Boolean
                get() {
                    val licenseInfo = model.licenseInfo
                    // Requires LO.27 to be set, plus either the suppress flag or LO.61.
                    val isTrial = licenseInfo.getLong("LO.27") == 1L
                    // The SUPPRESS_SUB_ALERTS test passes if any of its mask bits is set. This
                    // differs from the AUTO_RENEW test below, which needs every mask bit.
                    return isTrial &&
                        ((licenseInfo.getSasFlags() and Response.SasFlags.SUPPRESS_SUB_ALERTS.value) != 0L ||
                            licenseInfo.getLong("LO.61") == 1L)
                }
            override val isFrozen: Boolean
                get() = model.licenseInfo.isFrozen()
            override val isShared: Boolean
                get() {
                    // Determine whether the auto renew flag is set for the license.
                    return (model.licenseInfo.getSasFlags() and Response.SasFlags.AUTO_RENEW.value) ==
                        Response.SasFlags.AUTO_RENEW.value
                }
            override val isHidden: Boolean
                get() = model.licenseInfo.isHidden()
            override val isGrace: Boolean
                get() = model.licenseInfo.isGrace()
            override val isVerified: Boolean
                get() = model.licenseInfo.isVerified()
            override val shouldSuppressSubscriptionWarning: Boolean
                get() = (model.licenseInfo.getSasFlags() and Response.SasFlags.SUPPRESS_SUB_ALERTS.value) != 0L
            override val autoRenew: Boolean
                get() = (model.licenseInfo.getSasFlags() and Response.SasFlags.AUTO_RENEW.value) ==
                    Response.SasFlags.AUTO_RENEW.value
            override val subscriptionValidityEnabled: Boolean
                get() = model.licenseInfo.isSubscriptionValidityEnabled()
        }
    }
}
