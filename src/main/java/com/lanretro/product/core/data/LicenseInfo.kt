package com.lanretro.product.core.data

import android.content.Context
import com.lanretro.nlt.License
import com.lanretro.nlt.internal.productinstance.LicenseModelDevice
import com.lanretro.nlt.internal.productinstance.LicenseModelPaidState
import com.lanretro.nlt.internal.productinstance.LicenseModelPartner
import com.lanretro.nlt.internal.productinstance.LicenseModelProduct
import com.lanretro.nlt.internal.productinstance.LicenseModelSeat
import com.lanretro.nlt.internal.productinstance.LicenseModelSku
import com.lanretro.nlt.internal.productinstance.LicenseModelState
import com.lanretro.nlt.internal.productinstance.LicenseModelUser
import com.lanretro.nlt.internal.productinstance.ProductCoreModel

/**
 * The product's [License], read through the license model interpreters from the core data.
 */
class LicenseInfo(context: Context, productCoreData: ProductCoreData) : License {

    /** The license of the current core data. */
    constructor(context: Context) : this(context, ProductCoreModel.currentData(context))

    private val model = LicenseModel(context, productCoreData)

    override val vendor: License.Vendor get() = LicenseModelPartner(model)()
    override val product: License.Product2 get() = LicenseModelProduct(model)()
    override val productState: License.ProductState get() = model.productState()
    override val flags: License.Flags get() = LicenseModelPaidState(model)()
    override val payment: License.Payment get() = LicenseModelSku(model)()
    override val purchase: License.Purchase get() = LicenseModelDevice(model)()
    override val subscription: License.Subscription get() = LicenseModelSeat(model)()
    override val state: License.State get() = LicenseModelState(model)()
    override val user: License.User get() = LicenseModelUser(model)()
}
