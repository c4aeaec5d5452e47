package com.lanretro.nlt.internal.productinstance

import android.content.Context
import com.lanretro.product.core.data.ProductCoreData

/**
 * The model for resources, including image and string
 *
 */
class ResourceModel(context: Context, productCoreData: ProductCoreData) {
    /**
     * Read once when the model is built, so newer core data needs a new ResourceModel.
     */
    val dataFiles = productCoreData.dataFiles

    /** The image resource model */
    internal val imageResource by lazy { ImageResource(context, dataFiles) }
    val stringResource by lazy { StringResource(dataFiles) }

}
