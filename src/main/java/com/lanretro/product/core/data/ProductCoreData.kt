package com.lanretro.product.core.data

import com.lanretro.drm.malt.license.LicenseInfo
import com.lanretro.nlt.ProductInstance
import com.lanretro.nlt.internal.productinstance.ProductInstanceState

/**
 * The product's core data: the applied product instance, its data files present on the device
 * (resources and app configuration), and the license.
 */
class ProductCoreData(
    val productInstance: ProductInstance,
    val dataFiles: List<DataFile>,
    val customConfigFiles: List<DataFile>,
    val licenseInfo: LicenseInfo
) {
    /**
     * EMPTY without a product instance, COMPLETE once every data file it names is on the device,
     * PENDING until then.
     */
    val instanceState: ProductInstanceState
        get() = when {
            productInstance.encodedPi.isNullOrEmpty() -> ProductInstanceState.EMPTY
            dataFiles.size == productInstance.resourceUrls.size &&
                customConfigFiles.size == productInstance.appConfigUrls.size -> ProductInstanceState.COMPLETE
            else -> ProductInstanceState.PENDING
        }
}
