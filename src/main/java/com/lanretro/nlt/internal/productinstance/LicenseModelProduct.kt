package com.lanretro.nlt.internal.productinstance

import android.os.Build
import com.lanretro.drm.t8.Base16
import com.lanretro.nlt.License
import com.lanretro.product.core.data.LicenseModel
import java.util.Locale

/**
 * The [LicenseModelProduct] is a [LicenseModel] interpreter. It can be used to invoke the
 * method [invoke], returning information related to the product which is licensed by this instance.
 */
internal class LicenseModelProduct(private val model: LicenseModel) : () -> License.Product2 {
    /**
     * Invokes this [LicenseModelProduct], returning a [License.Product2] instance which represents the
     * product information of this instance.
     */
    override fun invoke(): License.Product2 {
        return object : License.Product2 {
            override val sku: String
                get() = model.licenseInfo.getString("PLGID") ?: ""
            override val price: String
                get() {
                    // Return the product.id property for this instance as a number.
                    return Base16.btoi(LicenseModel.loadProperties(model).getProperty("product.id"))
                        .toString()
                }
            override val tier: String
                get() = model.licenseInfo.getString("PLID") ?: ""
            override val displayName: String
                get() = model.licenseInfo.getString("CONPLDISPNAME") ?: ""
            /**
             * The product id from the license info is converted with Base16.btoi and then rendered
             * as a string.
             */
            override val id: String
                get() = Base16.btoi(model.licenseInfo.getProductId()).toString()
            override val key: String
                get() = model.licenseInfo.getProductKey() ?: ""
            override val language: String
                get() {
                    // Configuration.locale is deprecated from API level 24 (N). From that level
                    // on, the first entry of the locale list is the primary locale.
                    val locale = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        model.context.resources.configuration.locale
                    } else {
                        model.context.resources.configuration.locales[0]
                    }
                    // Uppercasing with Locale.US keeps the result independent of the device's
                    // default locale. For example, "en" gives "EN" even under a Turkish locale.
                    return locale.language.uppercase(Locale.US)
                }
        }
    }
}
