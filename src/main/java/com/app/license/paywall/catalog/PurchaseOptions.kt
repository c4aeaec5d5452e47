package com.app.license.paywall.catalog

import com.google.gson.annotations.SerializedName
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product

/**
 * The purchase options the catalogue server (XLS) offers: its products for the request's country.
 */
data class PurchaseOptions(
    @SerializedName("content")
    val products: List<Product>?,

    @SerializedName("isoCountry")
    val isoCountry: String?
)
