package com.lanretro.nlt.internal.productinstance

import com.lanretro.nlt.License
import com.lanretro.product.core.data.LicenseModel

/**
 * The [LicenseModelPartner] is a [LicenseModel] interpreter. It can be used to invoke the method
 * [invoke], returning information related to the partner associated with the instance.
 */
internal class LicenseModelPartner(private val model: LicenseModel) : () -> License.Vendor {
    /**
     * Invokes this [LicenseModelPartner], returning a [License.Vendor] instance which represents the
     * partner information associated with the instance.
     */
    override fun invoke(): License.Vendor {
        return object : License.Vendor {
            /**
             * The properties are loaded again through loadProperties on every read of this value.
             */
            override val code: String
                get() {
                    // Return the vendor.id property for this instance.
                    return LicenseModel.loadProperties(model).getProperty("vendor.id")
                }
            override val region: String
                get() {
                    // A non-empty PUID from the license info wins. Otherwise the "puid" property
                    // is used, and an empty string if that is absent too.
                    val puid = model.licenseInfo.getString("PUID")
                    return if (puid.isNullOrEmpty()) {
                        model.properties.getProperty("puid") ?: ""
                    } else {
                        puid
                    }
                }
            /**
             * The first non-empty value wins, with VENDORID from the license info checked before
             * the device vendor id. If both are empty, or the chosen value is "0", an empty string
             * is returned.
             */
            override val id: String
                get() {
                    // Get the vendor id associated with the vendor.
                    return listOf(
                        model.licenseInfo.getString("VENDORID"),
                        model.deviceIds().vendorId()
                    ).firstOrNull { !it.isNullOrEmpty() }
                        .orEmpty()
                        .let {
                            // Check for a static id specified as 0, and clear it out if so.
                            if (it != "0") {
                                it
                            } else {
                                ""
                            }
                        }
                }

            /**
             * A missing vendor name is reported as an empty string.
             */
            override val name: String
                get() = model.licenseInfo.getString("VENDORNAME") ?: ""
        }
    }
}
