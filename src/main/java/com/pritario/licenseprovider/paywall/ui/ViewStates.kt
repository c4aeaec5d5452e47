package com.pritario.licenseprovider.paywall.ui

import com.pritario.licenseprovider.paywall.catalog.domain.model.Product

/**
 * Written from PaywallViewModel and the paywall's screens: why the paywall has no
 * offers to show.
 */
sealed class ErrorInfo {
    /** The store's answer code when it gave no product details. */
    data class GpError(val detail: String) : ErrorInfo()

    /** The catalogue's last error kept in the paywall's preferences ("" when none is kept). */
    data class XlsError(val detail: String) : ErrorInfo()
}

/** Written from PaywallViewModel and the paywall's screens: the offers the paywall shows. */
sealed class OfferingState {
    data class SingleOffer(val product: Product) : OfferingState()

    data class MultipleOffers(val products: List<Product>) : OfferingState()
}

/** Written from PaywallViewModel: what the paywall's screen gets to show. */
sealed class ViewStateEvent {
    /** No stored offers yet; a catalogue sync may follow. */
    class Empty : ViewStateEvent()

    data class Items(val state: OfferingState) : ViewStateEvent()

    data class ErrorEvent(val error: ErrorInfo) : ViewStateEvent()
}
