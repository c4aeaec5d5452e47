package com.lanretro.nlt.internal.productinstance

import com.lanretro.nlt.License
import com.lanretro.product.core.data.LicenseModel

/**
 * The [LicenseModelUser] is a [LicenseModel] interpreter. It can be used to invoke the method
 * [invoke], returning information related to the user of the instance.
 */
internal class LicenseModelUser(private val model: LicenseModel) : () -> License.User {
    /**
     * Invokes this [LicenseModelUser], returning a [License.User] instance which represents the
     * account user bound to the product instance.
     */
    override fun invoke(): License.User {
        return object : License.User {
            /**
             * A missing email is reported as an empty string, so callers never receive null.
             */
            override val email: String
                get() = model.licenseInfo.getUserEmail() ?: ""
        }
    }
}
