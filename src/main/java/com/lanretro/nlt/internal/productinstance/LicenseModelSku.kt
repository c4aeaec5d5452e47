package com.lanretro.nlt.internal.productinstance

import com.lanretro.drm.t8.Base16
import com.lanretro.nlt.License
import com.lanretro.product.core.data.LicenseModel

/**
 * The [LicenseModelSku] is a [LicenseModel] interpreter. It can be used to invoke the method
 * [invoke], returning information related to the sku associated with the instance.
 */
internal class LicenseModelSku(private val model: LicenseModel) : () -> License.Payment {
    /**
     * Invokes this [LicenseModelSku], returning a [License.Payment] instance which represents the
     * sku information associated with the instance.
     */
    override fun invoke(): License.Payment {
        return object : License.Payment {
            /**
             * A missing sku.m property is reported as an empty string.
             */
            override val method: String
                get() {
                    // Return the sku.m property for this instance.
                    return model.properties.getProperty("sku.m")
                        ?: ""
                }
            override val last4: String
                get() {
                    return model.licenseInfo.getString("VSKUF") ?: ""
                }
            override val expiry: String
                get() {
                    // Return the sku.x property for this instance as a number.
                    return Base16.btoi(model.properties.getProperty("sku.x") ?: "").toString()
                }
            override val brand: String
                get() {
                    return model.licenseInfo.getString("PRODUCTSERIAL") ?: ""
                }
            /**
             * This is the SKUP license type value rendered as text.
             */
            override val holder: String
                get() = model.licenseInfo.getSkupLicenseType().toString()
            override val token: String
                get() {
                    // A non-empty VSKUp from the license info wins. Otherwise the "skup" property
                    // is used, and an empty string if that is absent too.
                    val skup = model.licenseInfo.getString("VSKUp")
                    return if (skup.isNullOrEmpty()) {
                        model.properties.getProperty("skup") ?: ""
                    } else {
                        skup
                    }
                }
            /**
             * A missing SKU X value is passed to btoi as an empty string.
             */
            override val x: String
                get() = Base16.btoi(model.licenseInfo.getSkuX() ?: "").toString()
        }
    }
}
