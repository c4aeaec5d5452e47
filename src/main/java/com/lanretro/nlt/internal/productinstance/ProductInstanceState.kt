/*
 * Enumerates three instance states, with ordinals EMPTY 0, PENDING 1, COMPLETE 2.
 */
package com.lanretro.nlt.internal.productinstance

enum class ProductInstanceState {
    EMPTY,
    PENDING,
    COMPLETE
}
