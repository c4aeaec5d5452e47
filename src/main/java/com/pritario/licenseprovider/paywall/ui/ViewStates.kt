package com.pritario.licenseprovider.paywall.ui

import com.pritario.licenseprovider.paywall.catalog.domain.model.Product

/** Written from PaywallViewModel (issue 14): why the paywall has no offers to show. */
sealed class ViewState {
    /** The store's answer code when it gave no product details. */
    data class ErrorState(val code: String) : ViewState()

    /** The catalogue's last error kept in the paywall's preferences ("" when none is kept). */
    data class XlsError(val code: String) : ViewState()
}

/** Written from PaywallViewModel (issue 14): the offers the paywall shows. */
sealed class ProductsState {
    data class Single(val product: Product) : ProductsState()

    data class Multiple(val products: List<Product>) : ProductsState()
}

/** Written from PaywallViewModel (issue 14): what the paywall's screen gets to show. */
sealed class ViewStateEvent {
    /** No stored offers yet; a catalogue sync may follow. */
    class Empty : ViewStateEvent()

    data class Items(val state: ProductsState) : ViewStateEvent()

    data class ErrorEvent(val error: ViewState) : ViewStateEvent()
}
