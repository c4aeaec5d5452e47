package com.lanretro.product.core.data

import com.lanretro.drm.malt.license.LicenseInfo
import com.lanretro.drm.malt.license.LicenseManager
import java.util.EnumSet

/**
 * The license values that the license model reads, taken from the license [info] that MALT holds
 * and from the license configuration.
 */
class LicenseData(private val info: LicenseInfo) {

    fun getString(key: String): String? = info.getDataValue(key)

    fun getLong(key: String): Long = info.getDataValueAsLong(key)

    fun getRemainingSeconds(): Long = info.getSubscriptionRemainingSeconds()

    fun isValid(): Boolean = info.isActive()

    fun isNotEntitled(): Boolean = !info.isActive() && !isGrace()

    fun isLocked(): Boolean = info.isKilled()

    /** The SAS status of the license. */
    fun getLicenseState(): Int = info.getDataValueAsLong("STATUS").toInt()

    fun getLcFlags(): EnumSet<LicenseInfo.LcFlag> = info.getLcFlags()

    fun getSkupLicenseType(): Int = info.getDataValueAsLong("SKUPLICENSETYPE").toInt()

    fun getSasFlags(): Long = info.getSasFlags()

    /** The subscription validity feature (LO.30) of the license. */
    fun isSubscriptionValidityEnabled(): Boolean = info.isFeatureEnabled("LO.30")

    fun isFrozen(): Boolean = info.isActivated()

    fun isHidden(): Boolean = info.isValidityExpired()

    fun isGrace(): Boolean =
        info.getAttributes().contains(LicenseInfo.Attributes.VALIDITY_GRACE) || info.isPostActivationGrace()

    fun isVerified(): Boolean = info.isActivated() && !info.isKilled()

    fun getProductId(): String = LicenseManager.getInstance().licenseConfig.productId ?: ""

    fun getProductKey(): String? = info.getActivationKey()

    fun getUserEmail(): String? = info.getDataValue("EMAIL")

    fun getSeatPlan(): String? = info.getSeatKey()

    fun getDeviceId(): String? = info.getEndPointId()

    fun getInstallTime(): Long = info.getActivationTime()

    fun getSkuX(): String? = LicenseManager.getInstance().licenseConfig.skuX

    fun isActivated(): Boolean = info.isActivated()

    fun isExpired(): Boolean = info.isExpired()
}
