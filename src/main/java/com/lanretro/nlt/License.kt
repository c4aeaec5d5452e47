package com.lanretro.nlt

/**
 * Read-only view of licence data grouped into nested facets; this interface defines no setters.
 */
interface License {

    /**
     * Ordinal order follows this declaration, so reordering changes any ordinal-based comparison
     * or storage.
     */
    enum class ProductState {FreshInstalled, Canceled, Expired, Freemium, Trial, Premium,
        // The licensing feature's states; the license model does not produce them yet.
        Suspended, Unavailable}

    interface Flags {
        val isActive: Boolean
        val isAutoRenew: Boolean
    }

    interface State {
        val isValid: Boolean
        val status: Int
        val isEntitled: Boolean
        val isOwned: Boolean
        val isLocked: Boolean
        val level: Int
        val isPremium: Boolean
        val isRenewable: Boolean
        val isCanceled: Boolean
        val isFrozen: Boolean
        val isShared: Boolean
        val isHidden: Boolean
        val isGrace: Boolean
        val isVerified: Boolean
        // The subscription warnings' inputs: the SAS flags SUPPRESS_SUB_ALERTS and
        // AUTO_RENEW, and the subscription validity feature LO.30.
        val shouldSuppressSubscriptionWarning: Boolean
        val autoRenew: Boolean
        val subscriptionValidityEnabled: Boolean
    }

    interface Product2 {
        val sku: String
        val price: String
        val tier: String
        val displayName: String
        val id: String
        val key: String
        val language: String
    }

    interface User {
        val email: String
    }

    interface Subscription {
        val isActive: Boolean
        /**
         * startTime and endTime are Longs whose unit is not fixed by this interface.
         */
        val startTime: Long
        val plan: String
        val endTime: Long
        // Whether the product serial is kept from the cloud connect page (LO.107)
        val isPsnHidden: Boolean
    }

    interface Purchase {
        val orderId: String
        val quantity: Int
        val currency: String
    }

    interface Payment {
        val method: String
        val last4: String
        val expiry: String
        val brand: String
        val holder: String
        val token: String
        val x: String
    }

    interface Vendor {
        val code: String
        val region: String
        val id: String
        val name: String
    }

    val vendor: Vendor

    // Product
    val product: Product2

    // Product
    val productState: ProductState

    // Flags
    val flags: Flags

    // Payment
    val payment: Payment

    // Purchase
    val purchase: Purchase

    // Subscription
    val subscription: Subscription

    // Licensed State
    val state: State

    // User data
    val user: User

}
