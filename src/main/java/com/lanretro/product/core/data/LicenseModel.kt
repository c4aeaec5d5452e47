package com.lanretro.product.core.data

import android.content.Context
import com.lanretro.drm.malt.license.LicenseInfo
import com.lanretro.drm.malt.license.LicenseManager
import com.lanretro.nlt.License
import com.lanretro.propertymanager.PropertyManager
import java.util.Properties

/**
 * The license of the product, read from the core data; the license model interpreters turn it into
 * a [License].
 */
class LicenseModel(val context: Context, productCoreData: ProductCoreData) {

    val licenseInfo = LicenseData(productCoreData.licenseInfo)

    val properties: Properties
        get() = PropertyManager.getProperties()

    fun deviceIds(): DeviceIds = DeviceIds

    /** FreshInstalled until activated; then Canceled, Expired, Freemium, Trial or Premium. */
    fun productState(): License.ProductState = when {
        !licenseInfo.isActivated() -> License.ProductState.FreshInstalled
        isExpired(this) && isCanceled() -> License.ProductState.Canceled
        isExpired(this) -> License.ProductState.Expired
        isFreemium() -> License.ProductState.Freemium
        isTrial() -> License.ProductState.Trial
        else -> License.ProductState.Premium
    }

    /** The license's restrictions: active while the license is killed. */
    val restrictions = object : Restrictions {
        override fun isActive(): Boolean = licenseInfo.isLocked()
    }

    /** Feature access of the license: an expired license keeps it during its grace period. */
    val state = object : State {
        override fun hasFeatureAccess(): Boolean = licenseInfo.isValid() || licenseInfo.isGrace()
    }

    private fun isTrial(): Boolean = licenseInfo.getLong("LO.27") == 1L

    private fun isCanceled(): Boolean = licenseInfo.getLong("LO.61") == 1L

    private fun isFreemium(): Boolean =
        licenseInfo.getSkupLicenseType() and LicenseInfo.SasSkupLicenseType.FREEMIUM.value != 0

    interface Restrictions {
        fun isActive(): Boolean
    }

    interface State {
        fun hasFeatureAccess(): Boolean
    }

    object DeviceIds {
        fun vendorId(): String = LicenseManager.getInstance().licenseConfig.vendorId ?: ""
    }

    companion object {
        /** Paid: activated, neither a trial nor freemium. */
        fun isPaid(model: LicenseModel): Boolean =
            model.licenseInfo.isActivated() && !model.isTrial() && !model.isFreemium()

        fun isExpired(model: LicenseModel): Boolean = model.licenseInfo.isExpired()

        fun loadProperties(model: LicenseModel): Properties = model.properties
    }
}
